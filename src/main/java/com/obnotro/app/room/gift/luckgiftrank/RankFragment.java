/*
 * Shows the lucky-gift ranking for the current room: the first three entries fill a fixed header
 * with avatar, shortened name, level, fans badge and exp, and every later entry becomes a row in a
 * paged list. afterInject reaches initView, which binds the header views, wires load-more to
 * getMoreData and requests page 1 through getRankData. Both requests share page, totalSize and
 * isQuerying: isQuerying makes load-more return at once while page 1 loads, a failed later page is
 * given back by decrementing page, and paging stops on an empty page or once 50 entries have been
 * loaded.
 */
package com.obnotro.app.room.gift.luckgiftrank;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.concurrent.futures.CurrentRoom;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.FansBadgeView;
import com.dallavan.match.common.room.UserLevelView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

public class RankFragment extends BaseFragment {

    /**
     * Header slot 2 views; the _1 and _3 groups below hold slots 1 and 3, and getRankData fills
     * slots 1, 2 and 3 from list indexes 0, 1 and 2.
     */
    private ImageView iv_lucky_gift_rank_2_img;
    private TextView tv_luck_gift_rank_2_name;
    private UserLevelView user_level_rank_2;
    private FansBadgeView user_sweet_rank_2;
    private LinearLayout lin_luck_win_2;
    private TextView tv_luck_win_num_2;
    private ImageView iv_luck_gift_rank_1_img;
    private TextView tv_luck_gift_rank_1_name;
    private UserLevelView user_level_rank_1;
    private FansBadgeView user_sweet_rank_1;
    private LinearLayout lin_luck_win_1;
    private TextView tv_luck_win_num_1;
    private ImageView iv_luck_gift_rank_3_img;
    private TextView tv_luck_gift_rank_3_name;
    private UserLevelView user_level_rank_3;
    private FansBadgeView user_sweet_rank_3;
    private LinearLayout lin_luck_win_3;
    private TextView tv_luck_win_num_3;
    private RecyclerView rv_rank_list;
    private ImageView iv_bg;
    private RankAdapter rankAdapter;
    /**
     * Page last requested; it starts at 1 and is raised before each load-more request.
     */
    private int page = 1;
    private int pageSize = 10;
    private boolean isQuerying = false;
    /**
     * Entries loaded so far, the three header entries included, counted for the 50-entry cap.
     */
    private int totalSize = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only totalSize is cleared here; page keeps its value.
        totalSize = 0;
    }

    @Override
    public void afterInject(View view) {
        super.afterInject(view);
        initView(view);
    }

    /**
     * Binds every header and list view, then attaches load-more before page 1 is requested, so the
     * listener exists when the first rows arrive.
     */
    private void initView(View view) {
        iv_lucky_gift_rank_2_img = view.findViewById(R.id.iv_lucky_gift_rank_2_img);
        tv_luck_gift_rank_2_name = view.findViewById(R.id.tv_luck_gift_rank_2_name);
        user_level_rank_2 = view.findViewById(R.id.user_level_rank_2);
        user_sweet_rank_2 = view.findViewById(R.id.user_sweet_rank_2);
        lin_luck_win_2 = view.findViewById(R.id.lin_luck_win_2);
        tv_luck_win_num_2 = view.findViewById(R.id.tv_luck_win_num_2);
        iv_luck_gift_rank_1_img = view.findViewById(R.id.iv_luck_gift_rank_1_img);
        tv_luck_gift_rank_1_name = view.findViewById(R.id.tv_luck_gift_rank_1_name);
        user_level_rank_1 = view.findViewById(R.id.user_level_rank_1);
        user_sweet_rank_1 = view.findViewById(R.id.user_sweet_rank_1);
        lin_luck_win_1 = view.findViewById(R.id.lin_luck_win_1);
        tv_luck_win_num_1 = view.findViewById(R.id.tv_luck_win_num_1);
        iv_luck_gift_rank_3_img = view.findViewById(R.id.iv_luck_gift_rank_3_img);
        tv_luck_gift_rank_3_name = view.findViewById(R.id.tv_luck_gift_rank_3_name);
        user_level_rank_3 = view.findViewById(R.id.user_level_rank_3);
        user_sweet_rank_3 = view.findViewById(R.id.user_sweet_rank_3);
        lin_luck_win_3 = view.findViewById(R.id.lin_luck_win_3);
        tv_luck_win_num_3 = view.findViewById(R.id.tv_luck_win_num_3);
        rv_rank_list = view.findViewById(R.id.rv_rank_list);
        iv_bg = view.findViewById(R.id.iv_bg);

        rv_rank_list.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new RankAdapter(R.layout.item_rank_list);
        rv_rank_list.setAdapter(rankAdapter);
        rankAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                              @Override
                                              public void onLoadMoreRequested() {
                                                  getMoreData();
                                              }
                                          }
                , rv_rank_list);
        getRankData();
    }

    /**
     * Requests page 1. It carries the roomId from CurrentRoom.get(), so the ranking is per room, while the
     * history request leaves roomId unset.
     */
    private void getRankData() {
        isQuerying = true;
        LuckyGiftRankAo luckyGiftRankAo = new LuckyGiftRankAo();

        luckyGiftRankAo.userId = SessionAndViewUtils.getUserId();
        luckyGiftRankAo.pageNo = page;
        luckyGiftRankAo.pageSize = pageSize;
        luckyGiftRankAo.roomId = CurrentRoom.get().roomId;

        Room_GiftProxy.queryRankList4LuckyGift(luckyGiftRankAo, new RetrofitCallback<LuckyGiftRankBeans>() {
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
            public void onSuccess(LuckyGiftRankBeans data) {
                if (rankAdapter != null) {
                    rankAdapter.loadMoreComplete();
                }
                // A null body leaves the header and the list as they were.
                if (data == null) {
                    return;
                }
                List<LuckyGiftRankBeans.RankListBean> rankList = data.getRankList();
                // With no entries, load-more is switched off and the three header names are
                // hidden; avatars, levels, badges and exp views are left as laid out.
                if (rankList == null || rankList.size() == 0) {
                    rankAdapter.setEnableLoadMore(false);
                    rankAdapter.loadMoreComplete();
                    tv_luck_gift_rank_1_name.setVisibility(View.GONE);
                    tv_luck_gift_rank_2_name.setVisibility(View.GONE);
                    tv_luck_gift_rank_3_name.setVisibility(View.GONE);
                    return;
                }
                // totalSize counts every entry of page 1, header entries included: a full page of
                // 10 gives 10, of which 7 become list rows.
                totalSize = rankList.size();
                if (rankList.size() >= 1) {

                    // Slot 1 takes index 0. Level and fans badge are set only when isAnchor() is
                    // false; otherwise those views keep what the layout gave them.
                    LuckyGiftRankBeans.RankListBean rankListBean = rankList.get(0);
                    String headImg = rankListBean.getHeadImg();
                    ImageLoader.loadFillAvatar(iv_luck_gift_rank_1_img, headImg);
                    String nickName = rankListBean.getNickName();
                    if (!TextUtils.isEmpty(nickName)) {
                        // Names of 5 or more characters are cut to their first 5 and followed by
                        // "...", so "Alexander" shows "Alexa..." and the 5-character "Alice" shows
                        // "Alice..."; shorter names are shown whole, and a null or empty name
                        // leaves the view unchanged.
                        if (rankListBean.getNickName().length() >= 5) {
                            tv_luck_gift_rank_1_name.setText(nickName.substring(0, 5) + "...");
                        } else {
                            tv_luck_gift_rank_1_name.setText(rankListBean.getNickName());
                        }
                    }
                    if (!rankListBean.isAnchor()) {
                        user_level_rank_1.setUserLevel(rankListBean.getGrade());
                        user_sweet_rank_1.setFansLevel(rankListBean.getFansLevel(), rankListBean.getFansTitle());
                    }
                    tv_luck_win_num_1.setText("" + rankListBean.getExp());
                } else {
                    tv_luck_win_num_1.setVisibility(View.GONE);
                }

                // Slot 2 takes index 1; with fewer than 2 entries only its exp number is hidden,
                // while its avatar and name views stay as laid out.
                if (rankList.size() >= 2) {
                    LuckyGiftRankBeans.RankListBean rankListBean = rankList.get(1);
                    String headImg = rankListBean.getHeadImg();
                    ImageLoader.loadFillAvatar(iv_lucky_gift_rank_2_img, headImg);
                    String nickName = rankListBean.getNickName();
                    if (!TextUtils.isEmpty(nickName)) {
                        if (rankListBean.getNickName().length() >= 5) {
                            tv_luck_gift_rank_2_name.setText(nickName.substring(0, 5) + "...");
                        } else {
                            tv_luck_gift_rank_2_name.setText(rankListBean.getNickName());
                        }
                    }
                    if (!rankListBean.isAnchor()) {
                        user_level_rank_2.setUserLevel(rankListBean.getGrade());
                        user_sweet_rank_2.setFansLevel(rankListBean.getFansLevel(), rankListBean.getFansTitle());
                    }
                    tv_luck_win_num_2.setText("" + rankListBean.getExp());
                } else {
                    tv_luck_win_num_2.setVisibility(View.GONE);
                }

                // Slot 3 takes index 2 and decides on level and badge from role containing the
                // text "3", not from isAnchor().
                if (rankList.size() >= 3) {
                    LuckyGiftRankBeans.RankListBean rankListBean = rankList.get(2);
                    String headImg = rankListBean.getHeadImg();
                    ImageLoader.loadFillAvatar(iv_luck_gift_rank_3_img, headImg);
                    String nickName = rankListBean.getNickName();
                    if (!TextUtils.isEmpty(nickName)) {
                        if (rankListBean.getNickName().length() >= 5) {
                            tv_luck_gift_rank_3_name.setText(nickName.substring(0, 5) + "...");
                        } else {
                            tv_luck_gift_rank_3_name.setText(rankListBean.getNickName());
                        }
                    }
                    if (!rankListBean.role.contains("3")) {
                        user_level_rank_3.setUserLevel(rankListBean.getGrade());
                        user_sweet_rank_3.setFansLevel(rankListBean.getFansLevel(), rankListBean.getFansTitle());
                    }
                    tv_luck_win_num_3.setText("" + rankListBean.getExp());
                } else {
                    tv_luck_win_num_3.setVisibility(View.GONE);
                }

                // the top three are shown in the header, the rest go to the list
                if (rankList.size() >= 3) {
                    // subList starts at index 3, so with exactly 3 entries the list is set to
                    // empty, and with 4 or more it gets entries from index 3 on; with fewer than 3
                    // no list data is set at all.
                    List<LuckyGiftRankBeans.RankListBean> subList = rankList.subList(3, rankList.size());
                    rankAdapter.setNewData(subList);
                }
            }
        });
    }

    /**
     * Requests the next page for the same room and appends its entries below the rows already
     * listed; it returns at once while isQuerying is set.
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
        luckyGiftRankAo.roomId = CurrentRoom.get().roomId;

        Room_GiftProxy.queryRankList4LuckyGift(luckyGiftRankAo, new RetrofitCallback<LuckyGiftRankBeans>() {
            // Set by onSuccess and read in onFinish, which treats the request as failed and gives
            // the page back unless onSuccess ran first.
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
                    if (rankAdapter != null) {
                        rankAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onSuccess(LuckyGiftRankBeans data) {
                succeeded = true;
                if (rankAdapter == null) {
                    return;
                }
                rankAdapter.loadMoreComplete();
                // A null reply, a null list or an empty list all mean no further pages, so
                // load-more is switched off.
                if (data == null || data.getRankList() == null || data.getRankList().size() == 0) {
                    rankAdapter.setEnableLoadMore(false);
                    rankAdapter.loadMoreComplete();
                } else {
                    List<LuckyGiftRankBeans.RankListBean> rankList = data.getRankList();
                    if (rankList == null || rankList.size() == 0) {
                        return;
                    }
                    rankAdapter.addData(rankList);
                    // Worked cap: a full first page gives totalSize 10, and four more pages of 10
                    // reach 50, leaving 47 list rows under the 3 header entries.
                    totalSize += rankList.size();
                    // stop paging once 50 entries are shown
                    if (totalSize >= 50) {
                        // Setting isQuerying makes getMoreData return early while it stays set,
                        // and disabling load-more stops the footer from asking again.
                        isQuerying = true;
                        rankAdapter.setEnableLoadMore(false);
                    }
                }
            }
        });
    }


    public static Fragment getInstance() {
        return new RankFragment();
    }

    /**
     * Renders the entries from index 3 onward as list rows, numbered from rank 4.
     */
    public static class RankAdapter extends BaseQuickAdapter<LuckyGiftRankBeans.RankListBean, BaseViewHolder> {


        public RankAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder holder, LuckyGiftRankBeans.RankListBean rankListBean) {
            if (rankListBean == null) {
                return;
            }
            String headImg = rankListBean.getHeadImg();
            int layoutPosition = holder.getLayoutPosition();
            TextView tv_rank_num = holder.getView(R.id.tv_rank_num);
            // The header holds ranks 1 to 3, so layout position 0 shows "4" and position 1 shows
            // "5", and numbering continues across appended pages.
            tv_rank_num.setText(String.valueOf(layoutPosition + 4));
            ImageLoader.loadFillAvatar((ImageView) holder.getView(R.id.iv_rank_pic), headImg);
            TextView tv_rank_name = holder.getView(R.id.tv_rank_name);
            String nickName = rankListBean.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                // Same 5-character cut as the header: "Alexander" becomes "Alexa...".
                if (nickName.length() >= 5) {
                    tv_rank_name.setText(nickName.substring(0, 5) + "...");
                } else {
                    tv_rank_name.setText(nickName);
                }
            }
            // The level is shown only when role lacks "3", but the fans badge is set for every row.
            if (!rankListBean.role.contains("3")) {
                UserLevelView user_level_rank = holder.getView(R.id.user_level_rank);
                user_level_rank.setUserLevel(rankListBean.getGrade());
            } else {
                holder.getView(R.id.user_level_rank).setVisibility(View.GONE);
            }
            FansBadgeView fansBadgeView = holder.getView(R.id.fans_level_rank);
            fansBadgeView.setFansLevel(rankListBean.getFansLevel(), rankListBean.getFansTitle());
            TextView tv_luck_win_num_1 = holder.getView(R.id.tv_luck_win_num_1);
            // The row's tv_luck_win_num_1 cell shows exp, the same value the header slots show.
            tv_luck_win_num_1.setText("" + rankListBean.getExp());
        }
    }

}
