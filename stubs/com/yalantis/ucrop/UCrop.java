// Stand-in for uCrop's UCrop (com.yalantis.ucrop), which no registry here serves: builds the request that starts
// UCropActivity and reads the cropped file's uri from its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(cropOptionsBundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Unlike uCrop, whose crop screen applies them, the status bar colour, toolbar title and
     * bottom-controls flag set here only travel in the intent: UCropActivity here reads just the
     * two uris and the aspect ratio.
     */
    public static class Options {
        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt("com.yalantis.ucrop.StatusBarColor", color);
        }

        public void setToolbarTitle(String text) {
            optionBundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", text);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide);
        }
    }
}
