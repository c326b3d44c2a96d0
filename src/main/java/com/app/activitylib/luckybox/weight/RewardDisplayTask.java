/*
 * Runs once to refresh the lucky-wheel screen after a draw step, reaching every view through the
 * owner's wheel group. It first writes the count of remaining draw entries into the member text.
 * When exactly one entry is left and a reward exists, it shows the float, hides the title and
 * close controls, and inflates a win card with avatar, name, gift and amount. It also posts a chat
 * message for the win on the EventBus and removes the card after four seconds. Unless skipCover is
 * set, it then shows the given player on the cover view and starts the cover's dismiss timer.
 */
package com.app.activitylib.luckybox.weight;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.BitmapUtils;
import app.image.ImageLoader;
import app.image.ThreadUtils;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.luckybox.helper.LuckyEventHandler;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.app.activitylib.luckybox.helper.RemoveViewClickListener;
import com.app.activitylib.luckybox.helper.RemoveViewRunnable;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

import org.greenrobot.eventbus.EventBus;

import game.GameMessages;

import java.util.Objects;

import listener.LuckyFloatController;

public final class RewardDisplayTask implements Runnable {
    /**
     * Source of wheelGroup, through which the lottery view, the event listener and the cover view
     * are all reached.
     */
    public final LuckyWheelViewGroup.DrawListener owner;
    /**
     * When true, the closing cover step is skipped entirely; the member count and winner steps
     * still run.
     */
    public final boolean skipCover;
    /**
     * Player to show on the cover; a null player leaves the cover untouched even when skipCover is
     * false.
     */
    public final UpdateGameInfoBean.PlayerInfoBean player;

