// Stand-in for ImagePicker's multi-pick builder (ImagePicker.withMulti(presenter)), which no registry here serves.
// It holds the options the callers set; start() has no picker screen to open, so it ends as a cancelled pick:
// the listener is not called and nothing is picked.
package picker;

import android.app.Activity;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ImagePickerBuilder {
    private final IPickerPresenter presenter;
    private int maxCount = 1;
    private final Set<MimeType> mimeTypes = new HashSet<>();
    private boolean needCamera;
    private boolean canPreview;
    private boolean canPickOriginalPhoto;
    private boolean clearWhenCanceled;
    private boolean singlePickWithAutoComplete;

    public ImagePickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public ImagePickerBuilder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }

    public ImagePickerBuilder setMaxVideoDuration() { return this; }

    public ImagePickerBuilder setMimeTypes(MimeType... types) { mimeTypes.addAll(Arrays.asList(types)); return this; }

    public ImagePickerBuilder setNeedCamera(boolean needCamera) { this.needCamera = needCamera; return this; }

    public ImagePickerBuilder setCanPreview(boolean canPreview) { this.canPreview = canPreview; return this; }

    public ImagePickerBuilder setColumnCount() { return this; }

    public ImagePickerBuilder setCanPickOriginalPhoto(boolean b) { this.canPickOriginalPhoto = b; return this; }

    public ImagePickerBuilder setClearWhenCanceled(boolean b) { this.clearWhenCanceled = b; return this; }

    public ImagePickerBuilder setSinglePickWithAutoComplete(boolean b) { this.singlePickWithAutoComplete = b; return this; }

    public ImagePickerBuilder setThemeColor() { return this; }

    public ImagePickerBuilder setCannotSelectMsg() { return this; }

    public ImagePickerBuilder setNumberStyle() { return this; }

    public ImagePickerBuilder enableCamera() { this.needCamera = true; return this; }

    public ImagePickerBuilder setShowCamera(boolean b) { this.needCamera = b; return this; }

    public ImagePickerBuilder setShowPreview(boolean b) { this.canPreview = b; return this; }

    public ImagePickerBuilder setMultiple(boolean b) { return this; }

    public ImagePickerBuilder setFullScreen() { return this; }

    public ImagePickerBuilder setCompress(boolean b) { return this; }

    public ImagePickerBuilder setShowGif(boolean b) { return this; }

    public ImagePickerBuilder setSelectedFirst() { return this; }

    public ImagePickerBuilder setCameraRotate() { return this; }

    public ImagePickerBuilder setRemember() { return this; }

    public void start(Activity activity, OnImagePickCompleteListener listener) {
    }
}
