/*
 * Plays gift animations over a room screen, sending each GiftInfo down a small-gift path or a
 * big-gift path. play records the target view's window position in hashMap, keyed by the view's
 * hashCode string. A small gift then runs three chained stages: it rises and appears, grows, then
 * flies to the recorded position. A big gift is queued and shown one at a time through
 * RoomService's screen dialog. Small entries leave smallGiftqueue when their animation ends or is
 * abandoned; big entries leave bigGiftQueue when the dialog reports showFinish, which starts the
 * next. destory clears both queues, dismisses the tagged dialog and drops pending delayed starts.
 */
package com.obnotro.app.room.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.gift.widget.CamdyImageView;
import com.dallavan.service.room.RoomService;
import com.obnotro.app.room.widget.AppImageScreenDialog;

import java.util.HashMap;
import java.util.LinkedList;

import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.ThreadUtils;
import app.util2.DensityUtils;
import listener.GiftScreenListener;
import app.logproducer.AppContextHolder;
import locator.ServiceLocator;
import gift.GiftInfo;

public class Room_GiftAnimationHelper {

    public static final String TAG = "Room_GiftAnimationHelper";

    /**
     * Holds the dialog returned by the latest showGiftScreenDialg call; it is dismissed once
     * bigGiftQueue empties.
     */
    public DialogFragment dialogFragment;

    /**
     * Replaced on every play call, so the most recent caller's activity is used by animations that
     * start later.
     */
    private FragmentActivity mContext;

    private ViewGroup rootView;
    /**
     * This class only adds entries. The containsKey checks in doAnimation and playPathAnimation
     * drop a small gift whose target key is absent.
     */
    public HashMap<String, GiftPosition> hashMap = new HashMap<>();
    /**
     * Bound to the looper of the thread that builds this helper; it runs the delayed starts of
     * queued small gifts.
     */
    private Handler handler=new Handler(Looper.myLooper());

    /**
     * Holds small gifts that are playing or waiting; its size sets the start delay of each new
     * small gift.
     */
    private LinkedList<GiftInfo> smallGiftqueue = new LinkedList<>();//小动画队列
    /**
     * The head entry is the gift whose dialog is showing; it is removed only in showFinish.
     */
    private LinkedList<GiftInfo> bigGiftQueue = new LinkedList<>();//大动画队列


    /**
     * Running animators are not cancelled here; their end listeners still remove their views.
     */
    public void destory(){
         if (smallGiftqueue!=null){
             smallGiftqueue.clear();
        }
        if (bigGiftQueue != null) {
            bigGiftQueue.clear();
        }
        if (mContext != null) {
            try {
                // The cast throws if the tagged fragment has another type; the catch absorbs that
                // along with any dismiss failure.
                DialogFragment dialogFragments = (AppImageScreenDialog) mContext.getSupportFragmentManager().findFragmentByTag("AppImageScreenDialog");
                if (dialogFragments != null) {
                    dialogFragments.dismissAllowingStateLoss();
                }
            }catch ( Exception e){
                    e.printStackTrace();
            }
        }
        // A null token removes every pending runnable, so queued small gifts that have not started
        // never start.
        handler.removeCallbacksAndMessages(null);
    }



