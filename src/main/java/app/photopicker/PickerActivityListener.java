/*
 * Keeps a BGAPhotoPickerActivity reference behind the l1.c_2.b_2 interface, adding no behavior of
 * its own.
 */
package app.photopicker;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

public final class PickerActivityListener implements l1.c_2.b_2
{
    public final BGAPhotoPickerActivity activity;

    public PickerActivityListener(BGAPhotoPickerActivity activity)
	{
		this.activity = activity;
	}
}
