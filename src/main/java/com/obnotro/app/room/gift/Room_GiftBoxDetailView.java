/*
 * A centred dialog that lists blind box gift details for one send serial number. The constructor
 * stores the id and calls init. init inflates the layout, sizes the window, runs afterInject to
 * wire the views and adapter, and then calls requestData. The request's success callback replaces
 * the adapter's data. The adapter is created before the request goes out, and the callback's null
 * check covers it being absent.
 */
package com.obnotro.app.room.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.GiftAo;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.member.MicroActionAdapterDecoration;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import app.image.ImageLoader;
import app.storage.DisplayMetricsUtil;

public class Room_GiftBoxDetailView extends Dialog {

    private Context mContext;

    private RecyclerView recyclerView_gift_detail_item;
    private TextView giftDetailTitle;
    /**
     * The giftId constructor argument, sent to the server as serialId.
     */
    private String sendGiftSerialNum;
    private LinearLayoutManager layoutManager;

    public Room_GiftBoxDetailView(Context context, String giftId) {
        super(context, R.style.center_dialog);
        this.mContext = context;
        this.sendGiftSerialNum = giftId;
        init();
    }

    /**
     * Asks for the blind box details of the current user and this serial. Only onSuccess is
     * overridden; it replaces the whole list with the response.
     */
    private void requestData() {
        GiftAo ao = new GiftAo();
        ao.userId = RoomManager.getMyUserId();
        ao.serialId = sendGiftSerialNum;
        Room_GiftProxy.listBlindBoxDetailsVc(ao, new RetrofitCallback<List<Room_GiftBean>>() {
            @Override
            public void onSuccess(List<Room_GiftBean> data) {
                if (actionAdapter != null) {
                    actionAdapter.setNewData(data);
                }
            }
        });
    }

    /**
     * Null until afterInject creates it.
     */
    private GiftItemApdater actionAdapter;

    public int getLayoutId() {
        return R.layout.a_popview_gift_detail;
    }

    /**
     * Finds the title and list views and makes the back control dismiss the dialog. The list is
     * set up vertically with an item decoration and an adapter that starts with no data.
     */
    public void afterInject(View view) {

        giftDetailTitle = view.findViewById(R.id.gift_detail_title);

        view.findViewById(R.id.gift_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                dismiss();
            }
        });
        recyclerView_gift_detail_item = view.findViewById(R.id.recyclerView_gift_detail_item);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_gift_detail_item.setLayoutManager(layoutManager);
        recyclerView_gift_detail_item.addItemDecoration(new MicroActionAdapterDecoration(mContext));
        actionAdapter = new GiftItemApdater(R.layout.a_popview_gift_box_detail_item, null);
        recyclerView_gift_detail_item.setAdapter(actionAdapter);

    }



    /**
     * Each row shows drawDetail as the coin text, plus the receiver's nickname and avatar.
     */
    public class GiftItemApdater extends BaseQuickAdapter<Room_GiftBean, BaseViewHolder> {

        public GiftItemApdater(int layoutResId, List<Room_GiftBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Room_GiftBean item) {

            helper.setText(R.id.gift_coins, item.drawDetail);
            helper.setText(R.id.gift_user_name, item.receiverNickName);
            ImageLoader.loadAvatarPlaceholder( ((ImageView) helper.getView(R.id.gift_user_image)) ,item.receiverHeadImg);

        }
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(getLayoutId(), null);
        setContentView(view);
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For a 1080 x 2400 px screen, the dialog is 864 px wide and 1200 px tall.
        int mScreenWidth = (int) (DisplayMetricsUtil.getScreenWidth() * 0.8);
        int mScreenHeight = (int) (DisplayMetricsUtil.getScreenHeight() * 0.5);
        lp.width = mScreenWidth;
        lp.height = mScreenHeight;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Views and the adapter must exist before requestData, so that the response has a list to
        // fill.
        afterInject(view);
        requestData();
    }


}
