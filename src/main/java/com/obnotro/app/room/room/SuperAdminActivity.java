/*
 * Lists the super admins of the current user's room and lets each one be removed. On start it
 * requests the admin list for RoomManager's room id, keeps the response, shows the count as total
 * over limit, binds the entries to a vertical RecyclerView, and switches the status layout between
 * its empty and content views. Removal goes through a RemoveSuperAdminDialog handed a Runnable
 * that sends a role update. On success, the entry is dropped from the kept list, the adapter is
 * refreshed, and the count and empty view are updated locally without querying again.
 */
package com.obnotro.app.room.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.user.UserBaseAo;
import com.dallavan.service.match.Yiha_Service;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.RoomUserAo;
import com.obnotro.app.room.room.data.QueryAdminListBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.widget.ErrorStatusLayout;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import app.image.ImageLoader;
import locator.ServiceLocator;

public class SuperAdminActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public BaseQuickAdapter<QueryAdminListBean.ListBean, BaseViewHolder> adapter;

    public TextView tv_num;
    /**
     * Kept from the first successful query, so removals edit the same list object the adapter was
     * built from. It stays null until then.
     */
    public QueryAdminListBean queryAdminListBean;
    public ErrorStatusLayout errorStatusLayout;


    @Override
    public void afterInject() {
        super.afterInject();
        recyclerView = findViewById(R.id.recyclerView);
        tv_num = findViewById(R.id.tv_num);
        errorStatusLayout = findViewById(R.id.errorStatusLayout);
        UserBaseAo userBaseAo = new UserBaseAo();
        userBaseAo.roomId = RoomManager.getInstance().getMyRoomId();

        RoomModel.getInstance().queryAdminList(userBaseAo, new RetrofitCallback<QueryAdminListBean>() {
            @Override
            public void onSuccess(QueryAdminListBean data) {
                // A null response leaves the screen as inflated, with no count, adapter or status
                // change.
                if (data == null) return;
                queryAdminListBean = data;
                setUI(data);
                List<QueryAdminListBean.ListBean> list = data.list;

                // A null or empty list shows the empty image and text; otherwise the content view
                // is shown.
                if(list == null || list.size() == 0){
                    int emptyRes = R.drawable.live_no_joined_room;
                    String emptyMsg = mContext.getString(R.string.str_empty);

                    if (errorStatusLayout != null) {
                        errorStatusLayout.setEmptyText(emptyMsg);
                        errorStatusLayout.setEmptyImage(emptyRes);
                        errorStatusLayout.showEmptyView();
                    }
                }else{
                    errorStatusLayout.showContentView();
                }


            }
        });
        findViewById(R.id.iv_im_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules URL is looked up when the icon is clicked, under the config key
                // link_super_admin_rules, and passed to the service's startWebView.
                String url = ServiceLocator.getService(Yiha_Service.class).getAppConfigByKey(
                        "link_super_admin_rules"
                );

                ServiceLocator.getService(Yiha_Service.class)
                        .startWebView(SuperAdminActivity.this, url, "");
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setUI(QueryAdminListBean data) {
        // The count is built from server values as total/limit; for example, total 3 and limit 5
        // show "3/5". After a removal it is recomputed from the list size instead.
        tv_num.setText(data.total + "/" + data.limit);
        adapter = new BaseQuickAdapter<QueryAdminListBean.ListBean, BaseViewHolder>(R.layout.item_super_admin, data.list) {
            @Override
            public void convert(BaseViewHolder holder, QueryAdminListBean.ListBean item) {
                holder.setText(R.id.tv_name, item.nickname);
                ImageLoader.loadPicPlaceholder(
                        (ImageView) holder.getView(R.id.iv), item.headImg
                );

                // The listener is set inside convert, so each bind of a recycled row replaces it
                // with one that captures that row's current item.
                holder.getView(R.id.ll_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // updateUserRole is handed to the dialog as a Runnable rather than called
                        // directly on the tap.
                        RemoveSuperAdminDialog dialog = new RemoveSuperAdminDialog(SuperAdminActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                updateUserRole(item);

                            }
                        });
                        dialog.show();
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_admin;
    }

    /**
     * Sends a role change to role 1 for the chosen user in the current room, with the current user
     * as operator. The local list is edited only after the server reports success.
     */
    public void updateUserRole(QueryAdminListBean.ListBean item) {
        RoomUserAo ao = new RoomUserAo();
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        ao.operatorUserId = RoomManager.getMyUserId();
        ao.beOperatedUserId = item.userId;
        ao.beOperatedAppId = item.appId;
        ao.role = 1;
        RoomModel.getInstance().updateUserRole(ao, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The callback can arrive after the user has left the screen, so the UI updates
                // and the toast are skipped once the Activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    if (queryAdminListBean != null) {
                        queryAdminListBean.list.remove(item);
                        adapter.notifyDataSetChanged();
                        // For example, with 3 admins and a limit of 5, removing one leaves 2
                        // entries and the counter shows "2/5". When the list reaches 0, the screen
                        // switches to the empty view.
                        tv_num.setText(queryAdminListBean.list.size() + "/" + queryAdminListBean.limit);
                        if(queryAdminListBean.list.size() == 0){
                            int emptyRes = R.drawable.live_no_joined_room;
                            String emptyMsg = mContext.getString(R.string.str_empty);

                            if (errorStatusLayout != null) {
                                errorStatusLayout.setEmptyText(emptyMsg);
                                errorStatusLayout.setEmptyImage(emptyRes);
                                errorStatusLayout.showEmptyView();
                            }

                        }
                    }
                    ToastUtils.showResToast(R.string.str_success);
                }

            }

            @Override
            public void onError(int code, String message) {
                // On failure the server's message is shown as a toast, and the list and count stay
                // unchanged.
                super.onError(code, message);
                ToastUtils.showAppNotificationToast(message);
            }
        });
    }
}
