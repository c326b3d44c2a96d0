package app.logproducer;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {

    /**
     * This static Context outlives any screen; the lint leak warning is suppressed here.
     * context, appContext, application and app are the names callers read; set() fills them all.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static Context application;
    @SuppressLint("StaticFieldLeak")
    public static Context app;

    public static void set(Context c) {
        context = appContext = application = app = c;
    }

    public static Context getContext() {
        return context;
    }

}