    /**
     * Called for each received gift. The lock covers only this bookkeeping, since animations and
     * dialog callbacks run later.
     */
    public synchronized void play(FragmentActivity mContext, ViewGroup rootView, View targetView, GiftInfo info) {

        this.mContext = mContext;
        this.rootView = rootView;

        if (targetView == null){
            return;
        }

        int[] local = new int[2];
        targetView.getLocationInWindow(local);

        GiftPosition giftPosition = new GiftPosition();
        String s = targetView.hashCode() + "";
        giftPosition.viewhashCode = s;
        giftPosition.x = local[0];
        giftPosition.y = local[1];

        // A location of (0,0) is not stored. Unless an earlier call stored one for the same view,
        // doAnimation then drops the gift.
        if (local[0] > 0 || local[1] > 0) {
            hashMap.put(s, giftPosition);
        }

        //小礼物
        if ("0".equals(info.goodsType) || TextUtils.isEmpty(info.goodsSpeUrl)) {
            // The first small gift starts at once. A later one waits 200 ms times the queue size
            // after adding, so with one gift already queued the new one waits 400 ms.
            if (smallGiftqueue.isEmpty()) {
                smallGiftqueue.add(info);
                doCommonGiftAnimation(targetView, info);
            } else {
                smallGiftqueue.add(info);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doCommonGiftAnimation(targetView, info);
                    }
                },200*smallGiftqueue.size());
            }

        } else {
            // Only the first big gift starts the dialog chain; later ones wait in the queue until
            // showFinish reaches them.
            if (bigGiftQueue.isEmpty()) {

                bigGiftQueue.add(info);

                doDynamicGiftAnimation();
            } else {
                bigGiftQueue.add(info);
            }
        }
    }

    private void doCommonGiftAnimation(View targetView, GiftInfo giftinfo) {

        doAnimation(targetView, giftinfo, targetView != null);
    }


    /**
     * Adds a 240 dp square image to rootView, then abandons the gift or starts the three-stage
     * animation. The bottom and centre rules take effect only when rootView is a RelativeLayout.
     */
    private void doAnimation(View targetView, GiftInfo giftinfo, boolean hasTarget) {

        // These returns happen before any view is added, and the queue entry is not removed on
        // them.
        if (rootView == null) {
            return;
        }

        if (mContext == null){
            return;
        }


        CamdyImageView imageView = new CamdyImageView(mContext);

        // Adding 0.5 before the int cast rounds to the nearest pixel; 240 dp at density 3.0 gives
        // 720 px.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((int) (DensityUtils.dpToPx(AppContextHolder.context, 240) + 0.5f),
                (int) (DensityUtils.dpToPx(AppContextHolder.context, 240) + 0.5f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView.setLayoutParams(layoutParams);

        imageView.setLayoutParams(layoutParams);



        rootView.addView(imageView);

        //先小-大


            ImageLoader.loadPicPlaceholder(imageView, giftinfo.goodsImgUrl);


            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();//屏幕宽度
            int height = wm.getDefaultDisplay().getHeight();

            // Each abandon path removes the just-added view and the queue entry, so later stagger
            // delays stay short.
            if (targetView == null) {// 目标view为空
                rootView.removeView(imageView);
                smallGiftqueue.remove(giftinfo);
                return;
            }
                // Uses the same hashCode string key that play stored.
                if (!hashMap.containsKey(targetView.hashCode() + "")) {//点击的用户已经不在麦位
                    rootView.removeView(imageView);
                    smallGiftqueue.remove(giftinfo);
                    return;
                }
                    if (giftinfo.isUserLeave) {//用户已离开，不播放
                        rootView.removeView(imageView);
                        smallGiftqueue.remove(giftinfo);
                        return;
                    }

                    // Starts stage one; stage two and then the flight follow from the end
                    // listeners.
                    playAnimationSmalltoBig(imageView, targetView, giftinfo);

    }

    //大礼物动画
    private void doDynamicGiftAnimation() {

        // Also reached recursively from showFinish; the return leaves any queued big gifts in
        // place.
        if (mContext == null) {
            return;
        }

        if (bigGiftQueue.isEmpty()){
            return;
        }

        // Shows the head of bigGiftQueue. On showFinish, switched to the main thread, the head is
        // removed and then the dialog is dismissed if nothing is left, or this method runs again
        // for the next gift.
        dialogFragment = ServiceLocator.getService(RoomService.class).showGiftScreenDialg(bigGiftQueue.get(0).goodsSpeUrl, mContext.getSupportFragmentManager(), new GiftScreenListener() {
            @Override
            public void showFinish() {

                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // If rootView is null, neither the queue nor the dialog changes.
                        if (rootView != null) {
                            if (bigGiftQueue != null && bigGiftQueue.size() > 0) {
                                bigGiftQueue.remove(0);
                            }
                            if (bigGiftQueue.isEmpty()) {
                                dismiss(dialogFragment);
                            } else {
                                doDynamicGiftAnimation();
                            }
                        }
                    }
                });

            }
        });
    }


    /**
     * 小-大动画
     */
    private void playAnimationSmalltoBig(View view, View targetView, GiftInfo giftMessage) {

        // Stage one takes 600 ms. The image rises by half the screen height while scaling from 0
        // to 0.25; on a 2000 px screen it rises 1000 px.
        ObjectAnimator mScaleXEnlargeAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", 0, - (DisplayUtils.getScreenHeight(AppContextHolder.context) / 2)),
                PropertyValuesHolder.ofFloat("scaleX", 0f, 0.25f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 0.25f));

        mScaleXEnlargeAnim.setDuration(300 *2);
        mScaleXEnlargeAnim.start();

        mScaleXEnlargeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playGrowAnimation(view, targetView, giftMessage);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Stage two takes 1000 ms. The image stays where stage one left it and scales from 0.25 to
     * full size, then the flight starts.
     */
    private void playGrowAnimation(View view, View targetView, GiftInfo giftMessage) {


        ObjectAnimator mScaleXEnlargeAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.25f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.25f, 1f)
        );
        mScaleXEnlargeAnim.setDuration(500 * 2);
        mScaleXEnlargeAnim.start();

        mScaleXEnlargeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {


                playPathAnimation(view, targetView, giftMessage);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Stage three moves the image from its current window position to the target's recorded
     * position while shrinking it back to 0.25.
     */
    private void playPathAnimation(View targetImageView, View targetView, GiftInfo giftInfo) {

        if (targetView == null) {
            rootView.removeView(targetImageView);
            smallGiftqueue.remove(giftInfo);
            return;
        }

        // The same 240 dp as the image size, here converted through DisplayUtils; it centres the
        // image on the target.
        int breathSize = DisplayUtils.dpToPx(AppContextHolder.context, 240);
        int[] startPosition = new int[2]; //礼物的起点坐标（x,y）
        int[] endPosition = new int[2];//礼物的终点坐标（x,y）
        int[] controlPosition = new int[2];//礼物的控制点坐标（x,y）

        float[] currentPosition = new float[2];


        //起点
        targetImageView.getLocationInWindow(startPosition);

        if (!hashMap.containsKey(targetView.hashCode() + "")) {//点击的用户已经不在麦位
            rootView.removeView(targetImageView);
            smallGiftqueue.remove(giftInfo);
            return;
        }
        //终点
        GiftPosition endTarget = hashMap.get(targetView.hashCode() + "");
        endPosition[0] = endTarget.x;
        endPosition[1] = endTarget.y;

        //控制点
        controlPosition[0] = endPosition[0] = endPosition[0] + (targetView.getWidth() - breathSize) / 2;
        controlPosition[1] = endPosition[1] = endPosition[1] + (targetView.getHeight() - breathSize) / 2;


        Path path = new Path();
        path.moveTo(startPosition[0], startPosition[1]);
        path.quadTo(controlPosition[0], controlPosition[1], endPosition[0], endPosition[1]);


        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false); //‘位移’动画

        // Animates the distance along the path; getPosTan turns each distance into x,y, and the
        // linear interpolator keeps the speed constant.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            pathMeasure.getPosTan(currentValue, currentPosition, null);

            targetImageView.setX(currentPosition[0]);
            targetImageView.setY(currentPosition[1]);
        });

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetImageView, "scaleX", 1.0f, 0.25f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetImageView, "scaleY", 1.0f, 0.25f);

        AnimatorSet animatorSet = new AnimatorSet();
        // setDuration on the set applies 1000 ms to the move and both scales, so they finish
        // together.
        animatorSet.playTogether(valueAnimator, scaleX, scaleY); // 把各动画合在一起
        animatorSet.setDuration(500 * 2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This is the normal exit for a small gift: the image leaves the tree and its
                // queue slot frees up.
                rootView.removeView(targetImageView);
                smallGiftqueue.remove(giftInfo);
            }
        });//开始动画
        animatorSet.start();
    }


    /**
     * Does nothing when given null, and prints any exception thrown while dismissing instead of
     * passing it on.
     */
    private void dismiss(DialogFragment dialogFragment2) {
        if (dialogFragment2 != null){
            try {
                dialogFragment2.dismissAllowingStateLoss();
            }catch ( Exception e){
                e.printStackTrace();
            }

        }
    }
}
