/*
 * Shows a bottom-sheet purchase sheet for one store item. The base dialog lays out the window,
 * lists the item's detail options in a three-column grid, and lets the user buy the selected
 * option or pass it to the friend search dialog as a gift. The constructor runs afterInject, which
 * builds every view and then calls the subclass hook addContentView with the inner frame. The
 * subclass also decides what follows a paid order, through showPurchaseSuccess. Selection state
 * lives in each detail's checked flag and in the propDetailBean field, and buy reads the flags
 * back to choose the order's goods id.
 */
package com.obnotro.app.room.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.service.match.Yiha_Service;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.purchase.data.Room_CreateOrderAo;
import com.obnotro.app.room.purchase.data.Room_Order;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;
import app.image.DisplayUtils;
import app.ui.SpacingItemDecoration;
import locator.ServiceLocator;

import java.math.BigDecimal;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

public abstract class Yiha_PurchaseBaseDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public Room_GiftMap giftMap;
    public View rootView;
    private FrameLayout frameLayout;
    private TextView tv_amount;
    private TextView tv_diwali;
    private RecyclerView gridView;
    private TextView purchase_base_buy;
    private TextView purchase_base_send;
    public GridItemAdapter adapter;
    private int orderType;
    private PropDetailBean propDetailBean;

    /**
     * Builds the whole view tree right away, so every field that afterInject sets is ready once
     * the constructor returns.
     */
    public Yiha_PurchaseBaseDialog(Context context, Room_GiftMap giftMap, int orderType) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.giftMap = giftMap;
        this.orderType = orderType;
        // This runs inside the constructor, so addContentView reaches the subclass before the
        // subclass's own field initializers and constructor body have run. The hook can rely only
        // on the arguments stored above.
        afterInject();
    }

    public void afterInject() {
        rootView = View.inflate(getContext(), R.layout.tamimatch_dialog_product_purchase_base, null);
        setContentView(rootView);
        //初始化所有view
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.purchase_base_content_layout);
        // The same frame also dismisses the dialog when tapped, through the listener set near the
        // end of this method.
        addContentView(frameLayout);
        tv_amount = (TextView) rootView.findViewById(R.id.purchase_base_amount);
        tv_diwali = (TextView) rootView.findViewById(R.id.tv_diwali);
        gridView = (RecyclerView) rootView.findViewById(R.id.purchase_base_grid);
        purchase_base_buy = (TextView) rootView.findViewById(R.id.purchase_base_buy);
        purchase_base_send = (TextView) rootView.findViewById(R.id.purchase_base_send);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridView.setLayoutManager(gridLayoutManager);
        int spacingPx = DisplayUtils.dpToPx(AppContextHolder.context, 15);
        gridView.addItemDecoration(new SpacingItemDecoration(0, spacingPx, 0, 0));
        List<PropDetailBean> details = giftMap.goodsDto.details;
        if (details != null && details.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            // Leaves only the first option checked and selected: each pass clears entry i and
            // re-marks entry 0. With three options the flags end as 1, 0, 0, and propDetailBean
            // points at entry 0.
            for (int i = 0; i < details.size(); i++) {
                details.get(i).checked = 0;
                details.get(0).checked = 1;
                propDetailBean = details.get(0);
            }
            adapter = new GridItemAdapter(mContext, details);
            gridView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PropDetailBean propDetailBean = (PropDetailBean) adapter.getData().get(position);
                    // Tapping the option that is already selected returns early, so nothing is
                    // changed or refreshed.
                    if (propDetailBean.checked == 1) {
                        return;
                    }
                    // Keeps exactly one checked flag. The tapped index becomes 1 and becomes the
                    // gift target, and the price label switches to that option's rounded price.
                    // Every other entry drops to 0.
                    for (int i = 0; i < details.size(); i++) {
                        if (position == i) {
                            details.get(i).checked = 1;
                            Yiha_PurchaseBaseDialog.this.propDetailBean = (PropDetailBean) details.get(i);
                            tv_amount.setText(zerozTrans(details.get(i).price));
                        } else {
                            details.get(i).checked = 0;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }
        // This runs after the grid setup, so the label starts from the goods' own price as plain
        // text, not from the first option's rounded price.
        tv_amount.setText(String.valueOf(giftMap.goodsDto.price));
        tv_diwali.setText(String.valueOf(giftMap.goodsDto.title));
        SVGAImageView svgImg = findViewById(R.id.svga_level);
        ImageView ivLevel = findViewById(R.id.iv_level);
        Yiha_StoreHelperKt.setStoreLevel(svgImg, ivLevel, giftMap);
        // Looked up by id again; this is the same frame that was passed to addContentView, so taps
        // that reach it close the dialog.
        findViewById(R.id.purchase_base_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        purchase_base_buy.setOnClickListener(this);
        purchase_base_send.setOnClickListener(this);

    }

    /**
     * Formats a price as a whole number. Null, infinite and NaN give "0". Any other value goes
     * through its decimal string into BigDecimal and is rounded to zero places with half-up
     * rounding, so 12.5 gives "13", 12.49 gives "12" and -2.5 gives "-3".
     */
    public static String zerozTrans(Double value) {
        if (null == value || value.isInfinite() || value.isNaN()) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return bigDecimal.setScale(0, 4).toString();
    }

    /**
     * Orders the selected option. It does nothing when no grid was built. Otherwise it takes the
     * first checked index, falling back to 0 if none is checked, and requests that option's propId
     * for the logged-in user with this dialog's order type.
     */
    public void buy() {
        if (adapter == null) return;
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            PropDetailBean propDetailBean = (PropDetailBean) adapter.getData().get(i);
            if (propDetailBean.checked == 1) {
                position = i;
                break;
            }
        }
        Room_CreateOrderAo createOrderAo = new Room_CreateOrderAo();
        createOrderAo.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId;
        createOrderAo.goodsId = giftMap.goodsDto.details.get(position).propId;
        createOrderAo.payWay = 5;
        createOrderAo.orderType = orderType;
        // Copied into an effectively final local so that the anonymous callback can capture it.
        int finalPosition = position;
        Room_PurchaseProxy.buyPropVc(createOrderAo, new RetrofitCallback<Room_Order>() {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // This one error code closes the sheet and hands over to notEnoughCoins. Any other
                // error shows the server message in a toast.
                if (code == 3002003) {
                    dismiss();
                    notEnoughCoins();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Room_Order order) {
                // On success the sheet closes first, and then the subclass shows its result for
                // the index of the option that was bought.
                dismiss();
                showPurchaseSuccess(mContext, giftMap, finalPosition);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
            }
        });
    }

    public void notEnoughCoins() {
        // Skips when there is no context, or when the context is an Activity that is already
        // finishing. A non-Activity context goes straight through to the service's diamond dialog.
        if (mContext != null && (!(mContext instanceof Activity) || (mContext instanceof Activity && !((Activity) mContext).isFinishing()))) {
            Yiha_Service module = ServiceLocator.get(Yiha_Service.class);
            module.showDiamondDialog();
        }
    }

    /**
     * Subclass hook that fills the content frame; it is called while the constructor is still
     * running.
     */
    public abstract void addContentView(FrameLayout frameLayout);

    /**
     * Subclass hook run after a successful order, given the index of the option that was bought.
     */
    public abstract void showPurchaseSuccess(Context context, Room_GiftMap giftMap, int position);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.purchase_base_buy) {
            buy();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.purchase_base_send) {
            searchFriendToSendGift();
        }
    }

    public void searchFriendToSendGift() {
        // Passes the currently selected option, which stays null when the goods have no details.
        // It then closes this sheet, so only the search dialog remains.
        Yiha_SearchFriendToSendGiftPopView searchFriendPopView = new Yiha_SearchFriendToSendGiftPopView(mContext, giftMap, propDetailBean, orderType);
        searchFriendPopView.show();
        this.dismiss();
    }


    /**
     * Binds each option as a label made of its charm value followed by the days string. The check
     * icon and the checked state follow the item's checked flag.
     */
    public static class GridItemAdapter extends BaseQuickAdapter<PropDetailBean, BaseViewHolder> {

        private Context context;

        public GridItemAdapter(Context context, List<PropDetailBean> data) {
            super(R.layout.purchase_tag_item_base, data);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, PropDetailBean item) {
            CheckedTextView tvRoomTag = helper.getView(R.id.tv_room_tag);
            ImageView checkImg = helper.getView(R.id.iv_select);
            tvRoomTag.setText(item.charm + context.getString(R.string.str_days));
            if (item.checked == 1) {
                checkImg.setVisibility(View.VISIBLE);
                tvRoomTag.setChecked(true);
            } else {
                checkImg.setVisibility(View.GONE);
                tvRoomTag.setChecked(false);
            }
        }
    }
}
