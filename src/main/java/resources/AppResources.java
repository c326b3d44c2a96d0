/*
 * Holds a zero constant; loading the class reads the app name from the shared application context.
 */
package resources;

import app.logproducer.AppContextHolder;
import com.wellanix.framework.R;

/**
 * 项目通一管理资源
 */
public final class AppResources {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        AppContextHolder.getContext().getString(R.string.app_name);
    }
}
