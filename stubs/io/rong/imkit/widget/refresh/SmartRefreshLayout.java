// Stand-in for the RongCloud IMKit's SmartRefreshLayout: the pull-to-load frame around the chat's message
// list; here a plain frame.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
