// Stand-in for the old Android support library's android.support.v4.content.ContextCompat, which
// SmartRefreshLayout's refresh-header-material 2.1.0 AAR (built against the support library) calls;
// it hands on to androidx.core's ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
