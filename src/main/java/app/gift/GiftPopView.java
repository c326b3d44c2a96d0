/*
 * Dialog for sending a gift. onCreateView reorders the gift list into pages for a two-row
 * horizontal grid, then fills the grid, the quantity spinner and the coin balance, and registers
 * for EventBus. GiftItemClickListener writes the selected index into currentPosition and drives
 * the pulse through animatorSet; onClick reads that index and the spinner value to build a send
 * request. A successful send writes the new balance back into the stored session and posts a
 * change event, while a RECHARGE KeyValue event refreshes the balance text. onStart sizes the
 * window, and onDestroy unregisters from EventBus.
 */
package app.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.GiftApi;
import app.logproducer.AppContextHolder;
import app.image.ImageLoader;
import locator.ServiceLocator;
import app.logging.SlsLogger;
import app.util.KeyValue;
import app.storage.ClickThrottle;
import app.storage.DisplayMetricsUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import whh.gift.bean.GiftBean;
import whh.gift.bean.SendGiftAo;
import whh.gift.bean.SendGiftResult;
import whh.gift.indicator.CircleRecyclerPageIndicator;

public class GiftPopView extends DialogFragment implements View.OnClickListener {
    public FragmentActivity activity;
    public View rootView;
    public RecyclerView recyclerView;
    public Spinner numberSpinner;
    public TextView rechargeText;
    public TextView coinsText;
    public TextView sendText;

    public String receiverNickName;
    public String receiverUserId;
    public String receiverAppId;
    public String fromSource;
    public String channelName;

    /**
     * Gifts in source order, as given to the constructor; when null or empty, no displayList is
     * built.
     */
    public List<GiftMap> giftMaps;

    /**
     * giftMaps reordered and padded with null cells to whole pages of eight; while it is null,
     * onClick abandons a send.
     */
    public ArrayList<GiftMap> displayList;
    public GiftGridAdapter giftAdapter;
    public AnimatorSet animatorSet;
    /**
     * Index into displayList of the selected gift. It starts at 0, so the first cell shows as
     * selected; GiftItemClickListener writes it, and onClick and the adapter read it.
     */
    public int currentPosition = 0;


    /**
     * No-argument constructor, which the framework uses to re-create fragments; all receiver
     * fields and giftMaps then stay null.
     */
    public GiftPopView() {

    }

