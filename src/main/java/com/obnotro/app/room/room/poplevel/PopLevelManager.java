/*
 * Puts two floating room widgets on the activity's window: a lucky wheel view added to the decor
 * view, and a music badge inside the room layout. showLuckyWheelByType adds the wheel view only
 * when no view tagged "lucky_wheel" is anywhere under the decor view. It then shows, hides, spins,
 * stops or removes the wheel according to a numeric type. showMusicByType handles the badge the
 * same way without touching the window. Both spinners are kept in fields, and onDestroy cancels
 * them.
 */
package com.obnotro.app.room.room.poplevel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.app.activitylib.AppActivityManager;
import com.obnotro.app.room.R;

public class PopLevelManager {
    public static final String TAG = "PopLevelManager";
    private Activity mRoomActivity;
    private ViewGroup mDecorView;
    private ObjectAnimator luckyAnimator;
    private ObjectAnimator musicAnimator;
    public PopLevelManager(Activity mRoomActivity) {
        this.mRoomActivity = mRoomActivity;
        mDecorView = (ViewGroup) mRoomActivity.getWindow().getDecorView();
    }


    /**
     * Depth-first search for any descendant whose tag is a String equal to tag. A match among one
     * group's direct children returns true at once; otherwise each child's subtree is searched and
     * the results are ORed. A view that is not a group yields false.
     */
    private Boolean getChildA(View view, String tag) {
        Boolean isIn = false;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                Object tag1 = childAt.getTag();
                if (tag1 instanceof String) {
                    if (tag1.equals(tag)) {
                        return true;
                    }
                }
                isIn = isIn || getChildA(childAt, tag);
            }
        }
        return isIn;
    }

    /**
     * 隐藏了可见的幸运转盘时返回false，否则返回true
     */
    public boolean onBackPressed() {
        // Only direct children of the decor view are checked, from the last added down, so the
        // top-most visible tagged view is hidden first. A true result means nothing was hidden.
        for (int i = mDecorView.getChildCount() - 1; i >= 0; i--) {
            View childAt = mDecorView.getChildAt(i);
            Object tag1 = childAt.getTag();
            if (tag1 instanceof String) {
                if (tag1.equals("lucky_wheel")) {
                    if (childAt.getVisibility() == View.VISIBLE) {
                        childAt.setVisibility(View.GONE);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void onDestroy() {
        if (luckyAnimator != null) luckyAnimator.cancel();
        if (musicAnimator != null) musicAnimator.cancel();
        // At most one view is removed: the last-added direct child tagged "lucky_wheel" that is
        // still visible. A hidden one stays attached.
        for (int i = mDecorView.getChildCount() - 1; i >= 0; i--) {
            View childAt = mDecorView.getChildAt(i);
            Object tag1 = childAt.getTag();
            if (tag1 instanceof String) {
                if (tag1.equals("lucky_wheel")) {
                    if (childAt.getVisibility() == View.VISIBLE) {
                        mDecorView.removeView(childAt);
                        return;
                    }
                }
            }
        }
    }

    /**
     *
     * @param type 1 show Gif  2 隐藏Gif  3 转动 W 4  不动 W 5 移除 6 隐藏 W
     */
    public void showLuckyWheelByType(View wheelGifView,int type, View wheelAnchorView) {
        if (wheelGifView == null) return;
        try         {
            // The test looks at tags, not at wheelGifView itself, so the wheel counts as present
            // once any view tagged "lucky_wheel" is in the tree.
            if (!getChildA(mDecorView, "lucky_wheel")) {
                mDecorView.addView(wheelGifView);
            }
            // The anchor is shown for every type first; types 5 and 6 hide it again afterwards.
            wheelAnchorView.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:wheelGifView.setVisibility(View.VISIBLE);break;
                case 2:wheelGifView.setVisibility(View.GONE);break;
                case 3:case 4:
                // Built once and bound to im_lucky_float inside the first anchor passed; later
                // calls reuse it even with another anchor. It turns from 0 to 359 degrees every
                // 2000 ms at constant speed, repeating without end. Type 3 starts it and type 4
                // cancels it.
                if (luckyAnimator==null){
                    luckyAnimator = ObjectAnimator.ofFloat((ImageView) wheelAnchorView.findViewById(R.id.im_lucky_float), "rotation", 0f, 359f);
                    luckyAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    luckyAnimator.setDuration(2000);
                    luckyAnimator.setInterpolator(new LinearInterpolator());
                }
                if (type==3){
                    luckyAnimator.start();
                }else luckyAnimator.cancel();
                break;
                case 5:
                    // Type 5 acts only when a tagged view is present. It empties the wheel if it
                    // is a group, detaches it and hides the anchor.
                    if (getChildA(mDecorView, "lucky_wheel")){
                        if (wheelGifView instanceof ViewGroup){
                            ((ViewGroup) wheelGifView).removeAllViews();
                        }
                        mDecorView.removeView(wheelGifView);
                        wheelAnchorView.setVisibility(View.GONE);
                    }
                    break;
                case 6:wheelAnchorView.setVisibility(View.GONE);break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 3 转动 W 4  不动 W 5 隐藏 W
     */
    public void showMusicByType(int type, View musicAnchorLayout) {
        // While the shared dismissed flag is set, the badge is hidden whatever the type, and no
        // animator is touched.
        if (AppActivityManager.Holder.INSTANCE.dismissed){musicAnchorLayout.setVisibility(View.GONE);return;}
        musicAnchorLayout.setVisibility(View.VISIBLE);
        switch (type) {
            case 3:case 4:
            // Same lazy spinner as the wheel, bound to im_music_float in the first layout passed.
            // Types other than 3, 4 and 5 only make the layout visible.
            if (musicAnimator==null){
                musicAnimator = ObjectAnimator.ofFloat((ImageView) musicAnchorLayout.findViewById(R.id.im_music_float), "rotation", 0f, 359f);
                musicAnimator.setRepeatCount(ValueAnimator.INFINITE);
                musicAnimator.setDuration(2000);
                musicAnimator.setInterpolator(new LinearInterpolator());
            }
            if (type==3){
                musicAnimator.start();
            }else musicAnimator.cancel();
            break;
            case 5:musicAnchorLayout.setVisibility(View.GONE);break;
        }

    }
}
