/*
 * Shows an in-app notification banner at the top of the current top activity when a chat message
 * arrives, and hides it after five seconds or on a tap or upward swipe. A single instance, reached
 * through getInstance, owns a main-thread Handler. showPushWindow posts its work to that handler,
 * reuses the banner already attached to the activity window or inflates and attaches a new one,
 * fills in sender name, text and portrait, and slides it in. Each shown banner is recorded in
 * mViewList, and ViewDismissAction, rescheduled on every push, hides all recorded banners and
 * empties the list.
 */
package com.valmelor.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmelor.util.ImageLoadUtils;

import activity.ActivityStack;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.DisplayUtils;

public class MessagePushWindow {
    /**
     * Bound to the main looper so banner creation, display and the timed dismissal all run on the
     * UI thread, whichever thread calls showPushWindow.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared runnable, so removeCallbacks can cancel the pending dismissal before a new one is
     * scheduled.
     */
    private ViewDismissAction dismissAction = new ViewDismissAction();
    /**
     * Sender of the latest push; the banner's click handler reads it to open that user's private
     * conversation.
     */
    private UserInfo mUserInfo;
    /**
     * Y of the last ACTION_DOWN on the banner, compared with the release Y to tell a swipe from a
     * tap.
     */
    private float posY = 0;
    //显示push消息时长
    private static final int VIEW_DISMISS_TIME = 5 * 1000;

    /**
     * Banners shown since the last dismissal; ViewDismissAction hides and then clears them.
     */
    private List<View> mViewList = new ArrayList<>();

    //私有化构造函数
    private MessagePushWindow() {
        // Deferred to the main thread because initView inflates and attaches views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    public static MessagePushWindow getInstance() {
        // InstanceHolder is loaded on the first call, so the JVM's class initialization creates
        // the instance and its handler once.
        return InstanceHolder.INSTANCE;
    }

