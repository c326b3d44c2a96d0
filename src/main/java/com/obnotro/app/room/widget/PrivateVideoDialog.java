/*
 * Invitation dialog that shows the inviter's avatar and name, plus a link price fetched through
 * IArgoraService. Accepting compares the user's gold with that price: too little opens the diamond
 * dialog, and enough calls clickTakeSeat on the registered ClickListener. Rejecting only dismisses
 * the dialog.
 */
package com.obnotro.app.room.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.service.agora.IArgoraService;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;
import com.obnotro.app.room.pk.RoomPkInviteClickDispatcher;
import com.obnotro.app.room.pk.RoomPkMultiClickDispatcher;

import kotlinx.coroutines.SessionAndViewUtils;

import app.logproducer.AppContextHolder;
import app.image.ImageLoader;

import listener.UserIdListener;

import locator.ServiceLocator;

public class PrivateVideoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private InviteRoomMsg mInviteRoomMsg;
    private int price;

    public PrivateVideoDialog(Context context, InviteRoomMsg inviteRoomMsg) {
        super(context, R.style.app_custom_dialog);
        this.context = context;
        this.mInviteRoomMsg = inviteRoomMsg;
        // initView looks up views in this layout, so the content view must be set before it runs.
        setContentView(R.layout.dialog_privatevideo);
        initView();
    }

    private void initView() {
        ImageView iv_top = findViewById(R.id.iv_top);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_price = findViewById(R.id.tv_price);
        findViewById(R.id.tv_reject).setOnClickListener(new RoomPkInviteClickDispatcher(this,2));
        findViewById(R.id.ll_take).setOnClickListener(new RoomPkMultiClickDispatcher(this,6));

        ImageLoader.loadPicPlaceholder(iv_top,mInviteRoomMsg.avatarUrl);
        tv_name.setText(mInviteRoomMsg.username);

        String senderAppId = mInviteRoomMsg.senderAppId;
        String senderUserId = mInviteRoomMsg.senderUserId;
        // The price arrives as text in the listener's uid argument; it is parsed to an int for the
        // gold check and shown in the label. If parsing fails, the exception is swallowed, price
        // keeps its old value and the label stays unchanged.
        ServiceLocator.get(IArgoraService.class).getLinkPrice(senderAppId, senderUserId, new UserIdListener() {
            @Override
            public void getUserId(String uid, String name) {
                try {
                    price = Integer.parseInt(uid);
                    tv_price.setText(AppContextHolder.appContext.getString(R.string.str_price_min,String.valueOf(uid)));
                } catch(Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_take) {
            // Dismissed first in both outcomes of the gold check.
            dismiss();
            // price stays 0 until the lookup succeeds, so a take before then passes unless gold is
            // negative.
            if(SessionAndViewUtils.getCurrentUser().gold < price) {
                ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
                return;
            }
            if(clickListener != null) {
                clickListener.clickTakeSeat();
            }
        } else if(v.getId() == R.id.tv_reject) {
            dismiss();
        }
    }

    public interface ClickListener{
        void clickTakeSeat();
    }

    /**
     * May be null; a take then only dismisses after the gold check.
     */
    public ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
