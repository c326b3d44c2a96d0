/*
 * Declares floating-view operations: setting an icon or tip text, adding, removing, showing and
 * dismissing, each returning a FloatingManage, plus getting the FloatView.
 */
package com.obnotro.app.room.room.floatroom.listener;

import com.obnotro.app.room.room.floatroom.FloatView;
import com.obnotro.app.room.room.floatroom.FloatingManage;

public interface IFloatingView {

    FloatingManage icon(int resId);

    FloatingManage toast(String tips);

    FloatingManage add();

    FloatingManage remove();

    FloatingManage show();

    FloatingManage dismiss();

    FloatView getView();
}
