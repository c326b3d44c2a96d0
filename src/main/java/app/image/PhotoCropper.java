/*
 * Turns activity results from an image pick and a square crop into a file path. A pick result
 * (request code 0) either returns the picked file's path at once, or, when openCropImmediately is
 * set, starts a 1:1 UCrop screen writing to crop.jpg in the external cache and returns null. The
 * crop then comes back under request code 69, which this method passes to start, and its output
 * path is returned. Results that are not RESULT_OK, other codes and null URIs return null.
 */
package app.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.logproducer.AppContextHolder;

public final class PhotoCropper {
    public static PhotoCropper instance = new PhotoCropper();
    public static final PhotoCropper INSTANCE = instance;

    public final String handleResult(Activity activity, int requestCode, int resultCode, Intent data, boolean openCropImmediately) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    File file;
                    if (openCropImmediately) {
                        file = new File(AppContextHolder.context.getExternalCacheDir(), "crop.jpg");
                        // Deleting first removes any crop left by an earlier run before UCrop
                        // writes the new one.
                        file.delete();
                        UCrop.Options options = new UCrop.Options();
                        options.setStatusBarColor(Color.WHITE);
                        options.setToolbarTitle("Crop");
                        options.setHideBottomControls(true);
                        UCrop.of(selectedUri, Uri.fromFile(file))
                                .withAspectRatio(1, 1)
                                .withOptions(options)
                                .start(activity, 69);
                    } else {
                        file = UriResolver.resolveToFile(activity, selectedUri);
                        return file.getAbsolutePath();
                    }
                }
            } else if (requestCode == 69) {
                Uri cropUri = UCrop.getOutput(data);
                if (cropUri != null) {
                    File file = UriResolver.resolveToFile(activity, cropUri);
                    return file.getAbsolutePath();
                }
            }
        }
        return null;
    }
}
