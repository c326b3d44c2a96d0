/*
 * AppHelpers subclass bound to one BGAPhotoPickerPreviewActivity, whose a override sets that
 * activity's boolean field u to false.
 */
package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import kotlin.reflect.AppHelpers;

public final class PreviewDismissHandler extends AppHelpers {
    public final BGAPhotoPickerPreviewActivity activity;

    public PreviewDismissHandler(BGAPhotoPickerPreviewActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void a() {
		activity.u = false;
	}
}
