package listener;

import com.app.activitylib.luckybox.bean.ActivityBean;

/**
 * Hears a tap on an entry of the room's activity menu.
 */
public interface ActivitySelectListener {
    void onActivitySelect(ActivityBean activityBean);
}
