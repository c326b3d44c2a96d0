/*
 * Holds a BGAPhotoPreviewActivity reference as an implementation of j1.d_2.b_2, declaring no
 * methods of its own.
 */
package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

public final class PhotoPreviewListener implements j1.d_2.b_2 {
    public final BGAPhotoPreviewActivity activity;

    public PhotoPreviewListener(BGAPhotoPreviewActivity activity) {
        this.activity = activity;
    }
}
