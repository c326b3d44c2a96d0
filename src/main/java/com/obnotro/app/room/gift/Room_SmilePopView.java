/*
 * A bottom-anchored dialog shows emoji goods as a horizontally paged grid of two rows and four
 * columns. The raw giftMaps list is reordered by converData into mData, which feeds the adapter;
 * refresh repeats that step with a new list. Tapping an item calls sendSmile. It builds a chat
 * message from the current user and room, posts it locally through EventBus, then sends a
 * serialized copy to the server. When the server accepts it, a MsgSmileEvent is posted and the
 * OnSmileSendListener is called. The dialog dismisses itself right after starting the send.
 */
package com.obnotro.app.room.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.user.UserInfoBean;
import app.gift.widget.CamdyImageView;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.MsgSmileEvent;
import app.gift.GiftLinearSnapHelper;
import com.obnotro.app.room.gift.snaprecycleview.transform.InvertRowColumnDataTransform;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.chat.CloneObjectUtils;
import com.obnotro.app.room.room.chat.RoomChatModel;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;
import whh.gift.indicator.CircleRecyclerPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

import app.storage.ClickThrottle;
import app.storage.DisplayMetricsUtil;

public class Room_SmilePopView extends Dialog implements View.OnClickListener {
    private static final String URL_HELP = "https://hybrid.h5host.example/web/purchase-help/index.html";
    private Context mContext;
    private AnimatorSet animatorSet;
    private RecyclerView mRecyclerView;
    private GiftViewApdater giftAdapter;
    /**
     * Holds the reordered form of giftMaps that the adapter actually shows; it is rebuilt whenever
     * converData runs.
     */
    private List<Room_GiftMap> mData;
    /**
     * The unordered input list, kept public and replaced by refresh.
     */
    public List<Room_GiftMap> giftMaps;
    public MemberBean memberBean;
    private OnSmileSendListener onSmileSendListener;


    public void setOnSmileSendListener(OnSmileSendListener onSmileSendListener) {
        this.onSmileSendListener = onSmileSendListener;
    }


    public interface OnSmileSendListener {

        void onSendSuccess();
    }

