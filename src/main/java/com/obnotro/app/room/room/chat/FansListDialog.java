/*
 * Shows a bottom-sheet dialog that ranks the fans of the current room's owner. Construction
 * inflates the main layout and a separate header layout, attaches the header to a paging list
 * adapter, and then starts two requests. One request loads the owner's profile, which is shown at
 * the top and kept for the gift shortcut. The other loads page one of the fan list, which fills
 * the viewer's own rank row, the top three fans in the header and the adapter rows from fourth
 * place on. Later pages are appended through the adapter's load-more callback, and both list
 * requests share pageNo and isQuerying to track paging and in-flight state.
 */
package com.obnotro.app.room.room.chat;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CurrentRoom;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.image.ImageLoader;
import locator.ServiceLocator;
import app.storage.DisplayMetricsUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.FansBadgeView;
import com.dallavan.match.common.room.UserLevelView;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;
import com.obnotro.app.room.mine.data.Room_UserEditAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.FansListAo;
import com.obnotro.app.room.room.data.FansListBean;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomGiftDialogBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

/**
 * 粉丝榜dialog
 *
 */
public class FansListDialog extends Dialog {

    /**
     * Inflated apart from the content view and added as the adapter's header, so it scrolls with
     * the list. The top-three rows, the gift button and the "my fans" block are looked up in it,
     * not in the content view.
     */
    private View headerView;
    private TextView tv_room_owner_name, tv_room_owner_team_num;
    private ImageView iv_room_owner_img, iv_room_fans_list_rule;
    private Context mContext;
    private TextView tv_upgrade_level, tv_fans_level_current, tv_fans_level_next, tv_my_fans_num, tv_send_gift, tv_edit_fan_badge;
    private ImageView iv_include_avatar;
    private FansBadgeView include_fb;
    private ConstraintLayout clListRoot;
    private TextView tvListNo;
    private ImageView ivListPic;
    private TextView tvListName, tvFansNum;
    private ProgressBar proLevel;
    private UserLevelView userLevelList;

    private LinearLayout lin_fans_list_rank_1, lin_fans_list_rank_2, lin_fans_list_rank_3;
    private ImageView iv_fans_list_rank_1_img, iv_fans_list_rank_2_img, iv_fans_list_rank_3_img;
    private TextView tv_fans_list_rank_1_name, tv_fans_list_rank_2_name, tv_fans_list_rank_3_name;
    private TextView tv_fans_num_1, tv_fans_num_2, tv_fans_num_3;
    private UserLevelView user_level_fans_list_rank_1, user_level_fans_list_rank_2, user_level_fans_list_rank_3;
    /**
     * fansBadgeList belongs to the own-rank row in the content view, while the three rank badges
     * live in the header.
     */
    private FansBadgeView mFansBadgeRank1, fansBadgeList, mFansBadgeRank2, mFansBadgeRank3;

    private RelativeLayout rl_my_fans_layout;

    private FansListAdapter fansListAdapter;
    /**
     * Owner profile filled by queryAccountInfo. It stays null until that request succeeds, and
     * toSendGift only closes the dialog while it is null.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * getFansData raises this while the first page is in flight, and getMoreData returns early
     * while it is set. The callbacks' onError and onFinish lower it again.
     */
    private boolean isQuerying = false;
    /**
     * One-based page index. getFansData requests the current value, which is 1 when the dialog
     * opens, and getMoreData raises it before each further request, so the first load-more asks
     * for page 2.
     */
    private int pageNo = 1;
    /**
     * Page length sent with every list request. Page 1 therefore holds up to 20 fans: three go to
     * the header and up to seventeen to the adapter.
     */
    private int pageSize = 20;

