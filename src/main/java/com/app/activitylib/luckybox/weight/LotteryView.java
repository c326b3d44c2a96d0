/*
 * Draws the lucky wheel as colored pie slices, one per player still in the game, with each
 * player's avatar in the middle of its slice. setLotteryData loads players from the game info held
 * by AppActivityManager and drops those already knocked out according to outList and
 * currentOutPosition. updateSweepAngle then divides 360 degrees among the remaining players.
 * onMeasure builds a square wheel inset by LuckyWheelViewGroup's arrow height, and draw paints all
 * slices first and avatars second. getReward and isDataReady read the same lists to find the final
 * player and to check that the data agrees.
 */
package com.app.activitylib.luckybox.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.image.DisplayUtils;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LotteryView extends View {

    public Paint slicePaint;
    public Paint textPaint;
    public RectF wheelRect;
    public Context context;

    //Slice colors of the wheel
    public static int[] sliceColors = {
            Color.parseColor("#FF7B8A"),
            Color.parseColor("#FFA03D"),
            Color.parseColor("#FFDE42"),
            Color.parseColor("#B2E684"),
            Color.parseColor("#97EECE"),
            Color.parseColor("#90CAF8"),
            Color.parseColor("#71A0FA"),
            Color.parseColor("#B37FF8"),
            Color.parseColor("#E97FDA")
    };

    public float startAngle;
    public float sweepAngle;


    public List<UpdateGameInfoBean.PlayerInfoBean> getDrawList() {
        return drawList;
    }

    public ArrayList<UpdateGameInfoBean.PlayerInfoBean> drawList = new ArrayList<>();
    /**
     * playerList keeps every player in server order and is what outList indexes into; drawList is
     * the subset still on the wheel.
     */
    public ArrayList<UpdateGameInfoBean.PlayerInfoBean> playerList = new ArrayList<>();

    public final void updateSweepAngle() {
        // For example, 4 players give sweepAngle 90 and startAngle 225, so the first slice covers
        // 225 to 315 degrees with its middle at 270.
        sweepAngle = 360f / drawList.size();
        /*
         * sweepAngle is the angle of each slice.
         * The first slice starts at 270 - sweepAngle / 2, so that it is centred at the top of the wheel.
         */
        startAngle = 270f - sweepAngle / 2;
        invalidate();
    }

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        context.getResources();
        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Initiate the text painter
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(40); // Set the text size
        textPaint.setColor(Color.parseColor("#F86a0e")); // Set the text color
    }

    /**
     * Indexes into playerList in knock-out order; the first currentOutPosition entries are already
     * out.
     */
    public List<Integer> outList;
    public int currentOutPosition;

    public int centerX;
    public int centerY;
    public int wheelRadius;

    public float ratio = .34f;


    /**
     * Side length of the wheel view.
     */
    public int wheelSize;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = DisplayUtils.getScreenWidth(getContext());
        int actualWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            // Outside EXACTLY mode, wheelSize keeps its previous value, which starts at 0.
            wheelSize = Math.min(widthSize, actualWidth);
        }

        int mPadding = LuckyWheelViewGroup.arrowHeight;
        // This value is the side of the square wheelRect, so the drawn circle's radius is half of
        // it. For example, wheelSize 1000 and arrowHeight 40 give 920 and a rect from 40 to 960,
        // centred at 500.
        wheelRadius = wheelSize - mPadding * 2;
        centerX = centerY = wheelSize / 2;
        wheelRect = new RectF();
        wheelRect.set(mPadding, mPadding, mPadding + wheelRadius, mPadding + wheelRadius);

        setMeasuredDimension(wheelSize, wheelSize);
    }

    public UpdateGameInfoBean.PlayerInfoBean getReward() {
        if (null != playerList && null != outList && playerList.size() == outList.size()) {
            // The last index in outList names the player left at the end.
            return playerList.get(outList.get(outList.size() - 1));
        }
        return null;
    }

    public void setLotteryData() {

        UpdateGameInfoBean gameInfo = AppActivityManager.Holder.INSTANCE.getGameInfo();
        // With missing game info or an empty player list, the previous lists and angles stay as
        // they were.
        if (gameInfo == null) return;
        List<UpdateGameInfoBean.PlayerInfoBean> playerInfo = gameInfo.getPlayerInfo();
        if (playerInfo == null || playerInfo.size() == 0) return;
        drawList.clear();
        playerList.clear();
        playerList.addAll(playerInfo);
        drawList.addAll(playerInfo);


        currentOutPosition = gameInfo.getCurrentOutPosition();
        outList = gameInfo.getOutList();
        //Remove the players already knocked out from the drawn list
        if (currentOutPosition != 0 && null != outList && outList.size() == playerList.size()) {
            for (int i = 0; i < currentOutPosition; i++) {
                // For example, five players, outList [3, 0, 4, 1, 2] and currentOutPosition 2
                // remove playerList entries 3 and 0, leaving three slices of 120 degrees. remove
                // drops the first element equal to that player.
                drawList.remove(playerList.get(outList.get(i)));
            }
        }
        Log.i("LotteryView", "setNeedData: currentOutPosition = " + currentOutPosition);
        Log.i("LotteryView", "setNeedData: drawList = " + drawList.size());
        updateSweepAngle();
    }

    public final boolean isDataReady() {
        // currentOutPosition must be a valid index into outList, and both lists must be non-empty
        // and the same length.
        return null != outList && outList.size() != 0 && currentOutPosition <= outList.size() - 1 && null != playerList && playerList.size() != 0 && playerList.size() == outList.size();
    }


    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);


        if (drawList.size() == 0) {
            slicePaint.setColor(sliceColors[0]);
            // With no players, one circle in the first color fills the wheel area; radius
            // wheelRadius / 2 matches the slices' circle.
            canvas.drawCircle(centerX, centerY, wheelRadius / 2, slicePaint);
            return;
        }
        float currentAngle = startAngle;


        for (int index = 0; index < drawList.size(); index++) {
            UpdateGameInfoBean.PlayerInfoBean playerInfoBean = drawList.get(index);

            if (null != playerInfoBean) {
                slicePaint.setColor(sliceColors[index % sliceColors.length]);

                // useCenter true draws a closed wedge to the centre. Null entries draw nothing and
                // do not advance the angle.
                canvas.drawArc(wheelRect, currentAngle, sweepAngle, true, slicePaint);

                currentAngle += sweepAngle;
            }

        }
        slicePaint.setColor(Color.WHITE);
        //Second pass draws the avatars, so the slices do not cover them
        for (int index = 0; index < drawList.size(); index++) {
            UpdateGameInfoBean.PlayerInfoBean playerInfoBean = drawList.get(index);
            if (null != playerInfoBean) {

                Bitmap bitmap = playerInfoBean.getBitmap();
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_fill_avatar);
                }
                int bitmapSize = DisplayUtils.dp(42); // Set the size as needed
                // Top of the 42dp avatar box. Its centre lies wheelRadius × ratio above the wheel
                // centre, for example 920 × 0.34 ≈ 313 px.
                int t = (int) (centerY - wheelRadius * ratio - bitmapSize / 2);
                Rect dst = new Rect(centerX - bitmapSize / 2, t, centerX + bitmapSize / 2, t + bitmapSize);


                // A white disc 3 px larger than the avatar forms its border.
                canvas.drawCircle(centerX, t + bitmapSize / 2, bitmapSize / 2 + 3, slicePaint);
                canvas.drawBitmap(bitmap, null, dst, null);
                // Each avatar is drawn straight above the centre in the current canvas frame.
                // Rotating by one slice afterwards moves the next avatar to the middle of the next
                // slice, because the first slice is centred at the top. After n rotations of 360/n
                // degrees the canvas is back at its start angle.
                canvas.rotate(sweepAngle, centerX, centerY);
            }
        }
    }


    public OnLuckyFinishListener luckyFinishListener;

    public void setOnLuckyFinishListener(OnLuckyFinishListener listener) {
        this.luckyFinishListener = listener;
    }

    /**
     * Carries the chosen player and whether it is the last one; this view only stores the
     * listener.
     */
    public interface OnLuckyFinishListener {
        void finishGetLucky(UpdateGameInfoBean.PlayerInfoBean player, boolean isLast);
    }
}