    private void addViewInActivity(Activity activity, View pupupView) {
        // The banner is full width minus 16dp on each side and 64dp tall, and a top margin equal
        // to the status bar height pushes it below that bar.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SessionAndViewUtils.dpToPx(64.0F));
        params.setMarginStart(SessionAndViewUtils.dpToPx(16.0F));
        params.setMarginEnd(SessionAndViewUtils.dpToPx(16.0F));
        params.topMargin = DisplayUtils.getStatusBarHeightByResource(activity);
        // A view may have only one parent, and adding one that is still attached elsewhere throws,
        // so it is detached first.
        if (pupupView.getParent() != null) {
            ViewParent parent = pupupView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(pupupView);
            }
        }
        // addContentView layers the banner over the activity's existing content rather than
        // replacing it.
        activity.getWindow().addContentView(pupupView, params);
    }

    @SuppressLint("ClickableViewAccessibility")
    private View generatePushView() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return null;
        }

        // Returns the banner already in this activity, found by the id set below, so each activity
        // holds at most one.
        if (activity.findViewById(R.id.rc_window_push) != null) return activity.findViewById(R.id.rc_window_push);

        final View windowView = LayoutInflater.from(activity).inflate(R.layout.rc_window_push, null, false);
        windowView.setId(R.id.rc_window_push);
        final RelativeLayout container = (RelativeLayout) windowView.findViewById(R.id.container);
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE,
                        mUserInfo.getUserId(), mUserInfo.getName());
            }
        });
        container.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Returning true for DOWN makes the view receive the later UP or CANCEL of
                        // the same gesture.
                        posY = motionEvent.getY();
                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        float currentY = motionEvent.getY();
                        // An upward move of more than 40 px dismisses the banner without opening a
                        // chat. Pressing at y 60 and lifting at y 10 gives 50, so the banner just
                        // hides. Lifting at y 50 gives 10, so it hides and performClick fires the
                        // conversation click.
                        if (posY - currentY > 40) {
                            windowView.setVisibility(View.GONE);
                            windowView.setAlpha(0);
                            container.setVisibility(View.GONE);
                        } else {
                            windowView.setVisibility(View.GONE);
                            windowView.setAlpha(0);
                            container.setVisibility(View.GONE);
                            view.performClick();
                        }
                        break;
                    }
                }
                return false;
            }
        });
        windowView.setVisibility(View.GONE);

        return windowView;
    }

    private void initView() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        addViewInActivity(activity, generatePushView());
    }

    private void pushViewIn(final View view) {
        if (view == null) {
            return;
        }
        // Slides vertically from a 1-pixel offset to rest over 300 ms, and fillAfter keeps the end
        // position.
        Animation showAnimation = new TranslateAnimation(0f, 0f, 1f, 0f);
        showAnimation.setDuration(300);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Visibility and alpha are restored here because every hide path sets the banner
                // and its container to GONE and alpha 0.
                view.setVisibility(View.VISIBLE);
                view.findViewById(R.id.container).setVisibility(View.VISIBLE);
                view.setAlpha(1);
            }

            public void onAnimationEnd(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(showAnimation);
    }

    private void setViewData(View view, UserInfo userEntity, String pushContent) {
        if (view == null) {
            return;
        }
        TextView content = view.findViewById(R.id.tv_notification);
        if (content == null) {
            return;
        }
        // An empty name leaves whatever name text a reused banner already shows.
        if (!TextUtils.isEmpty(userEntity.getName())) {
            content.setText(userEntity.getName());
        }

        TextView desc=view.findViewById(R.id.tv_notification_desc);
        if (!TextUtils.isEmpty(pushContent)) {
            desc.setText(pushContent);
        }
        ImageView img = view.findViewById(R.id.iv_notification);

        // For this fixed sender id, the portrait becomes a bundled logo and the name becomes a
        // fixed team name, overriding the name set above.
        if (TextUtils.equals(userEntity.getUserId(), "999999999")){
            ImageLoadUtils.loadCirceImage(img, R.drawable.ic_yiha_logo);
            content.setText("Sample Pro Team");
        }else {

            ImageLoadUtils.loadCirceImage(img, userEntity.getPortraitUri());
        }
    }


    public void showPushWindow(final UserInfo userEntity, final String pushContent) {

        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            // No banner is shown while an activity whose simple class name is ChatActivity is in
            // front.
            if (TextUtils.equals(activity.getClass().getSimpleName(), "ChatActivity")) {
                return;
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                mUserInfo = userEntity;
                Activity activity = ActivityStack.getInstance().getTopActivity();
                int count = ActivityStack.getInstance().count;
                if (activity == null) {
                    return;
                }
                // count comes from ActivityStack; zero or less means there is no activity to show
                // on.
                if (count < 1) {
                    return;
                }
                // Existing banner: cancel the pending hide, refill the banner, replay the slide,
                // then restart the five-second timer so the latest message stays up for the full
                // time.
                if (activity.getWindow().findViewById(R.id.rc_window_push) != null) {
                    handler.removeCallbacks(dismissAction);
                    View view = activity.getWindow().findViewById(R.id.rc_window_push);
                    setViewData(view, userEntity, pushContent);
                    pushViewIn(view);

                    if (!mViewList.contains(view)) {
                        mViewList.add(view);
                    }

                    handler.postDelayed(dismissAction, VIEW_DISMISS_TIME);
                } else {
                    // No banner yet in this activity, so a new one is inflated and attached before
                    // it is filled and shown, with the same timer handling.
                    handler.removeCallbacks(dismissAction);
                    View view = generatePushView();
                    addViewInActivity(activity, view);
                    setViewData(view, userEntity, pushContent);
                    pushViewIn(view);

                    if (!mViewList.contains(view)) {
                        mViewList.add(view);
                    }

                    handler.postDelayed(dismissAction, VIEW_DISMISS_TIME);
                }
            }
        });
    }

    public class ViewDismissAction implements Runnable {

        private ViewDismissAction() {
        }

        public void run() {
            // Hides each recorded banner the same way the touch handler does; any exception is
            // ignored and the list is still cleared.
            try {
                for (int i = 0; i < mViewList.size(); i++) {
                    View view = mViewList.get(i);
                    view.setVisibility(View.GONE);
                    view.findViewById(R.id.container).setVisibility(View.GONE);
                    view.setAlpha(0);
                }
            } catch (Exception e) {

            }
            mViewList.clear();
        }
    }


    public static class InstanceHolder {
        private static MessagePushWindow INSTANCE = new MessagePushWindow();

        private InstanceHolder() {
        }
    }
}
