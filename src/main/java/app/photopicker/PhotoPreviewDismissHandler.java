/*
 * Callback object bound to one BGAPhotoPreviewActivity, whose a override sets that activity's
 * boolean r to false.
 */
package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import kotlin.reflect.AppHelpers;

public final class PhotoPreviewDismissHandler extends AppHelpers {
    public final BGAPhotoPreviewActivity activity;

    public PhotoPreviewDismissHandler(BGAPhotoPreviewActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void a() {
		activity.r = false;
	}
}
