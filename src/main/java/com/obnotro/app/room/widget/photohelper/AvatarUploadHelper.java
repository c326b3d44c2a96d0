package com.obnotro.app.room.widget.photohelper;

import android.app.Activity;
import android.content.Intent;

import app.image.PhotoCropper;

/**
 * Picks a picture from the album for an avatar or cover, has it cropped square and hands the
 * cropped file to the listener with the output size it was made for.
 */
public class AvatarUploadHelper {

    public interface OnUploadImageSuccessListener {
        void onUploadSuccess(String filePath, int width, int height);
    }

    /** The popup's album item. */
    public static final int ITEM_ALBUM = 1;

    private final Activity activity;
    private final int width;
    private final int height;
    private OnUploadImageSuccessListener listener;

    public AvatarUploadHelper(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    public void setOnUploadImageSuccessListener(OnUploadImageSuccessListener listener) {
        this.listener = listener;
    }

    /** Item 1 opens the album; PhotoCropper reads its result under request code 0. */
    public void onClickPopupItem(int item) {
        if (item == ITEM_ALBUM) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = PhotoCropper.instance.handleResult(activity, requestCode, resultCode, data, true);
        if (path != null && listener != null) {
            listener.onUploadSuccess(path, width, height);
        }
    }
}