    public GiftPopView(List<GiftMap> giftMaps, String receiverNickName, String receiverUserId, String receiverAppId, String fromSource, String channelName) {
        this.giftMaps = giftMaps;
        this.receiverNickName = receiverNickName;
        this.receiverUserId = receiverUserId;
        this.receiverAppId = receiverAppId;
        this.fromSource = fromSource;
        this.channelName = channelName;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The inflater is cloned with a ContextThemeWrapper so the inflated views take their
        // styles from the gift_dialog theme.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.gift_dialog));
        rootView = localInflater.inflate(R.layout.yiha_popview_gift, container);

        rechargeText = rootView.findViewById(R.id.tv_gift_recharge);
        coinsText = rootView.findViewById(R.id.tv_coins);
        numberSpinner = rootView.findViewById(R.id.gift_number);
        sendText = rootView.findViewById(R.id.tv_gift_send);
        recyclerView = rootView.findViewById(R.id.recyclerView_gift);

        // Tapping the background image closes the dialog.
        rootView.findViewById(R.id.img_background).setOnClickListener(new DismissClickListener(this));
        sendText.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        // Two rows, scrolling sideways; adapter positions fill each column top then bottom, so
        // positions 0 and 1 form the first column.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //获取每项gift宽度
        int itemWidth = (DisplayMetricsUtil.getScreenWidth()) / 4;
        // A quarter of the screen width gives four columns per screen, matching the four lanes of
        // the snap helper and the four columns per page of the indicator.
        List<GiftMap> temp = giftMaps;
        // Builds displayList only when there are gifts; otherwise it keeps its current value,
        // which is null on first creation.
        if(giftMaps != null && giftMaps.size() > 0){
            if (temp == null || temp.size() == 0) {
                throw new IllegalArgumentException("data list must be not null or size must > 0");
            }
            ArrayList<GiftMap> newData = new ArrayList<>();
            int lanes = 2;
            int spanCount = 4;
            int maxSpanCount = lanes * spanCount;
            /**
             * data.size = 11 maxSpan = 8
             * newData count = 16
             */
            int size = temp.size();
            // Rounds the count up to whole pages of eight, with at least one page: 11 gifts give
            // 16, 5 give 8, 16 give 16.
            int maxCount = size < maxSpanCount ? maxSpanCount : (size % maxSpanCount == 0 ? size
                    : (size / maxSpanCount + 1) * maxSpanCount);
            // Each grid index i is mapped back to the source gift that belongs in that cell, so
            // that a page reads left to right along its top row, then along its bottom row.
            for (int i = 0; i < maxCount; i ++) {
                int pageNum = i / maxSpanCount;
                int temNum = i - pageNum * maxSpanCount;
                int pageIndex = pageNum * maxSpanCount;
                // lineNum is the column of i within its page and temNum % lanes its row; posNum =
                // row * 4 + column is the cell's row-major index. With 11 gifts, i = 1 (column 0,
                // bottom row) takes gift 4, i = 2 (column 1, top row) takes gift 1, and i = 9 maps
                // to 12, past the end.
                int lineNum = temNum / lanes;
                int posNum = temNum % lanes * spanCount + lineNum;
                int posIndex = pageIndex + posNum;
                // Indices beyond the data become null padding cells, which the adapter leaves
                // blank and the click listener ignores.
                if(posIndex >= 0 && posIndex < size) {
                    newData.add(temp.get(posIndex));
                } else {
                    newData.add(null);
                }
            }
            displayList = newData;
        }

        // Positions that the adapter reports are later used by onClick as indices into
        // displayList.
        giftAdapter = new GiftGridAdapter(R.layout.yiha_popview_gift_item, displayList, itemWidth);
        giftAdapter.setOnItemClickListener(new GiftItemClickListener(this));
        recyclerView.setAdapter(giftAdapter);
        GiftLinearSnapHelper snapHelper = new GiftLinearSnapHelper();
        snapHelper.state.lanes = 4;
        snapHelper.attachToRecyclerView(recyclerView);
        snapHelper.enabled = true;
        CircleRecyclerPageIndicator indicator = rootView.findViewById(R.id.second_page_indicator);
        indicator.setRecyclerView(recyclerView);
        indicator.setPageColumn(4);
        // Quantities offered; the selected string is sent unchanged as goodsNum.
        String[] value = {"1", "7", "17", "77", "555", "777"};
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, R.id.spinner_text, value);
        spinnerAdapter.setDropDownViewResource(R.layout.gift_spinner_item);
        numberSpinner.setAdapter(spinnerAdapter);
        // The balance shown comes from the locally stored session, and stays so until a send
        // succeeds or a RECHARGE event arrives.
        coinsText.setText(String.valueOf(SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold));
        // EventBus throws when a subscriber registers twice, so the check covers the view being
        // created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue keyValue) {
        // Only the RECHARGE key is handled, and the balance is reread from the stored session
        // rather than taken from the event.
        if (TextUtils.equals(keyValue.key, "RECHARGE") && coinsText != null) {
            coinsText.setText(String.valueOf(SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold));
        }
    }

    /**
     * The body is empty and has no super call, so nothing is written to outState for this
     * fragment.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onClick(View view) {
        // When ClickThrottle reports a rapid repeat, the click is dropped before any logging or
        // request.
        if(ClickThrottle.isRapidRepeat()) return;
        String originId;
        if (view.equals(sendText)) {
            HashMap<String, Object> contextParam = new HashMap<>();
            contextParam.put("from", fromSource);
            originId = "Match_giftpage_send_click";
            if (!TextUtils.isEmpty(originId)) {
                // Records the click, with the dialog's source as the from parameter.
                android.support.v4.media.JsonEventLog.log(contextParam, SlsLogger.Holder.instance, originId);
            }
            UserInfoBean userInfoBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
            SendGiftAo sendGiftAo = new SendGiftAo();
            sendGiftAo.appId = userInfoBean.appId;
            sendGiftAo.userId = userInfoBean.userId;
            sendGiftAo.receiverNickName = receiverNickName;
            sendGiftAo.receiverUserId = receiverUserId;
            sendGiftAo.receiverAppId = receiverAppId;
            sendGiftAo.cname = channelName;
            sendGiftAo.goodsNum = numberSpinner.getSelectedItem().toString();
            // With no displayList there is no gift to send, so the request is abandoned after the
            // click has been logged.
            if (displayList == null) return;
            // Reads the gift at currentPosition. When gifts exist, grid index 0 always takes
            // source index 0, so the initial selection is the first gift.
            sendGiftAo.goodsId = displayList.get(currentPosition).goodsDto.id;
            GiftBean giftBean = displayList.get(currentPosition).goodsDto;
            GiftApi.sendGift(sendGiftAo, new RetrofitCallback<SendGiftResult>() {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // Either of these two codes opens the diamond dialog from the registered
                    // Yiha_Service; other errors get only the base callback's handling.
                    if (code == 3002009 || code == 3002003) {
                        ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
                    }
                }
                @Override
                public void onSuccess(SendGiftResult data) {
                    RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                    // senderGold is parsed before anything is saved. Long.parseLong throws on a
                    // value that is not a decimal integer, and the stored session then keeps its
                    // old balance.
                    registerBean.userInfo.gold = Long.parseLong(data.senderGold);
                    SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, registerBean);
                    coinsText.setText(data.senderGold);

                    /**
                     *  修改余额
                     * */
                    EventBusBaseData base = new EventBusBaseData();
                    base.KEY = EventBusBaseData.getBeanChange;
                    // Tells other subscribers that the balance changed, through an
                    // EventBusBaseData keyed with getBeanChange.
                    EventBus.getDefault().post(base);
                }
            });

        } else if (view.equals(rechargeText)) {
            HashMap<String, Object> contextParam = new HashMap<>();
            contextParam.put("from", fromSource);
            originId = "Match_giftpage_recharge_click";
            if (!TextUtils.isEmpty(originId)) {
                android.support.v4.media.JsonEventLog.log(contextParam, SlsLogger.Holder.instance, originId);
            }
            UserInfoBean userInfoBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
            // Recharge opens the same diamond dialog that the two send error codes open.
            ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window fill the screen, anchored at the bottom, with a transparent background
        // and no dimming behind it.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    public final class GiftGridAdapter extends BaseQuickAdapter<GiftMap, BaseViewHolder> {
        /**
         * Width in pixels applied to each gift cell: a quarter of the screen width.
         */
        public int itemWidth;

        public GiftGridAdapter(int layoutResId, List<GiftMap> data, int itemWidth) {
            super(layoutResId, data);
            this.itemWidth = itemWidth;
        }

        @Override
        public void convert(BaseViewHolder helper, GiftMap item) {
            GiftMap map = item;
            if(map != null) {
                // Holders bound to gifts are never recycled, so their selection state and image
                // are not carried to another position.
                helper.setIsRecyclable(false);
                View view = helper.itemView;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Only gift cells get the fixed width; null padding cells keep the width from the
                // item layout.
                params.width = itemWidth;
                GiftBean goodsDto = item.goodsDto;
                if (goodsDto != null && !TextUtils.isEmpty(goodsDto.price)) {
                    ImageView imageView = helper.getView(R.id.gift_image);
                    ImageLoader.loadImage(imageView, item.goodsDto.url);
                    TextView textView = helper.getView(R.id.gift_money);
                    textView.setText(item.goodsDto.price);
                    ImageView imageCoins = helper.getView(R.id.gift_iv_coins);
                    imageCoins.setImageResource(R.mipmap.live_gift_small_coins);
                    // Selection is reset before the comparison, so a rebind clears a stale
                    // highlight.
                    helper.itemView.setSelected(false);
                    // indexOf finds the first element equal to item, so a gift that appears twice
                    // is compared by its first index.
                    if ((currentPosition == mData.indexOf(item))) {
                        helper.itemView.setSelected(true);
                    }
                }
            }
        }
    }

    public final class SpinnerAdapter extends ArrayAdapter<String> {
        public String[] items;
        public Context context;

        public SpinnerAdapter(Context context, int txtViewResourceId, String[] objects) {
            super(context, txtViewResourceId, objects);
            items = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the spinner passes one, and inflates the list-item layout
            // only for new rows.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.gift_spinner_list_item, parent, false);
            }
            TextView tv = convertView.findViewById(R.id.spinner_text);
            // A position past the array leaves the old text in place instead of throwing.
            if (items.length > position) {
                tv.setText(items[position]);
            }
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            // setTextSize with a plain float takes 14 as scaled pixels.
            tv.setTextSize(14);
            return convertView;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.gift_spinner_item, parent, false);
            }
            TextView tv = convertView.findViewById(R.id.spinner_text);
            // Unlike the drop-down row, there is no bounds check here, so position must lie within
            // items.
            tv.setText(items[position]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(14);
            return convertView;
        }

    }

    void startScaleAnimator(View view) {
        // A new set replaces animatorSet on each call, so only the latest pulse can be cancelled
        // by the click listener.
        animatorSet = new AnimatorSet();
        // Scales from 1 to 0.8 and back, repeating without end until cancelled; the 900 ms
        // duration set on the set applies to both child animators.
        ValueAnimator xAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        ValueAnimator yAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(900);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(xAnimator).with(yAnimator);
        animatorSet.start();
    }
}
