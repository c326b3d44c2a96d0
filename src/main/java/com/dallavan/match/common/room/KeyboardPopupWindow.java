/*
 * Measures the soft keyboard's height with a hidden, full-height popup whose window resizes for
 * the keyboard, and moves a panel out of its way. Each global layout of the popup compares the
 * display height with the bottom of its visible frame. A changed height is stored and passed to
 * notifyKeyboardChanged, which sends the panel's handler a message that carries a vertical shift,
 * or 0 to undo an earlier shift. UserInfoUtils.shifted pairs each shift with one undo.
 */
package com.dallavan.match.common.room;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.image.DisplayUtils;

import com.dallavan.match.common.R;

public final class KeyboardPopupWindow extends PopupWindow {
    public View popupView;

    public Activity activity;

    public View rootView;

    /**
     * Last measured keyboard height in pixels, 0 while the keyboard is closed; only a change from
     * this value triggers a notification.
     */
    public int keyboardHeight = 0;

    public KeyboardListener listener;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            if (popupView != null) {
                Point point = new Point();
                // Keyboard height is the display height minus the visible bottom: a 2340 px
                // display with the visible frame ending at 1500 gives 840, and a closed keyboard
                // gives 0.
                activity.getWindowManager().getDefaultDisplay().getSize(point);
                // 弹出键盘后，获取当前可见区域的高度
                Rect rect = new Rect();
                popupView.getWindowVisibleDisplayFrame(rect);

                // 获取当前屏幕的横竖屏状态
                int orientation = activity.getResources().getConfiguration().orientation;

                // 键盘高度
                int keyboardHeight = point.y - rect.bottom;

                // 键盘状态发生变化，则通过接口回调通知（软键盘弹起、软键盘关闭）
                if (KeyboardPopupWindow.this.keyboardHeight != keyboardHeight) {
                    // 保存键盘的高度
                    KeyboardPopupWindow.this.keyboardHeight = keyboardHeight;
                    // Zero reports a closed keyboard; any other height is passed on with the
                    // orientation, which notifyKeyboardChanged uses to skip landscape.
                    if (keyboardHeight == 0) {
                        notifyKeyboardChanged(0, orientation);
                    } else {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            notifyKeyboardChanged(keyboardHeight, orientation);
                        } else {
                            notifyKeyboardChanged(keyboardHeight, orientation);
                        }
                    }
                }
            }
        }
    };

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;

        // 设置contentView
        popupView = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);

        // Resize mode makes the popup's window shrink above the keyboard, and that shrinking is
        // what moves the bottom of its visible frame.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        rootView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering content, while the full height spans the screen
        // for measuring.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    /**
     * Acts only outside landscape, for an active panel whose stored height differs from the new
     * one. The listener must be a KeyboardPopupListener or the cast throws.
     */
    public final void notifyKeyboardChanged(int keyboardHeight, int orientation) {
        KeyboardListener listener = this.listener;
        if (listener != null) {
            KeyboardPopupListener keyboardListener = (KeyboardPopupListener) listener;
            // 横屏时不处理
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                UserInfoUtils panel = keyboardListener.panel;
                // An unchanged height is ignored, so repeated layouts with the same keyboard send
                // no messages.
                if (panel.showing && panel.keyboardHeight != keyboardHeight) {
                    panel.keyboardHeight = keyboardHeight;
                    if (keyboardHeight <= 0) {
                        // The undo message (arg1 0) goes out only after a shift, and clearing the
                        // flag keeps a second close from sending another.
                        if (UserInfoUtils.shifted) {
                            Message message = new Message();
                            message.arg1 = 0;
                            panel.handler.sendMessage(message);
                            UserInfoUtils.shifted = false;
                        }
                    } else {
                        // 键盘弹起后剩余的可见高度
                        int visibleHeight = DisplayUtils.getScreenHeight(UserInfoUtils.context) - keyboardListener.panel.keyboardHeight;
                        int offsetY = keyboardListener.panel.offsetY;
                        // The panel moves only when the space above the keyboard can't hold the
                        // anchor view at its offset. For example, with screen 2000, keyboard 800
                        // and an anchor 600 high at offsetY 1500, the visible 1200 is at most
                        // 2100, so arg1 is 1200 - 2100 = -900.
                        if (visibleHeight <= UserInfoUtils.anchorView.getHeight() + offsetY) {
                            int shift = visibleHeight - (UserInfoUtils.anchorView.getHeight() + keyboardListener.panel.offsetY);
                            Message message = new Message();
                            message.arg1 = shift;
                            keyboardListener.panel.handler.sendMessage(message);
                            UserInfoUtils.shifted = true;
                        }
                    }
                }
            }
        }
    }
}