    /**
     * init runs inside the constructor, so both network requests start as soon as the dialog is
     * built, before show is ever called.
     */
    public FansListDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        init(context);
    }

    /**
     * Called by the adapter's load-more listener when the list scrolls near its end. It requests
     * the next page and appends it below the rows already shown.
     */
    private void getMoreData() {
        if (isQuerying) {
            return;
        }
        // Raised before the request is sent, and lowered again if that request fails, so a
        // retry asks for the same page.
        pageNo++;
        FansListAo ao = new FansListAo();
        ao.ownerAppId = CurrentRoom.get().appId;
        ao.ownerUserId = CurrentRoom.get().userId;
        ao.pageNo = pageNo;
        ao.pageSize = pageSize;
        RoomModel.getInstance().queryFansList(ao, new RetrofitCallback<FansListBean>() {
            @Override
            public void onSuccess(FansListBean bean) {
                if (fansListAdapter != null) {
                    fansListAdapter.loadMoreComplete();
                }

                // A missing or empty page means the list is exhausted, so load-more is switched
                // off and the adapter stops calling getMoreData.
                if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                    fansListAdapter.setEnableLoadMore(false);
                    fansListAdapter.loadMoreComplete();
                    return;
                }
                List<FansListBean.ListBean> list = bean.getList();
                if (list != null && list.size() != 0) {
                    // addData appends after the existing rows. Row numbers come from layout
                    // position, so numbering continues across pages.
                    fansListAdapter.addData(list);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                pageNo--;
                if (fansListAdapter != null) {
                    // Marks the load-more footer as failed, so the adapter can request the page
                    // again with the rolled-back page number.
                    fansListAdapter.loadMoreFail();
                }
                isQuerying = false;
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                // Exceptions and lost network both go through onError, so all three failure
                // callbacks roll back pageNo and mark the footer failed.
                onError(0, null);
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                onError(0, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the in-flight flag once the request ends.
                isQuerying = false;
            }
        });
    }

    private void init(Context context) {
        // The main layout holds the owner strip, the rule icon, the edit-badge link, the own-rank
        // row and the list. Views inside the header layout must be found through headerView
        // instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fans_list, null);
        setContentView(view);
        headerView = LayoutInflater.from(context).inflate(R.layout.include_fans_list_header, null);
        iv_room_owner_img = view.findViewById(R.id.iv_room_owner_img);
        tv_room_owner_name = view.findViewById(R.id.tv_room_owner_name);
        tv_room_owner_team_num = view.findViewById(R.id.tv_room_owner_team_num);
        iv_room_fans_list_rule = view.findViewById(R.id.iv_room_fans_list_rule);

        proLevel = headerView.findViewById(R.id.pro_level);
        tv_send_gift = headerView.findViewById(R.id.tv_send_gift);

        tv_fans_level_current = headerView.findViewById(R.id.tv_fans_level_current);
        tv_fans_level_next = headerView.findViewById(R.id.tv_fans_level_next);
        iv_include_avatar = headerView.findViewById(R.id.iv_include_avatar);
        include_fb = headerView.findViewById(R.id.include_fb);

        tv_my_fans_num = headerView.findViewById(R.id.tv_my_fans_num);
        tv_upgrade_level = headerView.findViewById(R.id.tv_upgrade_level);

        lin_fans_list_rank_1 = headerView.findViewById(R.id.lin_fans_list_rank_1);
        iv_fans_list_rank_1_img = headerView.findViewById(R.id.iv_fans_list_rank_1_img);
        tv_fans_list_rank_1_name = headerView.findViewById(R.id.tv_fans_list_rank_1_name);
        user_level_fans_list_rank_1 = headerView.findViewById(R.id.user_level_fans_list_rank_1);
        tv_fans_num_1 = headerView.findViewById(R.id.tv_fans_num_1);
        mFansBadgeRank1 = headerView.findViewById(R.id.fans_badge1);
        rl_my_fans_layout = headerView.findViewById(R.id.rl_my_fans_layout);

        tv_edit_fan_badge = view.findViewById(R.id.tv_edit_fan_badge);

        lin_fans_list_rank_2 = headerView.findViewById(R.id.lin_fans_list_rank_2);
        iv_fans_list_rank_2_img = headerView.findViewById(R.id.iv_fans_list_rank_2_img);
        tv_fans_list_rank_2_name = headerView.findViewById(R.id.tv_fans_list_rank_2_name);
        user_level_fans_list_rank_2 = headerView.findViewById(R.id.user_level_fans_list_rank_2);
        tv_fans_num_2 = headerView.findViewById(R.id.tv_fans_num_2);
        mFansBadgeRank2 = headerView.findViewById(R.id.fans_badge2);

        lin_fans_list_rank_3 = headerView.findViewById(R.id.lin_fans_list_rank_3);
        iv_fans_list_rank_3_img = headerView.findViewById(R.id.iv_fans_list_rank_3_img);
        tv_fans_list_rank_3_name = headerView.findViewById(R.id.tv_fans_list_rank_3_name);
        user_level_fans_list_rank_3 = headerView.findViewById(R.id.user_level_fans_list_rank_3);
        tv_fans_num_3 = headerView.findViewById(R.id.tv_fans_num_3);
        mFansBadgeRank3 = headerView.findViewById(R.id.fans_badge3);

        // The gift button sits in the header, so it scrolls out of view together with the top
        // three.
        tv_send_gift.setOnClickListener(v -> toSendGift());

        //我的排名信息
        fansBadgeList = view.findViewById(R.id.fans_badge_list);
        clListRoot = view.findViewById(R.id.cl_list_root);
        tvListNo = view.findViewById(R.id.tv_list_no);
        ivListPic = view.findViewById(R.id.iv_list_pic);
        tvListName = view.findViewById(R.id.tv_list_name);
        userLevelList = view.findViewById(R.id.user_level_list);
        tvFansNum = view.findViewById(R.id.tv_fans_num);

        //粉丝列表  从第4条开始
        RecyclerView fansRv = view.findViewById(R.id.room_fans_list_rv);
        // The header takes adapter layout position 0, and FansListAdapter.convert depends on that
        // offset when it numbers rows.
        fansRv.setLayoutManager(new LinearLayoutManager(mContext));
        fansListAdapter = new FansListAdapter(R.layout.item_fans_list);
        fansListAdapter.addHeaderView(headerView);
        fansRv.setAdapter(fansListAdapter);
        // Passing fansRv lets the adapter watch the list's scrolling and call getMoreData as the
        // end comes into view.
        fansListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreData();
            }
        }, fansRv);
        // Only the room owner gets the edit-badge link. It closes this dialog before starting the
        // edit screen.
        if (RoomManager.getInstance().getRoomData().isOwner()) {
            tv_edit_fan_badge.setVisibility(View.VISIBLE);
            tv_edit_fan_badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ServiceLocator.get(Yiha_Service.class).startEditFanBadgeActivity();
                }
            });
        }
        // The profile request and the first list request run concurrently, and each writes to
        // different views. initData only wires the rule icon.
        initTeam();
        getFansData();
        initData();
    }

    /**
     * Full width, 80% of the screen height, anchored to the bottom. For example, a 2000 px screen
     * gives a 1600 px dialog, and the int cast drops any fractional pixel.
     */
    private void initPhoneWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.8);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // A second call while the dialog is already visible is ignored, so the window is not set
        // up twice.
        if (isShowing()) {
            return;
        }
        // Window attributes are applied only after super.show(). Any exception from either step is
        // caught and dropped, which can leave the dialog unshown or shown at its default size.
        try {
            super.show();
            initPhoneWindow();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initTeam() {
        // Team setup currently amounts to loading the owner's profile.
        queryAccountInfo();
    }

    /**
     * Loads the profile of the user given by CurrentRoom.get() into mUserInfoBean, which toSendGift reads
     * later. A null response leaves the header name and avatar unset.
     */
    private void queryAccountInfo() {
        // The request carries the viewer's own id together with the room owner's user id and app
        // id.
        Room_UserEditAo ao = new Room_UserEditAo();
        ao.userId = RoomManager.getMyUserId();
        ao.othersUserId = CurrentRoom.get().userId;
        ao.othersAppId = CurrentRoom.get().appId;
        Room_UserProxy.queryUserOthers(ao, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean == null)
                    return;
                mUserInfoBean = userInfoBean;
                // A nickname of five or more characters keeps its first five and gains "...". For
                // example, "Alexander" becomes "Alexa..." and "Alice" becomes "Alice..."; shorter
                // names pass through unchanged.
                int length = userInfoBean.nickname.length();
                String name;
                if (length >= 5) {
                    name = userInfoBean.nickname.substring(0, 5) + "...";
                } else {
                    name = userInfoBean.nickname;
                }
                ImageLoader.loadFillAvatar(iv_room_owner_img, userInfoBean.headImg);
                tv_room_owner_name.setText(name);
            }
        });
    }

    /**
     * Closes the dialog in every case. When the owner's profile is loaded, it also posts a
     * RoomGiftDialogBean on the default EventBus with the owner as its member, leaving the rest to
     * that event's subscribers.
     */
    private void toSendGift() {
        this.dismiss();
        // the owner's account info may not have been loaded yet
        if (mUserInfoBean == null) {
            return;
        }
        RoomGiftDialogBean event = new RoomGiftDialogBean();
        MemberBean bean = new MemberBean();
        bean.avatarUrl = mUserInfoBean.headImg;
        bean.userId = mUserInfoBean.userId;
        bean.appId = mUserInfoBean.appId;
        bean.userName = mUserInfoBean.nickname;
        event.channelType = 0;
        event.memberBean = bean;
        EventBus.getDefault().post(event);
    }

    /**
     * Loads the page held in pageNo and rebuilds everything that depends on it: the viewer's own
     * row and header block, the team count, the top three and the adapter rows.
     */
    public void getFansData() {
        isQuerying = true;
        FansListAo ao = new FansListAo();
        ao.ownerAppId = CurrentRoom.get().appId;
        ao.ownerUserId = CurrentRoom.get().userId;
        ao.appId = "YOUR_APP_ID";
        ao.userId = SessionAndViewUtils.getUserId();
        ao.pageNo = pageNo;
        ao.pageSize = pageSize;
        RoomModel.getInstance().queryFansList(ao, new RetrofitCallback<FansListBean>() {
            @Override
            public void onSuccess(FansListBean bean) {
                if (fansListAdapter != null) {
                    fansListAdapter.loadMoreComplete();
                }
                // A null response leaves every section as the layouts first showed it.
                if (bean == null)
                    return;

                // An empty first page turns off load-more and returns before the own-rank row, the
                // team count or the top three are touched.
                if (bean.getList() == null || bean.getList().size() == 0) {
                    fansListAdapter.setEnableLoadMore(false);
                    fansListAdapter.loadMoreComplete();
                    return;
                }
                FansListBean.ListBean curUser = bean.getCurUser();
                //我的排名信息
                if (bean.getCurUser() != null) {
                    clListRoot.setVisibility(View.VISIBLE);
                    // A rank of zero or less is shown as a lower bound. It takes the rows already
                    // in the adapter plus this page's size: with 0 rows loaded and 20 fans
                    // returned, the text is "20+".
                    if (curUser.rank <= 0) {
                        int curSize = fansListAdapter.getData().size();
                        int ranking = curSize + bean.getList().size();
                        tvListNo.setText(ranking + "+");
                    } else {
                        tvListNo.setText(String.valueOf(curUser.rank));
                    }
                    ImageLoader.loadFillAvatar(ivListPic, curUser.profile);
                    if (!TextUtils.isEmpty(curUser.name)) {
                        tvListName.setText(curUser.name);
                    }
                    // The progress bar and the "my fans" block are in the header, so the viewer's
                    // progress toward the next fan level scrolls with the list.
                    proLevel.setProgress(curUser.process);
                    userLevelList.setUserLevel(curUser.level);
                    fansBadgeList.setFansLevel(curUser.fansLevel, curUser.fansTitle);
                    rl_my_fans_layout.setVisibility(View.VISIBLE);
                    include_fb.setFansLevel(curUser.fansLevel, curUser.fansTitle);
                    ImageLoader.loadFillAvatar(iv_include_avatar, curUser.profile);
                    // upgradeExp is shown as plain text, while the list row shows the formatted
                    // getStringExpense value.
                    tv_my_fans_num.setText("" + curUser.upgradeExp);
                    tvFansNum.setText(curUser.getStringExpense());
                    tv_upgrade_level.setText(String.format(mContext.getString(R.string.str_to_upgrade_lv), curUser.nextFansLevel));
                    tv_fans_level_current.setText(String.format(mContext.getString(R.string.str_lv), curUser.fansLevel));
                    tv_fans_level_next.setText(String.format(mContext.getString(R.string.str_lv), curUser.nextFansLevel));
                } else {
                    clListRoot.setVisibility(View.GONE);
                    rl_my_fans_layout.setVisibility(View.GONE);
                }
                // The server's total, not the page size, feeds the team-count string under the
                // owner's name.
                int total = bean.getTotal();
                tv_room_owner_team_num.setText(String.format(AppContextHolder.context.getString(R.string.str_tam_num), String.valueOf(total)));
                List<FansListBean.ListBean> list = bean.getList();
                if (list == null || list.size() == 0) {
                    mFansBadgeRank1.setVisibility(View.GONE);
                    mFansBadgeRank2.setVisibility(View.GONE);
                    mFansBadgeRank3.setVisibility(View.GONE);
                    return;
                }
                // Indexes 0, 1 and 2 fill the three header rows. A row's container is made visible
                // only when its fan exists, and otherwise only its badge and amount are hidden.
                if (list.size() >= 1) {
                    lin_fans_list_rank_1.setVisibility(View.VISIBLE);
                    FansListBean.ListBean listBean = list.get(0);
                    ImageLoader.loadFillAvatar(iv_fans_list_rank_1_img, listBean.profile);
                    if (!TextUtils.isEmpty(listBean.name)) {
                        // Uses the same five-character cut as the owner's name, so "Alexander"
                        // shows as "Alexa...".
                        if (listBean.name.length() >= 5) {
                            tv_fans_list_rank_1_name.setText(listBean.name.substring(0, 5) + "...");
                        } else {
                            tv_fans_list_rank_1_name.setText(listBean.name);
                        }
                    }
                    user_level_fans_list_rank_1.setUserLevel(listBean.level);
                    mFansBadgeRank1.setFansLevel(listBean.fansLevel, listBean.fansTitle);
                    tv_fans_num_1.setText(listBean.getStringExpense());
                } else {
                    mFansBadgeRank1.setVisibility(View.GONE);
                    tv_fans_num_1.setVisibility(View.GONE);
                }
                if (list.size() >= 2) {
                    lin_fans_list_rank_2.setVisibility(View.VISIBLE);
                    FansListBean.ListBean listBean = list.get(1);
                    ImageLoader.loadFillAvatar(iv_fans_list_rank_2_img, listBean.profile);
                    if (!TextUtils.isEmpty(listBean.name)) {
                        if (listBean.name.length() >= 5) {
                            tv_fans_list_rank_2_name.setText(listBean.name.substring(0, 5) + "...");
                        } else {
                            tv_fans_list_rank_2_name.setText(listBean.name);
                        }
                    }
                    user_level_fans_list_rank_2.setUserLevel(listBean.level);
                    mFansBadgeRank2.setFansLevel(listBean.fansLevel, listBean.fansTitle);
                    tv_fans_num_2.setText(listBean.getStringExpense());
                } else {
                    mFansBadgeRank2.setVisibility(View.GONE);
                    tv_fans_num_2.setVisibility(View.GONE);
                }
                if (list.size() >= 3) {
                    lin_fans_list_rank_3.setVisibility(View.VISIBLE);
                    FansListBean.ListBean listBean = list.get(2);
                    ImageLoader.loadFillAvatar(iv_fans_list_rank_3_img, listBean.profile);
                    if (!TextUtils.isEmpty(listBean.name)) {
                        if (listBean.name.length() >= 5) {
                            tv_fans_list_rank_3_name.setText(listBean.name.substring(0, 5) + "...");
                        } else {
                            tv_fans_list_rank_3_name.setText(listBean.name);
                        }
                    }
                    user_level_fans_list_rank_3.setUserLevel(listBean.level);
                    mFansBadgeRank3.setFansLevel(listBean.fansLevel, listBean.fansTitle);
                    tv_fans_num_3.setText(listBean.getStringExpense());
                } else {
                    mFansBadgeRank3.setVisibility(View.GONE);
                    tv_fans_num_3.setVisibility(View.GONE);
                }
                // Fans from index 3 on replace the adapter's data. For example, 20 fans put 17
                // rows in the list, while exactly 3 fans clear it, and fewer than 3 leave it
                // untouched.
                if (list.size() >= 3) {
                    List<FansListBean.ListBean> subList = list.subList(3, list.size());
                    fansListAdapter.setNewData(subList);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // Lowers the in-flight flag so the first load-more request is not blocked after a
                // failure.
                isQuerying = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isQuerying = false;
            }
        });
    }

    private void initData() {
        iv_room_fans_list_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closes this dialog first, then opens a web view of AppHelpers.fansRulesUrl()
                // under a fixed English title.
                ServiceLocator.get(Yiha_Service.class).startNormalWebview(mContext, AppHelpers.fansRulesUrl(), "Fans Team Rules");
            }
        });
    }

    /**
     * Binds fans from fourth place on to item_fans_list rows. These rows copy the layout of the
     * viewer's own rank row, including the same view ids.
     */
    public static class FansListAdapter extends BaseQuickAdapter<FansListBean.ListBean, BaseViewHolder> {

        public FansListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, FansListBean.ListBean item) {
            FansBadgeView fansBadge = helper.getView(R.id.fans_badge_list);
            TextView tvListNo = helper.getView(R.id.tv_list_no);
            // The header takes layout position 0, so the first list row sits at position 1 and
            // shows 1 + 3 = 4. That matches the fourth fan, since the header already shows ranks 1
            // to 3.
            tvListNo.setText(String.valueOf(helper.getLayoutPosition() + 3));

            ImageView ivListPic = helper.getView(R.id.iv_list_pic);
            ImageLoader.loadFillAvatar(ivListPic, item.profile);

            TextView tvListName = helper.getView(R.id.tv_list_name);
            if (!TextUtils.isEmpty(item.name)) {
                tvListName.setText(item.name);
            }

            UserLevelView userLevelList = helper.getView(R.id.user_level_list);
            userLevelList.setUserLevel(item.level);
            fansBadge.setFansLevel(item.fansLevel, item.fansTitle);

            // Shows the same formatted amount as the header rows and the own-rank row.
            helper.setText(R.id.tv_fans_num, item.getStringExpense());
        }
    }

}
