/*
 * Fills the float-screen banner layout from one message: background animation, avatar, title,
 * description and an optional gift image with its count. By message type it also shows a row of up
 * to four avatars (type 1) or a goods reward line (type 3). The base class has already inflated,
 * attached and timed the view when loadData runs from the constructor. A go button appears only
 * when checkGo allows it. Tapping it may post a ComFloatEvent and then enters the message's room.
 */
package com.obnotro.app.room.room.float_screen;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.match.common.room.OvalImageView;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.message.pojo.ComFloatBean;
import com.dallavan.match.message.pojo.ComFloatBeanExtraBean;
import com.dallavan.match.message.pojo.ComFlostBeanExtraInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.EventBusBean.ComFloatEvent;
import com.obnotro.app.room.room.main.LiveRoomActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import activity.ActivityStack;
import org.greenrobot.eventbus.EventBus;
import media.svga.SvgaLoader;
import app.image.ImageLoader;
import app.image.RtlUtils;

public class ComFloatView extends FloatBaseView {

    public ComFloatView(Activity activity, ComFloatBean comFloatBean) {
        super(activity);
        loadData(comFloatBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.floating_com_screen_layout;
    }

    /**
     * The go button needs both a room id and a cname. Any nonzero type then allows it, while type
     * 0 allows it only when roomId differs from RoomManager's getMyRoomId.
     */
    private boolean checkGo(ComFloatBean comFloatBean) {
        if (TextUtils.isEmpty(comFloatBean.roomId)) {
            return false;
        } else if (TextUtils.isEmpty(comFloatBean.cname)) {
            return false;
        } else if (comFloatBean.type != 0) {
            return true;
        }

        return !TextUtils.equals(comFloatBean.roomId, RoomManager.getInstance().getMyRoomId());
    }

    public void loadData(final ComFloatBean comFloatBean) {
        ImageView giftDrawImg = contentView.findViewById(R.id.float_screen_gift_img);
        TextView giftDrawNum = contentView.findViewById(R.id.float_screen_gift_num);
        OvalImageView imageView = contentView.findViewById(R.id.float_screen_avatar);
        TextView playUserName = contentView.findViewById(R.id.float_screen_send_name);
        TextView desc = contentView.findViewById(R.id.float_screen_get_name);
        ImageView goImage = contentView.findViewById(R.id.float_screen_go);
        SVGAImageView svgaImage = contentView.findViewById(R.id.float_screen_svga);

        final LinearLayout llGiftDescription = contentView.findViewById(R.id.ll_gift_descripition);
        // The description row is hidden by default; only the type 3 branch with a goods URL shows
        // it.
        llGiftDescription.setVisibility(View.GONE);
        String url = AppConfigLookup.getConfigValue("float_screen_url");
        // A null config value fails the instanceof test, so both null and empty fall back to the
        // built-in animation address.
        if (!(url instanceof String) || TextUtils.isEmpty(url)) {
            url = "http://video.floatcdn.example/assets/n20201014/float_screen_bg.svga";
        }
        SvgaLoader.playUrl(curActivity, url, svgaImage);


        ImageLoader.loadAvatarPlaceholder(imageView, comFloatBean.triggerAvatar);

        if (!TextUtils.isEmpty(comFloatBean.title)) {
            playUserName.setVisibility(View.VISIBLE);
            playUserName.setText(comFloatBean.title);
        } else {
            playUserName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comFloatBean.desc)) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(comFloatBean.desc);
        } else {
            desc.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(comFloatBean.imageUrl)) {
            giftDrawImg.setVisibility(View.GONE);
            giftDrawNum.setVisibility(View.GONE);
        } else {
            giftDrawImg.setVisibility(View.VISIBLE);
            ImageLoader.loadPicPlaceholder(giftDrawImg, comFloatBean.imageUrl);

            // The count is visible only for a positive showNum, but its text is set either way. A
            // showNum of 3 reads "x3", or "3x" in right-to-left layouts.
            giftDrawNum.setVisibility(comFloatBean.showNum > 0 ? View.VISIBLE : View.GONE);
            if (RtlUtils.isRtlLayout(curActivity)) {
                giftDrawNum.setText(comFloatBean.showNum + "x");
            } else {
                giftDrawNum.setText("x" + comFloatBean.showNum);
            }
        }

