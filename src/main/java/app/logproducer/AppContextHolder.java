package app.logproducer;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {

    /**
     * This static Context outlives any screen; the lint leak warning is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

}
