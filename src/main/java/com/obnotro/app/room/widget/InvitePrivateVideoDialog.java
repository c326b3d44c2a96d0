/*
 * Dialog presenting a private-video invite with the sender's avatar and name. It fetches the link
 * price asynchronously from the IArgoraService. Accepting dismisses the dialog, then opens the
 * diamond dialog if the current user's gold is below the fetched price, or otherwise notifies the
 * ClickListener. Rejecting only dismisses.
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

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

import locator.ServiceLocator;

import listener.UserIdListener;

import app.logproducer.AppContextHolder;

public class InvitePrivateVideoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    public ClickListener clickListener;
    private InviteRoomMsg mInviteRoomMsg;
    /**
     * Stays 0 until the price callback parses a number, so accepting before then compares gold
     * against 0.
     */
    private int price;

    public InvitePrivateVideoDialog(Context context, InviteRoomMsg mInviteRoomMsg) {
        super(context, R.style.app_custom_dialog);
        this.context = context;
        this.mInviteRoomMsg = mInviteRoomMsg;
        setContentView(R.layout.dialog_privatevideo_invite);

        ImageView iv_top = findViewById(R.id.iv_top);
        TextView tv_name = findViewById(R.id.tv_name);
        View tv_reject = findViewById(R.id.tv_reject);
        View ll_take = findViewById(R.id.ll_take);
        tv_reject.setOnClickListener(this);
        ll_take.setOnClickListener(this);
        ImageLoader.loadPicPlaceholder(iv_top, mInviteRoomMsg.avatarUrl);
        tv_name.setText(mInviteRoomMsg.username);
        TextView tv_price = findViewById(R.id.tv_price);
        ServiceLocator.getService(IArgoraService.class).getLinkPrice(mInviteRoomMsg.senderAppId, mInviteRoomMsg.senderUserId, new UserIdListener() {
            @Override
            public void getUserId(String price, String status) {
                try {
                    // A non-numeric price throws here and is swallowed, leaving both the field and
                    // the price text unchanged.
                    InvitePrivateVideoDialog.this.price = Integer.parseInt(price);
                    tv_price.setText(AppContextHolder.context.getString(R.string.str_price_min, String.valueOf(price)));
                } catch (Exception e) {

                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_take) {
            dismiss();
            // Example: with price 30, gold 20 opens the diamond dialog, while gold 30 calls
            // clickTakeSeat.
            if (SessionAndViewUtils.getCurrentUser().gold < price) {
                ServiceLocator.getService(Yiha_Service.class).showDiamondDialog();
            } else {
                // The listener is optional and may be set through setClickListener or the public
                // field; without it, accepting only dismisses.
                if (clickListener != null) {
                    clickListener.clickTakeSeat();
                }
            }

        } else if (view.getId() == R.id.tv_reject) {
            dismiss();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void clickTakeSeat();
    }
}
