/*
 * Shows a confirmation dialog for gifting a prop to another user. afterInject fills in the
 * recipient's avatar, name and ID and the gift's image, title, rounded price and duration, then
 * wires up the cancel and confirm buttons. Confirm builds a Room_CreateOrderAo from the session
 * user, the prop and the recipient, and sends it through Room_PurchaseProxy.buyPropVc. On success
 * this dialog closes and Yiha_SendGiftSuccessPop opens. One error code closes it and opens a
 * recharge prompt, and any other error shows the server message as a toast.
 */
package com.obnotro.app.room.store;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.ScaleAnimDialog;
import com.obnotro.app.room.R;
import com.obnotro.app.room.RoomActivityMgr;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.purchase.data.Room_CreateOrderAo;
import com.obnotro.app.room.purchase.data.Room_Order;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.room.data.SearchUserBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import dialog.BaseDialog;

import java.math.BigDecimal;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

public class Yiha_SendGiftFriendsDialog extends BaseDialog {
    private SearchUserBean searchUserBeans;
    private PropDetailBean propDetailBean;
    private Room_GiftMap room_giftMap;
    /**
     * Used only to fill the order request's orderType; nothing else in the dialog reads it.
     */
    private int orderType;

    public Yiha_SendGiftFriendsDialog(Context context, Room_GiftMap room_giftMap, PropDetailBean propDetailBean, SearchUserBean searchUserBeans, int orderType) {
        super(context);
        this.room_giftMap = room_giftMap;
        this.searchUserBeans = searchUserBeans;
        this.propDetailBean = propDetailBean;
        this.orderType = orderType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_gift_friends;
    }

    @Override
    public void afterInject() {
        ImageView iv_friends_img = findViewById(R.id.iv_friends_img);
        TextView tv_friends_name = findViewById(R.id.tv_friends_name);
        TextView tv_friends_id = findViewById(R.id.tv_friends_id);
        // searchUserBeans, room_giftMap and propDetailBean are read here without null checks, so
        // all three must be non-null before the dialog is shown.
        ImageLoader.loadAvatarPlaceholder(iv_friends_img, searchUserBeans.headImg);
        tv_friends_name.setText(searchUserBeans.nickName);
        // %d prints uid as a plain decimal, so a uid of 1024 shows as "ID: 1024".
        tv_friends_id.setText(String.format("ID: %d", searchUserBeans.uid));
        ImageView iv_gift_img = findViewById(R.id.iv_gift_img);
        TextView tv_gift_name = findViewById(R.id.tv_gift_name);
        TextView tv_gift_time = findViewById(R.id.tv_gift_time);
        TextView tv_gift_price = findViewById(R.id.tv_gift_price);
        // The gift image and title are set only when goodsDto is present.
        Room_GiftBean room_giftBean = room_giftMap.goodsDto;
        if (room_giftBean != null) {
            ImageLoader.loadPicPlaceholder(iv_gift_img, room_giftBean.url);
            tv_gift_name.setText(room_giftBean.title);
        }
        // The price is rounded half-up to a whole number by zerozTrans, so 12.5 shows as "13" and
        // 12.4 as "12".
        tv_gift_price.setText(zerozTrans(Double.valueOf(propDetailBean.price)));
        // The charm value comes first, followed by the localized days label.
        tv_gift_time.setText(propDetailBean.charm + mContext.getString(R.string.str_days));
        findViewById(R.id.tv_send_friends_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not close the dialog itself, so it stays open until the server answers and
        // remains open after an ordinary error.
        findViewById(R.id.tv_send_friends_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGiftFriends();
            }
        });

    }

    private void sendGiftFriends() {

        Room_CreateOrderAo ao = new Room_CreateOrderAo();
        // Assumes a registered session with userInfo exists, since the chain is dereferenced
        // directly.
        ao.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId;
        ao.goodsId = propDetailBean.propId;
        ao.payWay = 5;
        ao.orderType = orderType;
        // The recipient is identified by userId plus appId from the search result, not by the uid
        // shown on screen.
        ao.receiverUserId = searchUserBeans.userId;
        ao.receiverAppId = searchUserBeans.appId;
        Room_PurchaseProxy.buyPropVc(ao, new RetrofitCallback<Room_Order>() {

            @Override
            public void onSuccess(Room_Order order) {
                dismiss();
                // The popup receives the same gift map and position 0.
                new Yiha_SendGiftSuccessPop(mContext, room_giftMap, 0).show();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // super.onError always runs first; only this code switches to the recharge prompt,
                // and every other code just toasts msg.
                if (code == 3002003) {
                    dismiss();
                    notEnoughCoins();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable ex) {
                // Exceptions go only to the base callback, and the dialog stays open with no
                // toast.
                super.onException(ex);
            }
        });
    }


    /**
     * Parses the decimal text from String.valueOf, then rounds half-up to scale 0, so 2.5 gives
     * "3", 2.49 gives "2" and -2.5 gives "-3"; null, NaN and infinity all give "0".
     */
    public static String zerozTrans(Double resources) {
        if (resources == null || resources.isInfinite() || resources.isNaN())
            return "" + 0;
        BigDecimal big = new BigDecimal(String.valueOf(resources));
        //四舍五入到整数位。
        big = big.setScale(0, BigDecimal.ROUND_HALF_UP);
        return big.toString();
    }

    public void notEnoughCoins() {
        // The prompt is skipped when there is no context or when the context is an Activity that
        // is finishing.
        if (mContext == null)
            return;
        boolean enable = true;
        if (mContext instanceof Activity) {
            boolean isFinishing = ((Activity) mContext).isFinishing();
            if (isFinishing)
                enable = false;
        }
        if (enable) {
            final ScaleAnimDialog dialog = new ScaleAnimDialog(mContext);
            // The layout uses the emoji logo and description text but hides the title.
            dialog.ivLogo.setImageResource(R.drawable.live_dialog_sweat_emoji);
            dialog.ivLogo.setVisibility(View.VISIBLE);
            dialog.tvTitle.setVisibility(View.GONE);

            int resId = R.string.str_not_enough_coins_want_to_recharge;
            int resIdBtn = R.string.str_recharge;

            dialog.tvDesc.setText(resId);
            dialog.tvDesc.setVisibility(View.VISIBLE);
            ScaleAnimDialog.StartClickListener startClickListener = new ScaleAnimDialog.StartClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    // Recharge closes the prompt first, then opens the purchase screen with
                    // mContext as the Activity.
                    RoomActivityMgr.startPurchaseActivity((Activity) mContext);
                }
            };
            // The start and end buttons are labelled only when the dialog provides them, but their
            // listeners are assigned either way.
            if (dialog.tvStart != null) {
                dialog.tvStart.setText(resIdBtn);
                dialog.tvStart.setVisibility(View.VISIBLE);
            }
            dialog.startClickListener = startClickListener;
            ScaleAnimDialog.EndClickListener endClickListener = new ScaleAnimDialog.EndClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            };
            if (dialog.tvEnd != null) {
                dialog.tvEnd.setText(R.string.str_cancel);
                dialog.tvEnd.setVisibility(View.VISIBLE);
            }
            dialog.endClickListener = endClickListener;
            dialog.show();
        }


    }
}