    /**
     * Only stores the inputs; views are looked up later in onCreate, after the content view
     * exists.
     */
    public Room_SmilePopView(Context context, List<Room_GiftMap> goodsDtoList, MemberBean memberBean) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.giftMaps = goodsDtoList;
        this.memberBean = memberBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_popview_smile);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        // 设置Dialog的位置、宽高
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of zero leaves the content behind the dialog undimmed while the sheet
            // is open.
            lp.dimAmount = 0f;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }

        // This must run after setContentView, because afterInject looks up views that only exist
        // once the layout is inflated.
        afterInject();
    }

    private void cancelAnim() {
        if(animatorSet != null){
            animatorSet.cancel();
        }
    }

    /**
     * The transform takes column then row, the reverse of this method's parameters, so
     * converData(2, 4) builds InvertRowColumnDataTransform(4, 2). A null or empty input gives a
     * fresh empty list, so the adapter never receives null.
     */
    private void converData(int row, int column) {
        if (giftMaps != null && giftMaps.size() > 0) {
            InvertRowColumnDataTransform transform = new InvertRowColumnDataTransform(column, row);
            mData = transform.transform(giftMaps);
        } else {
            mData = new ArrayList<>();
        }
    }

    // 将drawable资源绘制为位图
    private Bitmap getBitmap(int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void afterInject() {
        mRecyclerView = findViewById(R.id.recyclerView_smile);
        mRecyclerView.setHasFixedSize(true);

        // A span count of 2 on a horizontal grid means two rows that scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The screen width is split into four columns, so a 1080-pixel-wide screen gives items 270
        // pixels wide.
        int itemWidth = DisplayMetricsUtil.getScreenWidth() / 4;
        // Two rows and four columns match the span count above and the width split, so one page
        // holds eight items.
        converData(2, 4);
        giftAdapter = new GiftViewApdater(R.layout.a_popview_smile_item, mData, itemWidth);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's reordered data, not giftMaps.
                Room_GiftMap goodsDto = (Room_GiftMap) adapter.getData().get(position);
                // Entries without goodsDto are ignored, since sendSmile reads effect, extendType
                // and title from it.
                if (goodsDto == null || goodsDto.goodsDto == null) {
                    return;
                }
                reportSmileClick(goodsDto);
                sendSmile(goodsDto);
            }
        });

        mRecyclerView.setAdapter(giftAdapter);

        GiftLinearSnapHelper horSnapHelper = new GiftLinearSnapHelper();
        horSnapHelper.state.gravity = Gravity.CENTER;
        // The lane count of 4 is the same column count used for itemWidth and the page indicator;
        // these values must change together.
        horSnapHelper.state.lanes = 4;
        horSnapHelper.attachToRecyclerView(mRecyclerView);
        horSnapHelper.enabled = true;

        CircleRecyclerPageIndicator secondIndicator = findViewById(R.id.second_page_indicator);
        secondIndicator.setRecyclerView(mRecyclerView);
        // The indicator needs the same four columns to count pages correctly.
        secondIndicator.setPageColumn(4);
    }

    private void reportSmileClick(Room_GiftMap goodsDto) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("Emoji_name", String.valueOf(goodsDto.goodsDto.title));
    }

    /**
     * 发送表情
     */
    private void sendSmile(Room_GiftMap goodsDto) {
        // The current user comes from the registered session and the room from RoomManager, so a
        // room must already be joined before a smile is sent.
        UserInfoBean myInfo = SessionAndViewUtils.getRegisterBean(getContext()).userInfo;
        RoomAo roomData = RoomManager.getInstance().getRoomData().getRoomAo();
        RoomChatCommentAo comm = new RoomChatCommentAo();
        ChatResMessage resMessage = new ChatResMessage(1);
        resMessage.setMsgType(2600);
        resMessage.setNickName(myInfo.nickname);
        resMessage.setUserName(myInfo.nickname);
        resMessage.setUserId(myInfo.userId);
        resMessage.setAvater(myInfo.headImg);
        resMessage.setAge(myInfo.getAge());
        resMessage.setGenderFlag(myInfo.sex);
        resMessage.setUid(myInfo.id);
        resMessage.setSenderAppId(myInfo.appId);
        resMessage.setSenderUserId(myInfo.userId);
        resMessage.setRoomId(roomData.roomId);
        resMessage.setEffect(goodsDto.goodsDto.effect);
        resMessage.setExtendType(goodsDto.goodsDto.extendType);
        resMessage.setStarResource(myInfo.starResource);

        // Some extendType values carry a result picked on the client and sent inside the message.
        // Type 5 gives three digits, each from 0 to 8 because nextInt(9) excludes 9, for example
        // "407". Type 6 gives 1 to 6, and type 10 gives 1 to 3. Other types leave the result
        // unset.
        if (goodsDto.goodsDto.extendType == 5) {
            Random random = new Random();
            String gift = "";
            for (int i = 0; i < 3; i++) {
                gift += random.nextInt(9);
            }
            resMessage.setResult(gift);
        } else if (goodsDto.goodsDto.extendType == 6) {
            Random random = new Random();
            resMessage.setResult(String.valueOf(random.nextInt(6) + 1));
        } else if (goodsDto.goodsDto.extendType == 10) {
            Random random = new Random();
            resMessage.setResult(String.valueOf(random.nextInt(3) + 1));

        }


        // The message is posted locally before the network send, so the local chat sees it whether
        // or not the server later accepts it.
        EventBus.getDefault().post(resMessage);
        // The clone is serialized so that setting asy to 0 does not change the object already
        // posted on EventBus.
        ChatResMessage mNewMsg = CloneObjectUtils.cloneObject(resMessage);
        mNewMsg.asy = 0;
        comm.msg = new Gson().toJson(mNewMsg);
        comm.roomId = roomData.roomId;
        comm.userId = myInfo.userId;

        // Only onSuccess is overridden here, so the MsgSmileEvent and the listener call happen
        // only after the server accepts the message.
        new RoomChatModel().sendMsg(comm, new RetrofitCallback<Map>() {
            @Override public void onSuccess(Map result) {
                MsgSmileEvent sendGiftEvent = new MsgSmileEvent();
                sendGiftEvent.setUid(myInfo.id);
                sendGiftEvent.setEffect(goodsDto.goodsDto.effect);
                sendGiftEvent.setExtendType(goodsDto.goodsDto.extendType);
                EventBus.getDefault().post(sendGiftEvent);
                if (onSmileSendListener != null) {
                    onSmileSendListener.onSendSuccess();
                }
            }
        });

        // The dialog is dismissed without waiting for the reply. The callback still runs later
        // with the captured goodsDto and myInfo.
        dismiss();
    }

    private void startAnim(View target) {
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.8f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(900);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
    }


    /**
     * If refresh runs before onCreate, giftAdapter is still null and only mData is rebuilt.
     * afterInject then converts giftMaps again, so the new list is still the one shown.
     */
    public void refresh(List<Room_GiftMap> goodsDtoList) {
        giftMaps = goodsDtoList;
        converData(2,4);
        if(giftAdapter != null){
            giftAdapter.setNewData(mData);
        }
    }


    /**
     * Binds each emoji cell at the fixed width computed in afterInject.
     */
    public class GiftViewApdater extends BaseQuickAdapter<Room_GiftMap, BaseViewHolder> {
        private int itemWidth;

        public GiftViewApdater(int layoutResId, List<Room_GiftMap> data, int width) {
            super(layoutResId, data);
            this.itemWidth = width;
        }

        @Override
        public void convert(BaseViewHolder helper, Room_GiftMap item) {
            if (item == null) {
                return;
            }
            // Holders are not recycled, so every cell keeps its own views; the width is still set
            // on each bind.
            helper.setIsRecyclable(false);
            helper.itemView.getLayoutParams().width = itemWidth;
            // An item without goodsDto keeps whatever its layout shows by default.
            if (item.goodsDto != null) {
                SVGAImageView svgaImageView = helper.getView(R.id.svgaImageView);
                CamdyImageView camdyImageView = helper.getView(R.id.camdyImageView);
                TextView title = helper.getView(R.id.smile_title);
                title.setText(item.goodsDto.title);
                ImageLoader.loadPicPlaceholder(camdyImageView, item.goodsDto.url);
            }
        }

    }
}