    @Override
    public final void run() {
        int size;
        // A null draw list counts as zero entries, so the member text then reads "0" rather than
        // failing.
        if (this.owner.wheelGroup.lotteryView.getDrawList() != null) {
            size = this.owner.wheelGroup.lotteryView.getDrawList().size();
        } else {
            size = 0;
        }

        this.owner.wheelGroup.setMemberText(String.valueOf(size));
        // The winner card appears only when one entry is left, for example when a draw list of 5
        // has been narrowed to 1.
        if (size == 1) {
            LuckyWheelViewGroup group = this.owner.wheelGroup;
            if (group.luckyEventListener != null) {
                UpdateGameInfoBean.PlayerInfoBean reward = group.lotteryView.getReward();
                LuckyEventHandler helperListener = (LuckyEventHandler) this.owner.wheelGroup.luckyEventListener;
                Objects.requireNonNull(helperListener);
                // A null reward skips these float changes, and the check below then skips the win
                // card as well, so only the count and cover steps take effect.
                if (reward != null) {
                    LuckyViewHelper helper = helperListener.helper;
                    LuckyFloatController callback = helper.callback;
                    if (callback != null) {
                        callback.controlFloatLucky(helper.container, 4);
                    }

                    View titleView = helperListener.titleView;
                    if (titleView != null) {
                        titleView.setVisibility(View.GONE);
                    }

                    ImageView closeButton = helperListener.helper.closeButton;
                    if (closeButton != null) {
                        closeButton.setVisibility(View.GONE);
                    }

                    // The float is made visible again only if its root view is GONE, so an already
                    // shown float is not touched twice.
                    if (helperListener.rootView.getVisibility() == View.GONE) {
                        helperListener.helper.setFloatLuckyVisible(true);
                    }
                }

                LuckyWheelViewGroup.LuckyEventListener eventListener = this.owner.wheelGroup.luckyEventListener;
                if (eventListener != null) {
                    LuckyViewHelper helper = ((LuckyEventHandler) eventListener).helper;
                    Objects.requireNonNull(helper);
                    if (reward != null) {
                        ViewGroup container = helper.container;
                        if (container != null) {
                            // Earlier views in the container are cleared only when a float
                            // callback exists, and the callback is told after the clear.
                            if (helper.callback != null) {
                                container.removeAllViews();
                                helper.callback.controlFloatLucky(helper.container, 6);
                            }

                            // Inflated with no parent and then added by hand; the "win" tag marks
                            // this card in the container.
                            View view = LayoutInflater.from(helper.context).inflate(R.layout.lucky_win_layout, null);
                            view.setTag("win");
                            helper.container.addView(view);
                            ImageView avatar = (ImageView) view.findViewById(R.id.lucky_win_avatar);
                            Bitmap bitmap;
                            // A player with no bitmap gets the bundled default avatar instead.
                            if (reward.getBitmap() != null) {
                                bitmap = reward.getBitmap();
                            } else {
                                bitmap = BitmapFactory.decodeResource(helper.context.getResources(), R.drawable.live_fill_avatar);
                            }

                            avatar.setImageBitmap(bitmap);
                            TextView nameView = (TextView) view.findViewById(R.id.lucky_win_name);
                            nameView.setSelected(true);
                            // A null nickname shows as an empty name instead of being passed to
                            // setText.
                            String nickname = "";
                            if (reward.getNickname() != null) {
                                nickname = reward.getNickname();
                            }

                            nameView.setText(nickname);
                            ImageView giftView = (ImageView) view.findViewById(R.id.lucky_win_gift);
                            TextView numView = (TextView) view.findViewById(R.id.lucky_win_num);
                            TextView okView = (TextView) view.findViewById(R.id.im_lucky_close_ok);
                            okView.setOnClickListener(new RemoveViewClickListener(helper, view));
                            UpdateGameInfoBean bean = AppActivityManager.Holder.INSTANCE.getGameInfo();
                            if (bean != null) {
                                int chipType = bean.getChipType();
                                String resultNumStr = "";
                                // With chip type 0 the gift image is not loaded and the amount
                                // keeps the layout's text; otherwise amount is players times
                                // price, e.g. 5 players at price 10 give "x50".
                                if (chipType != 0) {
                                    String giftUrl = bean.getChipUrl();
                                    ImageLoader.loadPicPlaceholder(giftView, giftUrl);
                                    int chipPrice = bean.getChipPrice();
                                    int number = bean.getPlayerInfo().size();
                                    resultNumStr = "x" + number * chipPrice;
                                    numView.setText(resultNumStr);
                                }

                                String giftUrl1 = bean.getChipUrl();
                                // Reads the amount back from the view, so the chat result matches
                                // what is on screen in both chip-type branches.
                                String resultStr = numView.getText().toString();
                                long roomId = bean.getRoomId();
                                int topicId = GameMessages.topicId;
                                ChatResMessage chatMessage = new ChatResMessage(1);
                                chatMessage.setMsgType(7000);
                                chatMessage.setRoomId(String.valueOf(roomId));
                                chatMessage.setUserName(reward.getNickname());
                                chatMessage.setAvater(reward.getHeadImg());
                                chatMessage.setGoodsImgUrl(giftUrl1);
                                chatMessage.setUserId(reward.getUserId());
                                chatMessage.setUid(reward.getUid());
                                // The goods number carries the chip type, not the computed amount;
                                // the amount travels in the result string.
                                chatMessage.setGoodsNum(chipType);
                                chatMessage.setResult(resultStr);
                                // The chat message is posted only when game info exists, and after
                                // the card is already shown.
                                EventBus.getDefault().post(chatMessage);
                            }

                            // The card is removed on the main thread after 4000 ms; the OK button
                            // can remove it sooner through the same helper and view.
                            ThreadUtils.runOnMainDelayed(new RemoveViewRunnable(helper, view), 4000L);
                        }
                    }
                }
            }
        }

        boolean skip = this.skipCover;
        if (!skip) {
            CoverView coverView = this.owner.wheelGroup.coverView;
            UpdateGameInfoBean.PlayerInfoBean playerInfo = this.player;
            Objects.requireNonNull(coverView);
            if (playerInfo != null) {
                // A missing avatar is replaced by the default image rounded to a
                // CoverView.avatarSize square, and it is stored on the player so later runs reuse
                // it.
                if (playerInfo.getBitmap() == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(coverView.context.getResources(), R.drawable.live_fill_avatar);
                    int avatarSize = CoverView.avatarSize;
                    Bitmap roundedBitmap = BitmapUtils.toRoundBitmap(bitmap, avatarSize, avatarSize);
                    playerInfo.setBitmap(roundedBitmap);
                }

                coverView.player = playerInfo;
                coverView.setVisibility(View.VISIBLE);
                coverView.showingPlayer = true;
                // This runs only when skipCover is false, so selected is always set to false here.
                coverView.selected = skip;
                // The timer starts before invalidate, so the redraw already shows the player that
                // the timer will dismiss.
                coverView.dismissTimer.start();
                coverView.invalidate();
            }
        }
    }

    public RewardDisplayTask(LuckyWheelViewGroup.DrawListener owner, boolean skipCover, UpdateGameInfoBean.PlayerInfoBean player) {
        this.owner = owner;
        this.skipCover = skipCover;
        this.player = player;
    }
}
