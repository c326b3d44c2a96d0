/*
 * Runnable bound to one BGAPhotoPickerPreviewActivity, whose run reads the static string list x
 * into a local and then calls m on the activity.
 */
package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import java.util.ArrayList;

public final class PreviewTask implements Runnable {
    public final BGAPhotoPickerPreviewActivity activity;

    public PreviewTask(BGAPhotoPickerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList<String> photos = BGAPhotoPickerPreviewActivity.x;
        this.activity.m();
    }
}
