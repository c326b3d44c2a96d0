/*
 * Shows an incoming coin packet with the sender's nickname and lets the user claim it with one
 * tap. The claim sends the game id from the given info to the server. On success this dialog
 * closes and, through the listener, a reward dialog opens with the returned info. Two error codes
 * instead open the reward dialog without info. Back presses and outside taps do not cancel the
 * dialog, and it closes itself 11 seconds after it is shown.
 */
package com.app.activitylib.coins;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.CoinsDialogCallback;
import com.app.activitylib.R;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.dallavan.match.message.pojo.LuckyCoinsInfo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import api.ApiProvider;
import room.RoomInfo;

public final class LuckyCoinsDialog extends Dialog {

    public interface DialogListener{}

    public static final String TAG = LuckyCoinsDialog.class.getSimpleName();
    public Context context;
    public LuckyCoinsInfo info;
    /**
     * The reward dialog used for the error cases. It is kept so that a later error while it is
     * still showing does not open a second one.
     */
    public LuckyCoinsRewardDialog tipDialog;

    /**
     * Must be a CoinsDialogCallback when set, because onSuccess casts it to reach the manager and
     * the context.
     */
    public LuckyCoinsDialog.DialogListener listener;

    public LuckyCoinsDialog(Context context, LuckyCoinsInfo info, LuckyCoinsDialog.DialogListener listener) {
        super(context, R.style.a_lucky_coins_bg);
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.app_custom_dialog_tips_anim;
        }
        this.listener = listener;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_coins_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView closeDialog = (ImageView) findViewById(R.id.lucky_coins_close);
        ImageView redClick = (ImageView) findViewById(R.id.lucky_coins_red_click);
        TextView title = (TextView) findViewById(R.id.lucky_coins_title);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyCoinsDialog.this.dismiss();
            }
        });
        redClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: updateLuckyCoinsInfo");
                // Disabled at once so that repeated taps cannot send a second claim while one is
                // in flight. onFinish, or the missing-roomId path below, turns it back on.
                redClick.setClickable(false);

                // --- パラメータ設定。
                long game_id = info.gameId;
                RoomInfo roomInfo = AppActivityManager.Holder.INSTANCE.roomInfo;
                UpdateGameAo updateGameAo = new UpdateGameAo();
                // Without a roomId no claim is sent, and the button is enabled again.
                if (roomInfo.roomId != null) {
                    updateGameAo.roomId = roomInfo.roomId;
                    updateGameAo.userId = roomInfo.userId;
                    // Sends eventType 3002 with category 4, while LuckyCoinsActivity sends 3001
                    // with the same category.
                    updateGameAo.eventType = 3002;

                    updateGameAo.gameId = game_id;
                    updateGameAo.category = 4;
                } else {
                    redClick.setClickable(true);
                    return;
                }

                ApiProvider.updateGame(updateGameAo, new RetrofitCallback<LuckyCoinsInfo>() {
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // These two codes show the reward dialog with null info and the code. That
                        // dialog is created anew for each error unless one is still showing.
                        if (code == 3015048 || code == 3015049) {
                            if (tipDialog==null || !tipDialog.isShowing()) {
                                tipDialog = new LuckyCoinsRewardDialog(context, null, code);
                            }
                            if (!tipDialog.isShowing()) {
                                tipDialog.show();
                            }
                        } else {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        redClick.setClickable(true);
                    }

                    @Override
                    public void onSuccess(LuckyCoinsInfo info2) {
                        // This dialog closes before the reward dialog opens. With no listener the
                        // claim still succeeds, but nothing else is shown.
                        LuckyCoinsDialog.this.dismiss();
                        if (listener != null) {
                            CoinsDialogCallback callback = (CoinsDialogCallback) listener;
                            // The reward dialog is stored on the callback's manager and gets code
                            // 0. The error path instead passes null info and the error code.
                            callback.manager.rewardDialog = new LuckyCoinsRewardDialog(callback.context, info2, 0);
                            callback.manager.rewardDialog.show();
                        }
                    }
                });
            }
        });

        // The title is formatted with the sender's nickname from the constructor's info. That info
        // must be non-null, because the claim handler also reads its gameId.
        title.setText(context.getString(R.string.lucky_coins_who, info.nickname));
    }

    @Override
    public final void show() {
        // Returning early keeps a second call from restarting the auto-dismiss timer.
        if (this.isShowing()) {
            return;
        }
        // A failure while showing, such as a window token that is no longer valid, is printed, and
        // the timer is then not started.
        try {
            super.show();
            Window window = getWindow();
            if (null != window) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Makes the dialog full width and as tall as its content.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
            autoDismissTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 表示から一定時間後に自動で閉じる
    public CountDownTimer autoDismissTimer = new CountDownTimer(11000L, 11000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (LuckyCoinsDialog.this.isShowing()) {
                // The context must be an Activity, because it is cast here. If that Activity is
                // finishing, the dialog is left alone.
                if(context!=null&&!((Activity)context).isFinishing()){
                    LuckyCoinsDialog.this.dismiss();
                }
            }
        }
    };
}
