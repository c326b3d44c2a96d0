/*
 * Bottom-sheet dialog for becoming a fan by sending the designated fans gift. The constructor
 * checks whether a seated mic user matches the current room's userId. onCreate then inflates the
 * layout, fills in the gift price and image, lets the subclass run afterInject, and queries
 * fan-group info for the avatar, name and fan count. Tapping the become-fan row sends the gift, or
 * opens the top-up flow when the price exceeds the user's gold, or shows a failure toast when no
 * matching seat was found.
 */
package com.obnotro.app.room.room.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.image.ImageLoader;

import com.dallavan.match.common.room.GiftAo;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.FansDialogBean;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.member.BuyAndExchangePopView;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import activity.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

/**
 * 加粉
 */
public abstract class CommonFansDialog extends Dialog {
    public View view;
    public Context mContext;
    /**
     * Set by the constructor from the seat list as it stands at construction time; the click
     * handler reads it to decide between sending and the failure toast.
     */
    public boolean roomInMicro = false; //房主是否在麦上
    /**
     * Filled in by isRoomOwnerInMicro when a matching seat is found and used by sendGift as the
     * gift receiver; stays null when no seat matches.
     */
    private MemberBean roomOwnerBean; //房主信息
    /**
     * Holds the gift price as text for display; the click handler parses it back to an int to
     * compare with the user's gold.
     */
    public String price;

    public ImageView iv_head_pic;
    public TextView tv_name;
    public ImageView iv_fens_gift;
    public TextView tv_gems;
    public TextView tv_fan_number;
    public ImageView iv_big_rule;
    public FrameLayout flLearnMore;
    public FrameLayout flBecomeFan;
    public LinearLayout lin_become_fans;
    public Room_GiftBean fansGift;

