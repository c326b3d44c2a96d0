/*
 * Shows a lucky gift award, with its cover image, count and value, in a full-width dialog that
 * touching outside does not close. Pressing the get button closes the dialog and enters the room
 * in luckyRoomInfo, unless the press is throttled as a rapid repeat. On the first such press, it
 * also posts the award bean on EventBus and stores a flag so this is not repeated.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.home.data.LuckyAwardBean;
import com.obnotro.app.room.home.data.LuckyRoomInfo;
import com.obnotro.app.room.room.RoomManager;

import dialog.BaseDialog;
import app.logproducer.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.storage.ClickThrottle;
import app.storage.RoomGuideStore;

public class LuckyGiftSendDialog extends BaseDialog {
    private LuckyAwardBean luckyAwardBean;
    private LuckyRoomInfo luckyRoomInfo;

    public LuckyGiftSendDialog(Context context, LuckyAwardBean luckyAwardBean, LuckyRoomInfo luckyRoomInfo) {
        super(context);
        this.luckyAwardBean = luckyAwardBean;
        this.luckyRoomInfo = luckyRoomInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_layout;
    }

    @Override
    public int getDialogWidth() {
        return DisplayUtils.getScreenWidth(mContext);
    }

    @Override
    public void afterInject() {
        // The user must press the get button, since touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);
        ImageView gift_cover = findViewById(R.id.gift_cover);
        TextView gift_number = findViewById(R.id.gift_number);
        TextView gift_value = findViewById(R.id.gift_value);
        TextView gift_get = findViewById(R.id.gift_get);
        ImageLoader.loadPicPlaceholder(gift_cover, luckyAwardBean.goodsUrl);
        // The count gets an x prefix, so goodsNum 3 shows "x3"; the value is turned into text by
        // joining it to an empty string.
        gift_number.setText("x" + luckyAwardBean.goodsNum);
        gift_value.setText("" + luckyAwardBean.goodsValue);
        gift_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat presses return before anything else, so a double tap does not enter
                // the room twice.
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                dismiss();
                Log.e("roomGuide", "     0000000");
                // mContext must be an Activity here or the cast throws; needPassword counts as
                // true only when it equals 1.
                RoomManager.getInstance().enterRoom((Activity) mContext, "", luckyRoomInfo.roomId, luckyRoomInfo.streamType, luckyRoomInfo.needPassword == 1);
                // Show the lucky gift guide only once
                if (RoomGuideStore.getBoolean(AppContextHolder.context, "show_lucky_guide", true)) {
                    Log.e("roomGuide", "     000011111");
                    EventBus.getDefault().post(luckyAwardBean);
                    RoomGuideStore.putBoolean(AppContextHolder.context, "show_lucky_guide", false);
                }
            }
        });
    }
}
