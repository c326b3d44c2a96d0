package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import kotlin.reflect.p_2;

public final class PhotoPreviewDismissHandler extends p_2 {
    public final BGAPhotoPreviewActivity activity;

    public PhotoPreviewDismissHandler(BGAPhotoPreviewActivity activity) {
        this.activity = activity;
    }

	/**
	 * Only clears the activity's r flag; nothing else changes.
	 */
	@Override
	public final void a() {
		activity.r = false;
	}
}
