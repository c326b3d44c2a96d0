/*
 * Shows a dialog at the bottom of the screen for a room's treasure box levels. On construction it
 * requests box data for the room. It then shows one level at a time, with its progress bar, its
 * energy count, one highlighted reward and a two-column grid of the other rewards. The first
 * item's curBoxLevel becomes currentBoxIndex, which picks the level shown first, is posted on
 * EventBus in a BoxLevleMessage, and decides whether a level reads as opened or as still waiting
 * for gifts. Tapping one of the three box icons redraws that level from the cached boxList, and
 * the more icon opens a rules page.
 */
package com.app.activitylib.gembox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.R;
import com.dallavan.match.message.pojo.BoxLevleMessage;
import com.dallavan.service.match.Yiha_Service;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import app.image.DisplayUtils;
import app.image.ImageLoader;
import api.ApiProvider;
import locator.ServiceLocator;
import app.storage.ClickThrottle;

public final class GemBoxPopView extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Level index taken from the curBoxLevel of the first response item, and 0 until the response
     * arrives; showBoxLevel compares it with the shown index to choose the opened or not-opened
     * text.
     */
    public int currentBoxIndex;
    public String roomId;

    public ImageView moneyIcon;
    public TextView coinsText;
    public TextView gemBoxNumText;
    public TextView sendGiftText;
    public GemBoxProgress progressBar;
    public ImageView currentBoxIcon;
    public ImageView box1Bg;
    public ImageView box2Bg;
    public ImageView box3Bg;
    public ImageView box1Icon;
    public ImageView box2Icon;
    public ImageView box3Icon;
    public TextView gemBoxLevel1;
    public TextView gemBoxLevel2;
    public TextView gemBoxLevel3;
    public TextView gemBoxCurText;
    public ImageView moreIcon;
    public RecyclerView goodsRecycler;

    public GoodsAdapter goodsAdapter;
    public GemBoxLayoutManager layoutManager;

    /**
     * Response kept for later taps; it is null until onSuccess runs, and taps made before then
     * return early inside showBoxLevel.
     */
    public List<GemBoxBean> boxList;

    /**
     * Adds 9 dp on the right and bottom of every reward cell to space out the two-column grid.
     */
    public RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.right = AppHelpers.dpToPx(getContext(), 9);
            outRect.bottom = AppHelpers.dpToPx(getContext(), 9);
        }
    };

    public GemBoxPopView(Context context, String roomId) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.roomId = roomId;

        // The content view is inflated without a parent, so the window attributes set next decide
        // its size: full width, content height, anchored to the bottom, with a 0.5 dim behind it.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_gem_box, null);
        setContentView(view);
        final Window window = this.getWindow();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attrsParams = window.getAttributes();
        attrsParams.dimAmount = 0.5f;
        DisplayUtils.getScreenHeight(context);
        attrsParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrsParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrsParams);
        window.setGravity(Gravity.BOTTOM);

        moneyIcon = view.findViewById(R.id.iv_money);
        coinsText = view.findViewById(R.id.tv_coins);
        gemBoxNumText = view.findViewById(R.id.gem_box_num);
        sendGiftText = view.findViewById(R.id.tv_send_gift);
        progressBar = view.findViewById(R.id.tv_send_gift_bar);
        currentBoxIcon = view.findViewById(R.id.iv_current_box);
        box1Bg = view.findViewById(R.id.iv_box_1_bg);
        box2Bg = view.findViewById(R.id.iv_box_2_bg);
        box3Bg = view.findViewById(R.id.iv_box_3_bg);
        box1Icon = view.findViewById(R.id.iv_box_1);
        box2Icon = view.findViewById(R.id.iv_box_2);
        box3Icon = view.findViewById(R.id.iv_box_3);
        gemBoxLevel1 = view.findViewById(R.id.gem_box_level1);
        gemBoxLevel2 = view.findViewById(R.id.gem_box_level2);
        gemBoxLevel3 = view.findViewById(R.id.gem_box_level3);
        gemBoxCurText = view.findViewById(R.id.gem_box_cur);
        moreIcon = view.findViewById(R.id.iv_more);
        goodsRecycler = view.findViewById(R.id.recyclerView_pop_action);

        // All five icons share onClick, which picks an action by comparing the tapped view with
        // each field.
        box1Icon.setOnClickListener(this);
        box2Icon.setOnClickListener(this);
        box3Icon.setOnClickListener(this);
        currentBoxIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);

        layoutManager = new GemBoxLayoutManager(getContext());
        goodsRecycler.setLayoutManager(layoutManager);
        goodsRecycler.addItemDecoration(spacingDecoration);

        // The adapter starts with no goods, so the grid stays empty until showBoxLevel fills it.
        goodsAdapter = new GoodsAdapter();
        goodsRecycler.setAdapter(goodsAdapter);

        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // Box data is requested once per dialog; the dialog is drawn only from this callback and
        // from later taps.
        ApiProvider.queryBoxInfo(params, new RetrofitCallback<List<GemBoxBean>>() {

            @Override
            public void onSuccess(List<GemBoxBean> result) {
                boxList = result;
                // boxList is stored even when it is null or empty, so later taps stop at
                // showBoxLevel's guards.
                if (result == null || result.size() <= 0) {
                    return;
                }
                GemBoxBean gemBoxBean = result.get(0);
                currentBoxIndex = gemBoxBean.curBoxLevel;
                showBoxLevel(result, currentBoxIndex);
                // showBoxLevel already ignores an index that is out of range; this check also
                // keeps result.get from throwing before the message is built. With three levels
                // and curBoxLevel 3, nothing is shown and no message is posted.
                if (currentBoxIndex >= result.size()) {
                    return;
                }
                GemBoxBean currentGemBean = result.get(currentBoxIndex);
                // Reports the current level's energy to EventBus subscribers, together with the
                // roomId this dialog was opened for.
                BoxLevleMessage boxLevleMessage = new BoxLevleMessage();
                boxLevleMessage.boxLevel = currentGemBean.boxLevel;
                boxLevleMessage.boxLevelEnergy = currentGemBean.boxLevelEnergy;
                boxLevleMessage.curEnergy = currentGemBean.curEnergy;
                boxLevleMessage.curBoxLevel = currentBoxIndex;
                boxLevleMessage.roomId = roomId;
                EventBus.getDefault().post(boxLevleMessage);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }
        });
    }

    /**
     * Shows level index from result; null, empty or out-of-range input leaves the view unchanged.
     * Indexes 0 to 2 each switch the large box image and which background and level label is
     * visible. A higher index keeps the previous image and highlights but still updates the text,
     * the progress and the goods.
     */
    public final void showBoxLevel(List<GemBoxBean> result, int index) {

        if (result == null || result.size() <= 0) {
            return;
        }
        if (index >= result.size()) {
            return;
        }
        GemBoxBean bean = result.get(index);
        String goodsListStr = bean.content;

        if (index == 0) {
            currentBoxIcon.setImageResource(R.drawable.gem_box_lv1);

            box1Bg.setVisibility(View.VISIBLE);
            box2Bg.setVisibility(View.GONE);
            box3Bg.setVisibility(View.GONE);

            gemBoxLevel1.setVisibility(View.VISIBLE);
            gemBoxLevel2.setVisibility(View.INVISIBLE);
            gemBoxLevel3.setVisibility(View.INVISIBLE);

        } else if (index == 1) {
            currentBoxIcon.setImageResource(R.drawable.gem_box_2);

            box1Bg.setVisibility(View.GONE);
            box2Bg.setVisibility(View.VISIBLE);
            box3Bg.setVisibility(View.GONE);

            gemBoxLevel1.setVisibility(View.INVISIBLE);
            gemBoxLevel2.setVisibility(View.VISIBLE);
            gemBoxLevel3.setVisibility(View.INVISIBLE);

        } else if (index == 2) {
            currentBoxIcon.setImageResource(R.drawable.gem_box_lv3);

            box1Bg.setVisibility(View.GONE);
            box2Bg.setVisibility(View.GONE);
            box3Bg.setVisibility(View.VISIBLE);

            gemBoxLevel1.setVisibility(View.INVISIBLE);
            gemBoxLevel2.setVisibility(View.INVISIBLE);
            gemBoxLevel3.setVisibility(View.VISIBLE);
        }
        // Levels below currentBoxIndex count as opened, and the current level and later ones ask
        // for gifts: with currentBoxIndex 1, index 0 shows the opened text and indexes 1 and 2
        // show the send-gifts text.
        if (currentBoxIndex > index) {
            sendGiftText.setText(getContext().getString(R.string.str_the_treasure_box_has_been_opened));
        } else {
            sendGiftText.setText(getContext().getString(R.string.str_send_gifts_to_open_the_treasure_box));
        }
        // curEnergy is cast to float before the division, so 30 of 120 gives 0.25 rather than an
        // integer 0; the label then reads "30/120".
        progressBar.setProgress((float) bean.curEnergy / bean.boxLevelEnergy);
        gemBoxCurText.setText(bean.curEnergy + "/" + bean.boxLevelEnergy);
        // content holds the reward list as JSON and is parsed anew on each call, so removing the
        // first element below leaves the cached bean unchanged.
        List<GoodsBean> goodsBeans = AppHelpers.listFromJson(goodsListStr, GoodsBean.class);
        if (goodsBeans != null && !goodsBeans.isEmpty()) {
            // 第一个商品单独显示在顶部，其余交给列表
            GoodsBean sybolData = goodsBeans.remove(0);
            coinsText.setText(sybolData.goodsValue);
            ImageLoader.loadImage(moneyIcon, sybolData.goodsUrl);
            try {
                int goodsNum = Integer.parseInt(sybolData.goodsNum);
                // A count above 1 shows the multiplier, so "3" shows "x3" and "1" hides it; a
                // non-numeric count throws before setText, which keeps the previous visibility and
                // text.
                gemBoxNumText.setVisibility(goodsNum > 1 ? View.VISIBLE : View.GONE);
                gemBoxNumText.setText("x" + sybolData.goodsNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter receives the list without its first reward, so a level with one reward
            // leaves the grid empty.
            goodsAdapter.goods = goodsBeans;
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (v.equals(box1Icon)) {
            showBoxLevel(boxList, 0);
        } else if (v.equals(box2Icon)) {
            showBoxLevel(boxList, 1);
        } else if (v.equals(box3Icon)) {
            showBoxLevel(boxList, 2);
        } else if (v.equals(moreIcon)) {
            // Opens the rules page with the localized rules title; it does not depend on box data.
            ServiceLocator.getService(Yiha_Service.class).startWebView(getContext(),
                    "http://help.example/vm/lucky-box/help/index.html",
                    getContext().getString(R.string.str_rules));

        }
    }

    /**
     * Binds goods, a list that showBoxLevel replaces whole before calling notifyDataSetChanged; a
     * null list counts as zero items.
     */
    public final class GoodsAdapter extends RecyclerView.Adapter {

        public List<GoodsBean> goods = null;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout is inflated without a parent, so the RecyclerView does not apply the
            // layout parameters from the layout's root.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_gem_box_item, null);
            return new GoodsViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
            GoodsBean goodsBean = goods.get(position);
            ImageLoader.loadImage(viewHolder.goodsIcon, goodsBean.goodsUrl);
            viewHolder.goodsValueText.setText(goodsBean.goodsValue);
            try {
                // Same count rule as the top reward: "xN" is shown only when N is above 1, and a
                // parse error leaves the recycled holder's previous state.
                int goodsNum = Integer.parseInt(goodsBean.goodsNum);
                viewHolder.goodsNumText.setVisibility(goodsNum > 1 ? View.VISIBLE : View.GONE);
                viewHolder.goodsNumText.setText("x" + goodsBean.goodsNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            return goods == null ? 0 : goods.size();
        }
    }

    /**
     * Looks up the same view ids as the dialog's top reward row, but inside the item layout.
     */
    public static final class GoodsViewHolder extends RecyclerView.ViewHolder {

        public ImageView goodsIcon;
        public TextView goodsValueText;
        public TextView goodsNumText;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            goodsIcon = itemView.findViewById(R.id.iv_money);
            goodsValueText = itemView.findViewById(R.id.tv_coins);
            goodsNumText = itemView.findViewById(R.id.gem_box_num);
        }
    }
}
