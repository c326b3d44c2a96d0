package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import kotlin.reflect.p_2;

public final class PreviewDismissHandler extends p_2 {
    public final BGAPhotoPickerPreviewActivity activity;

    public PreviewDismissHandler(BGAPhotoPickerPreviewActivity activity) {
        this.activity = activity;
    }

	/**
	 * Only clears the activity's u flag; nothing else changes.
	 */
	@Override
	public final void a() {
		activity.u = false;
	}
}
