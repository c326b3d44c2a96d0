/*
 * Shows a room-management drop-down menu under a given view and turns each tap into either a
 * direct action or a call on one of four optional callback interfaces. Callers construct it with a
 * Context, register callbacks through the setters or public fields, then call showSelectDialog,
 * which inflates a fresh layout and opens a new inner popup on every call. Whether the current
 * user owns the room, read from RoomManager when the menu is shown, decides which entries are
 * visible. Callbacks are looked up at tap time, so they may be set after the menu opens.
 */
package com.obnotro.app.room.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.SuperAdminActivity;
import com.obnotro.app.room.room.chat.FansListDialog;

import locator.ServiceLocator;

public class Room_ShowManagerPopWindow extends PopupWindow {
    /**
     * Used for inflating, starting activities and opening dialogs; goTheme casts it to Activity,
     * so the theme entry needs an Activity context.
     */
    private Context mContext;
    /**
     * The four listener fields are optional; each tap handler checks for null, so an unset
     * listener makes its entry only close the menu.
     */
    public SetPwdClickListener setPwdClickListener;
    public EditManagerClickListener editManagerClickListener;
    public RoomTypeChangeListener roomTypeChangeListener;
    public RoomDataClickListener roomDataClickListener;

    public Room_ShowManagerPopWindow(Context context) {
        this.mContext = context;
    }

    /**
     * Wires every entry first and adjusts visibility last; entries hidden for non-owners keep
     * their listeners but cannot be tapped.
     */
    public void showSelectDialog(View view) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_room_manager, null);
        TextView tv_edit_manager = (TextView) popView.findViewById(R.id.tv_edit_manager);
        TextView tv_theme = (TextView) popView.findViewById(R.id.tv_theme);
        TextView tv_set_style = (TextView) popView.findViewById(R.id.tv_type_manager);
        TextView tv_set_pwd = (TextView) popView.findViewById(R.id.tv_password);
        TextView tv_room_data = (TextView) popView.findViewById(R.id.tv_room_data);
        TextView tv_fan = (TextView) popView.findViewById(R.id.tv_fan_rank);

        // Full width and content height, so the menu spans the screen below the anchor.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable with a background set lets a tap outside the menu or
        // the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // Places the menu 20 pixels below the anchor, aligned to its end edge.
        popupWindow.showAsDropDown(view, 0, 20, Gravity.END);

        View tv_super_admin = popView.findViewById(R.id.tv_super_admin);
        tv_super_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, SuperAdminActivity.class));
            }
        });
        tv_set_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler closes the menu before acting, so a dialog or screen opened by the
                // callback is not shown under the menu.
                popupWindow.dismiss();
                if (roomTypeChangeListener != null) {
                    roomTypeChangeListener.onClickTypeChage();
                }
            }
        });
        tv_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                goTheme();
            }
        });

        tv_edit_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (editManagerClickListener != null) {
                    editManagerClickListener.onClickEditRoom();
                }
            }
        });

        tv_set_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (setPwdClickListener != null) {
                    setPwdClickListener.onClickPwd();
                }
            }
        });

        tv_room_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (roomDataClickListener != null) {
                    roomDataClickListener.onClick();
                }
            }
        });


        // Non-owners only get the edit entry; everything else is hidden
        if (!RoomManager.getInstance().getRoomData().isOwner()) {
            tv_fan.setVisibility(View.GONE);
            tv_set_style.setVisibility(View.GONE);
            tv_theme.setVisibility(View.GONE);
            tv_set_pwd.setVisibility(View.GONE);
            tv_super_admin.setVisibility(View.GONE);
            tv_room_data.setVisibility(View.GONE);
            popView.findViewById(R.id.ll_1).setVisibility(View.GONE);
            popView.findViewById(R.id.ll_2).setVisibility(View.GONE);

            // The separate non-owner edit entry is shown instead and gets the same callback as the
            // owner edit entry.
            popView.findViewById(R.id.tv_edit_manager_0).setVisibility(View.VISIBLE);

            popView.findViewById(R.id.tv_edit_manager_0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (editManagerClickListener != null) {
                        editManagerClickListener.onClickEditRoom();
                    }
                }
            });

        } else {
            // Only owners get the fan-rank action, which opens the fans list dialog directly
            // rather than through a callback.
            tv_fan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    new FansListDialog(mContext).show();
                }
            });
        }
    }

    private void goTheme() {
        // Theme selection is handed to the service obtained from ServiceLocator, which receives
        // the context cast to Activity.
        ServiceLocator.get(Yiha_Service.class).goThemeSelect((Activity) mContext);
    }


    public void setEditManagerClickListener(EditManagerClickListener listener) {
        this.editManagerClickListener = listener;
    }

    public void setRoomDataClickListener(RoomDataClickListener listener) {
        this.roomDataClickListener = listener;
    }

    public void setRoomTypeChangeListener(RoomTypeChangeListener listener) {
        this.roomTypeChangeListener = listener;
    }



    public void setSetPwdClickListener(SetPwdClickListener listener) {
        this.setPwdClickListener = listener;
    }


    /**
     * Implemented by the host to react to a menu entry; each of these interfaces has one method,
     * called when its entry is tapped.
     */
    public interface RoomTypeChangeListener {
        void onClickTypeChage();
    }

    public interface EditManagerClickListener {
        void onClickEditRoom();
    }

    public interface SetPwdClickListener {
        void onClickPwd();
    }
    public interface RoomDataClickListener {
        void onClick();
    }

}
