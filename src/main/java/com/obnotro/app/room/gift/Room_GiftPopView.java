/*
 * Builds the panel's views in onCreate and redraws them through refresh, which show and each
 * setter call; refresh returns early until onCreate has made the adapter, so setters called before
 * the first show only store their value. refresh rebuilds the shown list from RoomManager's cached
 * tab list, picks the selected cell, marks the active tab and fills in the receiver name and gold.
 * sendGift packs the selected goods and the picked count into a GiftAo, posts it through
 * GiftSender, and on success writes the returned senderGold into the saved register bean and the
 * gold label.
 */
package com.obnotro.app.room.gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.user.RegisterBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.adapter.GiftViewApdater;
import com.obnotro.app.room.home.data.LuckyAwardBean;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.logproducer.AppContextHolder;
import kotlinx.coroutines.SessionAndViewUtils;

/**
 * The room's gift panel: the gift, box and event tabs that GiftUtils cached, a 4-column grid, the
 * count (the gift picker's counts) and the sender's gold. Send gives the selected gift to the
 * chosen member, or to the room owner when none is chosen; opened from the boss seat it lists only
 * boss gifts.
 */
public class Room_GiftPopView extends Dialog {
    private final Context mContext;
    /**
     * The chosen receiver; null means the room owner of CurrentRoom receives, as both refresh and
     * sendGift fall back to it.
     */
    private MemberBean memberBean;
    /**
     * When set, refresh preselects the cell whose goods id equals its goodsId as text.
     */
    private LuckyAwardBean luckyAwardBean;
    /**
     * When true, refresh skips every goods that is not a boss gift, on whichever tab is shown.
     */
    private boolean showFromBoss;
    private boolean cpRoomGuide;
    /**
     * 0 gifts, 1 boxes, 2 events, matching the tabs array order; any other value loads the gift
     * list with no tab marked selected.
     */
    private int tabIndex;
    private TextView tvReceiver;
    private TextView tvGold;
    private TextView[] tabs;
    private GiftViewApdater adapter;
    /**
     * The number picker shows these same entries in this order, so a click position indexes
     * straight into this list.
     */
    private final List<String> counts = Arrays.asList("1", "7", "17", "77", "555", "777");
    private String count = counts.get(0);
    /**
     * Shared with the adapter by reference, so refresh and clear empty and refill it in place
     * rather than replacing it.
     */
    private final List<Room_GiftMap> gifts = new ArrayList<>();