        if (checkGo(comFloatBean)) {// type为0时只在非本人房间显示
            goImage.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.float_screen_go).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tap does nothing when no activity is tracked.
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    int pos = 1;
                    try {
                        // A cname such as "abc_3" gives position 3. One with no underscore or a
                        // non-numeric second part throws, the exception is caught, and the default
                        // 1 is kept.
                        pos = Integer.parseInt(comFloatBean.cname.split("_")[1]);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // For nonzero types the event carrying type and gameType is posted one second
                    // later on the click thread's looper, whether or not the room is entered
                    // below.
                    if (comFloatBean.type != 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //发送浮屏事件
                                EventBus.getDefault().post(new ComFloatEvent(comFloatBean.type, comFloatBean.gameType));
                            }
                        }, 1000);
                    }

                    // On the own-room message inside LiveRoomActivity, only the event is posted
                    // and the room is not entered again. Type 0 own-room messages never reach here
                    // because checkGo hides the button.
                    if (activity instanceof LiveRoomActivity && TextUtils.equals(comFloatBean.roomId, RoomManager.getInstance().getMyRoomId())) {
                        return;
                    }
                    // The entry position is reset to 0 before entering, and the password flag
                    // passed on is needPassword == 1.
                    RoomManager.getInstance().setEnterRoomFromPos(0);
                    RoomManager.getInstance().enterRoom(curActivity, "", comFloatBean.roomId, pos, comFloatBean.needPassword == 1);
                }
            });
        } else {
            goImage.setVisibility(View.GONE);
        }
        if (comFloatBean.type == 1) {
            imageView.setStrokeWidth(0);
            contentView.findViewById(R.id.ll_common).setBackgroundResource(R.drawable.shape_24r_ffb240_ff9357);
            contentView.findViewById(R.id.parent_game).setVisibility(View.VISIBLE);
            List<ImageView> ivList = new ArrayList<>();
            ImageView iv0 = contentView.findViewById(R.id.iv_0);
            ImageView iv1 = contentView.findViewById(R.id.iv_1);
            ImageView iv2 = contentView.findViewById(R.id.iv_2);
            ImageView iv3 = contentView.findViewById(R.id.iv_3);
            ivList.add(iv0);
            ivList.add(iv1);
            ivList.add(iv2);
            ivList.add(iv3);
            if (!TextUtils.isEmpty(comFloatBean.extra)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<ComFloatBeanExtraBean>>() {
                }.getType();
                // Gson reads extra as a JSON array of ComFloatBeanExtraBean entries.
                List<ComFloatBeanExtraBean> list = gson.fromJson(comFloatBean.extra, type);
                if (list != null && list.size() > 0) {
                    // Only the first four entries are shown. With two entries, iv_0 and iv_1
                    // become visible with their headImg, while iv_2 and iv_3 keep the visibility
                    // the layout gives them.
                    for (int i = 0; i < 4; i++) {
                        if (i < list.size()) {
                            ivList.get(i).setVisibility(View.VISIBLE);
                            ImageLoader.loadPicPlaceholder(ivList.get(i), list.get(i).getHeadImg());
                        }
                    }
                }
            }
        } else if (comFloatBean.type == 3) {
            ComFlostBeanExtraInfoBean data = comFloatBean.extraInfo;
            // Type 3 swaps the description for the goods line, showing reward and "x" plus
            // goodsNum, but only when goodsUrl is present. The game row is hidden either way.
            if (data != null && !TextUtils.isEmpty(data.goodsUrl)) {
                llGiftDescription.setVisibility(View.VISIBLE);
                desc.setVisibility(View.GONE);
                TextView tvBeanNum = contentView.findViewById(R.id.tv_bean_num);
                ImageView ivH5 = contentView.findViewById(R.id.iv_gift_url);
                TextView tvH5 = contentView.findViewById(R.id.iv_gift_num);

                ImageLoader.loadPicPlaceholder(ivH5, data.goodsUrl);
                tvBeanNum.setText(String.valueOf(data.reward));
                tvH5.setText("x" + data.goodsNum);
            }
            contentView.findViewById(R.id.parent_game).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.parent_game).setVisibility(View.GONE);
        }

    }


}
