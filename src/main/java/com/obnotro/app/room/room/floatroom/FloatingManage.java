/*
 * Creates one FloatView and keeps it for its whole life. add attaches it to the activity's content
 * frame at most once and remove detaches it, while show and dismiss only switch its visibility.
 * show also attaches the view if needed. Every call returns this, so calls can be chained.
 */
package com.obnotro.app.room.room.floatroom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.floatroom.listener.IFloatingView;

/**
 * The floating window of the room the user left without closing it: a small view over the
 * activity's content, at the bottom right; a tap goes back into the room with
 * the entry it was opened with, its password included (RoomManager.enterRoom).
 */
public class FloatingManage implements IFloatingView {
    private final Activity activity;
    private final FloatView view;
    private RoomAo roomAo;

    public FloatingManage(Activity activity) {
        this.activity = activity;
        view = new FloatView(activity);
        // roomAo is read when the tap happens, so a later setArguments changes which room the tap
        // opens, and a tap does nothing until an entry is set.
        view.setOnClickListener(v -> {
            if (roomAo != null) {
                RoomManager.getInstance().enterRoom(activity, roomAo, (Runnable) null);
            }
        });
    }

    public void setArguments(RoomAo roomAo) {
        this.roomAo = roomAo;
        // A null entry clears the stored room but leaves the old cover on the view.
        if (roomAo != null) {
            view.setCover(roomAo.cover);
        }
    }

    @Override
    public FloatingManage icon(int resId) {
        view.icon.setImageResource(resId);
        return this;
    }

    @Override
    public FloatingManage toast(String tips) {
        view.tips.setText(tips);
        return this;
    }

    @Override
    public FloatingManage add() {
        // The parent check stops a second addView, which Android rejects for a view that already
        // has a parent.
        if (view.getParent() == null) {
            // A 96dp square window; at density 3 it is 288px on each side.
            int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
            // The bottom margin equals the window's own size, so it sits one window height above
            // the bottom edge.
            params.bottomMargin = size;
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        }
        return this;
    }

    @Override
    public FloatingManage remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return this;
    }

    @Override
    public FloatingManage show() {
        add();
        view.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public FloatingManage dismiss() {
        // The view stays attached while hidden; only remove detaches it from the activity.
        view.setVisibility(View.GONE);
        return this;
    }

    @Override
    public FloatView getView() {
        return view;
    }
}