    public Room_GiftPopView(Context context) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_room_gift);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Full width and content height, anchored to the bottom, so the dialog opens as a
            // bottom sheet.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        tvReceiver = findViewById(R.id.tv_gift_receiver);
        tvGold = findViewById(R.id.tv_gift_gold);
        tabs = new TextView[]{findViewById(R.id.tv_tab_gift), findViewById(R.id.tv_tab_box), findViewById(R.id.tv_tab_event)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the loop index, since the lambda cannot capture i itself.
            final int index = i;
            tabs[i].setOnClickListener(v -> setTabIndex(index));
        }
        RecyclerView rv = findViewById(R.id.rv_room_gift);
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Each cell is a quarter of the screen width to fit the 4-column grid, e.g. 1080 px wide
        // gives 270 px cells.
        adapter = new GiftViewApdater(R.layout.item_room_gift_pop, gifts, mContext.getResources().getDisplayMetrics().widthPixels / 4);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The selection lives in the adapter; redrawing every cell clears the old highlight.
            adapter.setSelectGiftPosition(position);
            adapter.notifyDataSetChanged();
        });
        rv.setAdapter(adapter);
        RecyclerView numbers = findViewById(R.id.rv_gift_num);
        numbers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RoomGiftChooseNumAdapter numAdapter = new RoomGiftChooseNumAdapter(R.layout.item_room_gift_num);
        // A new ArrayList gives the adapter its own resizable copy instead of the fixed-size list
        // from Arrays.asList.
        numAdapter.setNewData(new ArrayList<>(counts));
        numAdapter.setOnItemClickListener((a, view, position) -> {
            count = counts.get(position);
            numAdapter.setChoosePos(position);
        });
        numbers.setAdapter(numAdapter);
        findViewById(R.id.tv_gift_send).setOnClickListener(v -> sendGift());
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first show, so calling refresh afterwards finds the
        // adapter built.
        super.show();
        refresh();
    }

    public void setShowFromBoss(boolean showFromBoss) {
        this.showFromBoss = showFromBoss;
    }

    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
        refresh();
    }

    public void setLuckyAwardBean(LuckyAwardBean luckyAwardBean) {
        this.luckyAwardBean = luckyAwardBean;
        refresh();
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        refresh();
    }

    /** The CP room's guide sends to the room owner (the CP host), whoever was chosen before. */
    public void setCpRoomGuide(boolean cpRoomGuide) {
        this.cpRoomGuide = cpRoomGuide;
        if (cpRoomGuide) {
            memberBean = null;
        }
        refresh();
    }

    /**
     * Empties the panel without calling refresh, so it stays blank until the next show or setter;
     * tabIndex, showFromBoss and count are kept.
     */
    public void clear() {
        memberBean = null;
        luckyAwardBean = null;
        gifts.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        RoomManager manager = RoomManager.getInstance();
        List<Room_GiftMap> list = tabIndex == 1 ? manager.getGiftBoxMaps() : tabIndex == 2 ? manager.getGiftEventMaps() : manager.getGiftMaps();
        gifts.clear();
        // Defaults to the first cell; when several goods match the lucky award, the last match
        // wins.
        int selected = 0;
        if (list != null) {
            for (Room_GiftMap map : list) {
                // Entries with no goods are dropped, so gifts never holds a null goodsDto, which
                // sendGift relies on.
                if (map.goodsDto == null || (showFromBoss && !map.goodsDto.isBossGift())) {
                    continue;
                }
                // A lucky award opens the panel on the gift that it gave.
                if (luckyAwardBean != null && String.valueOf(luckyAwardBean.goodsId).equals(map.goodsDto.id)) {
                    // The index in gifts, not in the source list, because skipped entries are not
                    // counted.
                    selected = gifts.size();
                }
                gifts.add(map);
            }
        }
        adapter.setSelectGiftPosition(selected);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tabIndex);
        }
        // With no chosen member this shows the room owner's name, the same receiver sendGift falls
        // back to.
        tvReceiver.setText(memberBean != null ? memberBean.userName : androidx.concurrent.futures.CurrentRoom.get().userName);
        tvGold.setText(String.valueOf(SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold));
    }

    private void sendGift() {
        int position = adapter.getSelectGiftPosition();
        // An empty tab still leaves selection 0, so this check is what stops a send with nothing
        // shown.
        if (position < 0 || position >= gifts.size()) {
            return;
        }
        Room_GiftBean gift = gifts.get(position).goodsDto;
        RoomBean room = androidx.concurrent.futures.CurrentRoom.get();
        GiftAo ao = new GiftAo();
        ao.goodsId = gift.id;
        ao.goodsVersion = gift.version;
        // Sent as text, e.g. a price of 100 goes as "100".
        ao.price = String.valueOf(gift.price);
        ao.effectDuration = gift.effectDuration;
        ao.goodsNum = count;
        ao.sendType = 2;
        // These three lines each fall back to the room owner when no member is chosen, so the id,
        // app and name always name one user.
        ao.receiverUserId = memberBean != null ? memberBean.userId : room.userId;
        ao.receiverAppId = memberBean != null ? memberBean.appId : room.appId;
        ao.receiverNickName = memberBean != null ? memberBean.userName : room.userName;
        ao.userId = RoomManager.getMyUserId();
        ao.age = RoomManager.getUserInfo().age;
        ao.genderFlag = RoomManager.getUserInfo().gender;
        ao.identification = RoomManager.getInstance().getRoomData().getIdentification();
        ao.senderNickName = RoomManager.getUserInfo().userName;
        ao.roomId = room.roomId;
        ao.nobleLevel = 1;
        GiftSender.sendGift(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                // A missing map or missing senderGold leaves the saved gold and the label as they
                // were.
                Object senderGold = map == null ? null : map.get("senderGold");
                if (senderGold != null) {
                    RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                    registerBean.userInfo.gold = Long.parseLong(String.valueOf(senderGold));
                    SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, registerBean);
                    tvGold.setText(String.valueOf(senderGold));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Runs the base callback's own error handling first, then shows the message as a
                // toast.
                super.onError(code, msg);
                ToastUtils.showNotificationToast(mContext, msg);
            }
        });
    }
}
