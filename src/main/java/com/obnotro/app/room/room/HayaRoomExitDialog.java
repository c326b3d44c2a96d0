/*
 * Full-screen room exit sheet that offers to keep the room running or to leave it. onCreateView
 * inflates the themed layout and finds the keep and exit views, and only then wires their
 * listeners. onStart styles the window and slides both buttons in. Keeping finishes the host
 * activity without leaving the room. Exiting leaves through RoomManager, but category 2 first asks
 * for confirmation in an alert. dismiss(Runnable) adds an animated close guarded by isDismissing.
 */
package com.obnotro.app.room.room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.media.session.DialogAnimations;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dallavan.match.common.room.IosAlertDialog;
import com.dallavan.match.common.user.UserGlobals;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.RoomAo;

public class HayaRoomExitDialog extends DialogFragment {
    private View view;
    private View keep;
    private View exit;
    /**
     * This is set while the close animation in dismiss(Runnable) runs, so calls made during those
     * 200 ms are ignored.
     */
    private boolean isDismissing;
    /**
     * This holds the host activity, taken in onCreateView; exit and the confirmation alert still
     * use it after this sheet is dismissed.
     */
    private Context mContext;

    private void afterInject(View view) {
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() != null) {
                    // RoomManager.exitRoom is not called on this path. The flag is set before the
                    // broadcast and finish, so anything reacting to either can already read it.
                    UserGlobals.roomKept = true;
                    Intent intent = new Intent("ACTION_HAYA_ROOM_BACK");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    getActivity().finish();
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Missing arguments, or missing keys (read as 0), fall through to an immediate
                // exit. Example: category 2 with imChatStatus 1 warns about the lost gift reward;
                // category 2 with any other status warns there is no refund.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    int category = arguments.getInt("category");
                    int imChatStatus = arguments.getInt("imChatStatus");
                    if (category == 2) {
                        String content = imChatStatus == 1 ? "If you quit the call in between, you will not get the gift reward this time." :
                                "If you quit the call in between, there will be no refund.";
                        showConfirmExitDialog(content);
                        // Returning here keeps the room open until the user confirms in the alert.
                        return;
                    }
                }
                exit();
            }
        });
    }

    /**
     * Leaves the room with RoomManager's current room data, then finishes the activity if still
     * attached; exitRoom runs even when the activity is gone.
     */
    private void exit() {
        RoomAo myData = RoomManager.getInstance().getRoomData().getRoomAo();
        RoomManager.getInstance().exitRoom(mContext, myData);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void showConfirmExitDialog(String content) {
        IosAlertDialog.Builder builder = new IosAlertDialog.Builder(mContext);
        builder.negativeText = mContext.getString(R.string.str_cancel);
        builder.negativeListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.positiveText = mContext.getString(R.string.str_confirm);
        // Confirm does the full exit before closing the alert; cancel only closes the alert, and
        // the user stays in the room.
        builder.positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exit();
                dialog.dismiss();
            }
        };
        builder.title = "Are you sure you want to end the private call?";
        builder.message = content;
        IosAlertDialog ios_alert = builder.create();
        ios_alert.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // 加载扩展的布局
        LayoutInflater cloneInContext = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.app_custom_dialog));
        // The inflater is cloned with the app_custom_dialog theme, so the layout's themed
        // attributes resolve against that style.
        view = cloneInContext.inflate(R.layout.room_exit_dialog, container);

        view.findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        keep = view.findViewById(R.id.keep);
        exit = view.findViewById(R.id.exit);
        // This runs after keep and exit are found, because afterInject dereferences both fields.
        afterInject(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Full display width, matching height and a transparent background let the layout
            // cover the screen, with what lies behind dimmed at 0.7.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            params.dimAmount = 0.7f;//灰度
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);

            // Keep slides down from 400 px above and exit slides up from 400 px below, each for
            // 400 ms with a slight overshoot. This replays on every onStart.
            TranslateAnimation keepAnimation = new TranslateAnimation(0, 0, -400, 0);
            keepAnimation.setInterpolator(new OvershootInterpolator(1));
            keepAnimation.setDuration(400);
            keep.startAnimation(keepAnimation);
            TranslateAnimation exitAnimation = new TranslateAnimation(0, 0, 400, 0);
            exitAnimation.setDuration(400);
            exitAnimation.setInterpolator(new OvershootInterpolator(1));
            exit.startAnimation(exitAnimation);
        }
    }

    /**
     * Animated close: the content shrinks to 80 percent around its centre with an anticipating
     * motion and fades from 1 to 0. It then closes and runs the optional callback.
     */
    public void dismiss(Runnable runnable) {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        ScaleAnimation outAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        outAnimation.setDuration(200);
        outAnimation.setInterpolator(new AnticipateInterpolator());

        Animation alphaSet = DialogAnimations.scaleAndFade(view, outAnimation, 1, 0);
        alphaSet.setDuration(200);
        view.startAnimation(alphaSet);

        alphaSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                // isDismissing is cleared first so a later call can animate again. The
                // state-loss-tolerant dismiss avoids an exception if the activity has already
                // saved its state.
                HayaRoomExitDialog.super.dismissAllowingStateLoss();
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty extras for default ViewModel creation instead of the inherited ones.
        return CreationExtras.Empty.INSTANCE;
    }
}
