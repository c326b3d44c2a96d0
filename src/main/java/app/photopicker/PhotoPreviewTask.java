/*
 * Runnable bound to one BGAPhotoPreviewActivity, whose run reads the static u and then calls the
 * activity's l method on whichever thread runs it.
 */
package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

public final class PhotoPreviewTask implements Runnable {
    public final BGAPhotoPreviewActivity activity;

    public PhotoPreviewTask(BGAPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int value = BGAPhotoPreviewActivity.u;
        this.activity.l();
    }
}
