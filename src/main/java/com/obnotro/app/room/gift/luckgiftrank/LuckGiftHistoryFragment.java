/*
 * Shows the current user's lucky-gift history as a striped, paged list. afterInject reaches
 * initView, which wires the load-more listener and then calls getData for page 1; each later
 * scroll to the end calls getMoreData for the next page and appends its rows. Both requests share
 * page, totalSize and isQuerying: isQuerying makes load-more return at once while page 1 is in
 * flight, and a failed later page is handed back by decrementing page. Paging stops when the
 * server returns an empty page or once 100 rows have been loaded.
 */
package com.obnotro.app.room.gift.luckgiftrank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

public class LuckGiftHistoryFragment extends BaseFragment {

    private RankHistoryAdapter adapter;
    /**
     * Number of the page last requested; it starts at 1 and is raised before each load-more
     * request.
     */
    private int page = 1;

    private int pageSize = 10;
    /**
     * Set while page 1 loads, and again when the row cap is reached, so getMoreData returns
     * without a request while it holds.
     */
    private boolean isQuerying = false;
    /**
     * Rows loaded so far, counted only for the 100-row cap.
     */
    private int totalSize = 0;
    private RecyclerView rv_history;

    public static class RankHistoryAdapter extends BaseQuickAdapter<RankHistoryBean, BaseViewHolder> {


        public RankHistoryAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder holder, RankHistoryBean historyBean) {
            // Rows alternate by layout position: even positions (0, 2, ...) get a transparent
            // background and odd ones the white_10 colour, which stripes the list.
            int layoutPosition = holder.getLayoutPosition();
            LinearLayout lin_item_his = holder.getView(R.id.lin_item_his);
            if (layoutPosition % 2 == 0) {
                lin_item_his.setBackground(holder.itemView.getContext().getResources().getDrawable(R.color.transparent));
            }else {
                lin_item_his.setBackground(holder.itemView.getContext().getResources().getDrawable(R.color.white_10));
            }
            ImageView iv_gift_img = holder.getView(R.id.iv_gift_img);
            ImageLoader.loadPicPlaceholder(iv_gift_img,historyBean.giftUrl);
            TextView tv_gift_num = holder.getView(R.id.tv_gift_num);
            TextView tv_cost_num = holder.getView(R.id.tv_cost_num);
            // The count gets an x prefix, so 3 gifts read "x3".
            tv_gift_num.setText("x" + historyBean.giftNum);
            tv_cost_num.setText(historyBean.cost);

            TextView tv_him_num = holder.getView(R.id.tv_him_num);
            TextView tv_prize_num = holder.getView(R.id.tv_prize_num);
            tv_him_num.setText(historyBean.receiverPrize);
            tv_prize_num.setText(historyBean.prize);
        }

    }

    /**
     * Loads page 1 and replaces the adapter's data with it; a null or empty reply turns load-more
     * off and shows the empty-status layout instead of rows.
     */
    private void getData() {
        isQuerying = true;
        LuckyGiftRankAo luckyGiftRankAo = new LuckyGiftRankAo();

        luckyGiftRankAo.userId = SessionAndViewUtils.getUserId();
        luckyGiftRankAo.pageNo = page;
        luckyGiftRankAo.pageSize = pageSize;

        Room_GiftProxy.queryLuckyGiftDetail(luckyGiftRankAo, new RetrofitCallback<List<RankHistoryBean>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                isQuerying = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isQuerying = false;
            }

            @Override
            public void onSuccess(List<RankHistoryBean> data) {
                // With no adapter there is nothing to fill, so the reply is dropped.
                if (adapter == null) {
                    return;
                }
                adapter.loadMoreComplete();
                if (data == null || data.size() == 0) {
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreComplete();
                    adapter.setEmptyView(R.layout.a_status_empty);
                    return;
                }

                // totalSize restarts from the size of this first page, so the cap counts from
                // here.
                totalSize = data.size();
                adapter.setNewData(data);
            }
        });
    }

    /**
     * Fetches the next page and appends it to the rows already shown. It does nothing while
     * isQuerying is set, so a load-more fired during the first request cannot ask for page 2
     * before page 1 is in place.
     */
    private void getMoreData() {
        if (isQuerying) {
            return;
        }
        page++;
        LuckyGiftRankAo luckyGiftRankAo = new LuckyGiftRankAo();

        luckyGiftRankAo.userId = SessionAndViewUtils.getUserId();
        luckyGiftRankAo.pageNo = page;
        luckyGiftRankAo.pageSize = pageSize;

        Room_GiftProxy.queryLuckyGiftDetail(luckyGiftRankAo, new RetrofitCallback<List<RankHistoryBean>>() {
            // Set by onSuccess and read in onFinish, so the request counts as failed unless
            // onSuccess ran before onFinish.
            private boolean succeeded;

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                isQuerying = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isQuerying = false;
                // An error reply, an exception or no network gives the page back, and a tap on
                // the footer asks for it again.
                if (!succeeded) {
                    page--;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onSuccess(List<RankHistoryBean> data) {
                succeeded = true;

                if (adapter == null) {
                    return;
                }
                adapter.loadMoreComplete();
                if (data == null || data.size() == 0) {
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(data);
                    // With pages of 10 and a full first page, page 10 (the ninth load-more) brings
                    // the total to 100 and ends paging.
                    totalSize += data.size();
                    // stop paging once 100 records are shown
                    if (totalSize >= 100) {
                        isQuerying = true;
                        adapter.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luckgift_history;
    }


    /**
     * Builds the list and registers the load-more listener on rv_history before page 1 is
     * requested, so the listener is in place when the first rows arrive.
     */
    private void initView(View view) {
        rv_history = view.findViewById(R.id.rv_history);
        rv_history.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RankHistoryAdapter(R.layout.item_luck_gift_history);
        rv_history.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreData();
            }
        }, rv_history);
        getData();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the row count is cleared; page and isQuerying keep their values.
        totalSize = 0;
    }

    @Override
    public void afterInject(View view) {
        super.afterInject(view);
        initView(view);
    }

    public static Fragment getInstance() {
        return new LuckGiftHistoryFragment();
    }


}