    public CommonFansDialog(Context context) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        // Running this here, before onCreate, sets roomOwnerBean as a side effect before any click
        // can reach sendGift.
        this.roomInMicro = isRoomOwnerInMicro();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(mContext);
    }


    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_become_fans, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full-width, content-height sheet pinned to the bottom of the screen, with no dimming
            // behind it.
            params.dimAmount = 0.0F;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }

        iv_head_pic = view.findViewById(R.id.iv_head_pic);
        tv_name = view.findViewById(R.id.tv_name);
        tv_gems = view.findViewById(R.id.tv_gems);
        tv_fan_number = view.findViewById(R.id.tv_fan_number);
        iv_fens_gift = view.findViewById(R.id.iv_fens_gift);
        lin_become_fans = view.findViewById(R.id.lin_become_fans);

        iv_big_rule = view.findViewById(R.id.iv_big_rule);
        flLearnMore = view.findViewById(R.id.fl_learn_more);
        flBecomeFan = view.findViewById(R.id.fl_become_fan);

        // The rule button is wired before the fans-gift check below, so it works even when the
        // rest of setup is skipped.
        iv_big_rule.setOnClickListener(v -> startRulePage());

        fansGift =  RoomManager.getInstance().getFansGift();
        // Without a fans gift, setup stops here: price, afterInject, the fans-info query and the
        // become-fan click listener are all skipped, leaving only the layout and the rule button
        // active.
        if(fansGift == null){
            return;
        }
        price = String.valueOf(fansGift.price);
        tv_gems.setText(price);
        ImageLoader.loadImage(iv_fens_gift, fansGift.url);

        // Runs after the gift fields are filled in, so subclasses can read fansGift and price.
        afterInject();

        // The base queryAccount always returns true; subclasses can override it to skip the
        // network query.
        if(queryAccount())
            queryFansInfo();


        lin_become_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomInMicro) {
                    long gold = SessionAndViewUtils.getRegisterBean(mContext).userInfo.gold;
                    try {
                        // Any exception in this block, such as a parse failure, ends the click
                        // with no action and no message.
                        int price = Integer.parseInt(CommonFansDialog.this.price);
                        // Example: a price of 100 with 80 gold goes to clickExchange; a price of
                        // 100 with 100 or more gold sends the gift.
                        if (price > SessionAndViewUtils.getRegisterBean(app.logproducer.AppContextHolder.context).userInfo.gold) {
                            clickExchange();
                        }else {
                            sendGift();
                        }
                    }catch (Exception e) {

                    }
                } else {
                    ToastUtils.showAppNotificationToast(app.logproducer.AppContextHolder.context.getString(R.string.str_fans_gift_fail));
                }
            }
        });
    }


    public abstract void afterInject();


    public boolean queryAccount(){
        return true;
    }

    /**
     * 房主是否在座位上
     */
    private boolean isRoomOwnerInMicro() {
        // Returns true for the first seat whose user ID equals the current room's userId and
        // stores that seat's user. A null or empty seat list, seats with no user, and empty IDs
        // all lead to false.
        String myUserId = androidx.concurrent.futures.CurrentRoom.get().userId;
        CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
        new Gson().toJson(microBeans);
        if (microBeans == null || microBeans.size() == 0) {
            return false;
        }
        for (int i = 0; i < microBeans.size(); i++) {
            MicroBean microBean = microBeans.get(i);
            if (microBean != null &&
                    microBean.userInfo != null &&
                    !TextUtils.isEmpty(microBean.userInfo.userId) &&
                    microBean.userInfo.userId.equals(myUserId)) {
                roomOwnerBean = microBean.userInfo;
                return true;
            }

        }
        return false;
    }





    private void queryFansInfo() {
        RoomAo roomAo = new RoomAo();
        roomAo.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        roomAo.appId = "YOUR_APP_ID";
        RoomModel.getInstance().queryFansGuildInfo(roomAo, new RetrofitCallback<FansDialogBean>() {
            @Override
            public void onSuccess(FansDialogBean fansDialogBean) {
                // A null response leaves the header views as the layout defines them.
                if (fansDialogBean == null)
                    return;
                ImageLoader.loadAvatarPlaceholder(iv_head_pic, fansDialogBean.anchorHeadImg);
                // str_fan_number is a format string that receives fansNum.
                tv_fan_number.setText(String.format(mContext.getString(R.string.str_fan_number), fansDialogBean.fansNum));
                if (fansDialogBean.anchorNickName != null) {
                    tv_name.setText(fansDialogBean.anchorNickName);
                }
            }
        });
    }



    /**
     * Builds a one-unit gift request addressed to the seated user found by isRoomOwnerInMicro. The
     * click handler calls this only when roomInMicro is true, which is when roomOwnerBean has been
     * set.
     */
    private void sendGift() {
        if (fansGift == null)
            return;
        GiftAo ao = new GiftAo();
        ao.goodsId = fansGift.id;
        ao.goodsVersion = fansGift.version;
        ao.price = String.valueOf(fansGift.price);
        ao.effectDuration = fansGift.effectDuration;
        ao.goodsNum =  "1";
        ao.sendType = 2;
        ao.receiverUserId = roomOwnerBean.userId;
        ao.receiverAppId = roomOwnerBean.appId;
        ao.receiverNickName = roomOwnerBean.userName;
        ao.userId = RoomManager.getMyUserId();
        ao.age = RoomManager.getUserInfo().age;
        ao.genderFlag = RoomManager.getUserInfo().gender;
        ao.identification = RoomManager.getInstance().getRoomData().getIdentification();
        ao.senderNickName = RoomManager.getUserInfo().userName;
        ao.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        ao.nobleLevel = 1;
        com.obnotro.app.room.gift.GiftSender.sendGift(ao, new RetrofitCallback<Map>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed send shows the server's message as a toast and leaves the dialog open.
                ToastUtils.showNotificationToast(mContext, msg);
            }

            @Override
            public void onSuccess(Map map) {
                // On success, the current room's fans flag is set, a "Fans" string event is posted
                // on the default EventBus for other subscribers, and the dialog closes.
                androidx.concurrent.futures.CurrentRoom.get().fans = true;
                EventBus.getDefault().post("Fans");
                dismiss();
            }
        });
    }


    /**
     * 显示弹窗
     */
    @Override
    public void show() {
        // A second show while already visible is ignored, and an exception thrown by super.show is
        // only logged, so callers never see it.
        if (!isShowing()) {
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void startRulePage() {
        ServiceLocator.getService(Yiha_Service.class).startNormalWebviewAndParam(mContext, AppHelpers.fansRulesUrl(), "NO_TITLE");
    }

    private void clickExchange() {

        // When SessionAndViewUtils.isVip() is true, the exchange popup is shown in a FragmentActivity, or the
        // purchase screen opens otherwise. When it is false, the VIP dialog is shown.
        if (SessionAndViewUtils.isVip()) {
            // The pop view is built from the current activity, but it is shown only if that
            // activity is a FragmentActivity, because showing it needs a FragmentManager.
            BuyAndExchangePopView buyAndExchangePopView = new BuyAndExchangePopView(ActivityStack.getInstance().getCurrentActivity());
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity instanceof FragmentActivity) {
                buyAndExchangePopView.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
            } else {
                ServiceLocator.getService(Yiha_Service.class).startPurchaseActivity();
            }
        }else {
            ServiceLocator.getService(Yiha_Service.class).showVipDialog();
        }
    }

    private Room_GiftBean getFansGift(List<Room_GiftMap> giftMaps) {
        if(giftMaps == null || giftMaps.size() == 0)
            return null;
        for (int i = 0; i < giftMaps.size(); i++) {
            if(giftMaps.get(i).goodsDto == null)
                return null;
            if(giftMaps.get(i).goodsDto.isFansGift() )
                return giftMaps.get(i).goodsDto;
        }
        return null;
    }


}
