/*
 * Routes a tapped activity entry to its handler by category: the lucky wheel popup, the music
 * panel, the coins screen or the timer switch. Listed categories pass on to the next listener, and
 * unknown ones show an update toast. It reads room and timer state from the injected
 * AppActivityManager. It also wires the popup and the dialog to callback objects that keep that
 * manager, so later steps can reach it.
 */
package com.app.activitylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import app.dalnerix.GiftChoosePopup;
import listener.ActivitySelectListener;

import com.app.activitylib.calculate.CalculateTimeDialog;
import com.app.activitylib.calculate.SwitchAo;
import com.app.activitylib.coins.LuckyCoinsActivity;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.dallavan.service.room.RoomService;
import com.dordeno.vivashow.library.commonutils.ToastUtils;

import locator.ServiceLocator;
import room.RoomInfo;

public final class ActivitySelectDispatcher implements ActivitySelectListener {
    /**
     * Receives the categories this class does not handle itself; it may be null, and then those
     * selections are dropped.
     */
    public final ActivitySelectListener next;
    public final AppActivityManager manager;
    public final Context context;

    public ActivitySelectDispatcher(AppActivityManager manager, Context context, ActivitySelectListener listener) {
        this.manager = manager;
        this.context = context;
        this.next = listener;
    }

    @Override
    public final void onActivitySelect(ActivityBean activity) {
        // Null beans are ignored, and each case ends with break or return, so at most one handler
        // runs per selection.
        if (activity == null) return;
        switch (activity.getCategory()) {
            case 1: {
                //循环转盘
                LuckyViewHelper luckyHelper = AppActivityManager.Holder.INSTANCE.luckyHelper;
                if ((luckyHelper != null ? luckyHelper.hasLotteryView() : false)) {
                    Toast.makeText(context, context.getString(R.string.lucky_wheel_running), Toast.LENGTH_SHORT).show();
                    break;
                }

                // The context is cast to Activity to anchor the popup at the bottom of its decor
                // view, so this path needs an Activity context.
                GiftChoosePopup popup = new GiftChoosePopup(context, activity);
                popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The callback is set after the popup is shown, and it keeps the manager and
                // context for the follow-up lucky wheel.
                popup.callback = new PopupCallback(manager, context);
                break;
            }
            case 2: {
                RoomService roomService = ServiceLocator.get(RoomService.class);
                // There is no null check, so the locator must return a RoomService here; during a
                // PK the music panel stays closed.
                if (roomService.isPK()) {
                    ToastUtils.showResToast(R.string.wait_end_pk);
                    break;
                }
                manager.showMusicPanel(context);
                break;
            }
            case 4: {
                Intent intent = new Intent(context, LuckyCoinsActivity.class);
                // The whole bean travels to the coins screen under the "chip_coins" key.
                intent.putExtra("chip_coins", activity);
                context.startActivity(intent);
                break;
            }
            case 9: {
                // Status 0 opens the time picker, so the start request can carry a chosen length;
                // any other status sends the off request at once.
                if (manager.calculatorStatus == 0) {
                    CalculateTimeDialog dialog = new CalculateTimeDialog(context);
                    dialog.callback = new SwitchCallback(manager);
                    dialog.show();
                } else {
                    SwitchAo ao = new SwitchAo();
                    RoomInfo roomInfo = manager.roomInfo;
                    ao.roomId = roomInfo.roomId;
                    ao.userId = roomInfo.userId;
                    // This branch only runs when calculatorStatus is nonzero, so state evaluates
                    // to 0 here; for example, status 1 gives state 0.
                    ao.state = manager.calculatorStatus == 0 ? 1 : 0;
                    manager.submitSwitch(ao);
                }
                break;
            }
            // Category 1000 is swallowed with no toast and no forwarding.
            case 1000:
                return;
            case 100:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 996:
            case 997:
            case 998: {
                if (next != null) {
                    next.onActivitySelect(activity);
                }
                break;
            }
            default: {
                // Any category not listed above, for example 17, lands here.
                Toast.makeText(context, context.getString(R.string.lucky_wheel_update), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

}
