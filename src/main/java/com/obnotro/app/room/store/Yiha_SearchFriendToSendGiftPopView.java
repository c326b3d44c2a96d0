/*
 * Lets the user look up another user by numeric display id and pick that user as the recipient of
 * a store item. A search sends one request and shows the single returned user in a list. Tapping
 * that row's send button opens Yiha_SendGiftFriendsDialog with the item, option and order type
 * given at construction. The dialog registers on the default EventBus when shown and unregisters
 * in dismissPopView, which is reached by the close icon, the dismiss listener and the "dismissPop"
 * event.
 */
package com.obnotro.app.room.store;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.PropDetailBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.room.data.Ao.SearchUserAo;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.data.SearchUserBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.image.ImageLoader;
import app.storage.DisplayMetricsUtil;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Yiha_SearchFriendToSendGiftPopView extends Dialog {

    private Context mContext;
    private EditText et_search_id;
    private RecyclerView rv_search_friends;
    private SearchFriendsAdapter searchFriendsAdapter;
    private List<SearchUserBean> mData = new ArrayList<>();
    private TextView tv_empty;
    private Room_GiftMap room_giftMap;
    private Yiha_SendGiftFriendsDialog sendGiftFriendsDialog;
    private PropDetailBean propDetailBean;
    private int orderType;

    public Yiha_SearchFriendToSendGiftPopView(Context context, Room_GiftMap room_giftMap, PropDetailBean propDetailBean, int orderType) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.room_giftMap = room_giftMap;
        this.propDetailBean = propDetailBean;
        this.orderType = orderType;
        // Errors during view setup are printed and swallowed, so if initView fails part-way, the
        // fields it had not reached stay null.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the search state, closes any open send dialog and this one, and leaves the event bus.
     * When called directly, it runs a second time from the dismiss listener. That second run finds
     * the send dialog already cleared and the bus already unregistered, so it only repeats the
     * resets.
     */
    private void dismissPopView() {
        mData.clear();
        et_search_id.setText("");
        if (sendGiftFriendsDialog != null && sendGiftFriendsDialog.isShowing()) {
            sendGiftFriendsDialog.dismiss();
            sendGiftFriendsDialog = null;
        }
        dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_search_friends_send_gifts, null);
        setContentView(popView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        rv_search_friends = popView.findViewById(R.id.rv_search_friends);
        et_search_id = popView.findViewById(R.id.et_search_id);
        tv_empty = popView.findViewById(R.id.tv_empty);
        popView.findViewById(R.id.iv_clear_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search_id.setText("");
            }
        });

        popView.findViewById(R.id.iv_close_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopView();
            }
        });

        et_search_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has the same value as IME_NULL, so the Enter key of a
                // hardware keyboard also starts a search, not only the soft keyboard's search
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    search();
                    return true;
                }
                return false;
            }
        });

        rv_search_friends.setLayoutManager(new LinearLayoutManager(mContext));
        searchFriendsAdapter = new SearchFriendsAdapter(R.layout.item_search_friends_send_gift);
        rv_search_friends.setAdapter(searchFriendsAdapter);

        // Sends back presses and every other dismiss() call through the same cleanup as the close
        // icon.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissPopView();
            }
        });
        searchFriendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter registers only the send button as a child click, so the id check
                // here picks out that button.
                SearchUserBean item = (SearchUserBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_send_gift) {
                    // Reused only while it is showing; a closed one is built again for the
                    // user tapped now.
                    if (sendGiftFriendsDialog == null || !sendGiftFriendsDialog.isShowing()) {
                        sendGiftFriendsDialog = new Yiha_SendGiftFriendsDialog(mContext, room_giftMap, propDetailBean, item, orderType);
                    }
                    sendGiftFriendsDialog.show();
                }
            }
        });
    }

    /**
     * Rejects input shorter than five characters or not parsable as a long; either way it clears
     * the field and shows the same toast. "1234" fails the length check and "12ab5" fails parsing,
     * while "12345" is sent as the display id together with the current user's id.
     */
    private void search() {
        String trim = et_search_id.getText().toString().trim();
        if (trim.length() < 5) {
            et_search_id.setText("");
            ToastUtils.showResToast(R.string.str_please_enter_correct_user_id);
            return;
        }
        long userId;
        try {
            userId = Long.parseLong(trim);
        } catch (Exception e) {
            et_search_id.setText("");
            ToastUtils.showResToast(R.string.str_please_enter_correct_user_id);
            return;
        }
        SearchUserAo rankSearchAo = new SearchUserAo();
        rankSearchAo.displayId = userId;
        rankSearchAo.userId = SessionAndViewUtils.getUserId();
        RoomModel.searchUsersInfo(rankSearchAo, new RetrofitCallback<SearchUserBean>() {

            // A non-null result replaces the list with just that one user. A null result hides the
            // list and shows the empty view with its illustration. Failures go to
            // RetrofitCallback's own onError and onException, which this callback does not
            // override.
            @Override
            public void onSuccess(SearchUserBean searchUserBean) {
                if (searchUserBean != null) {
                    tv_empty.setVisibility(View.GONE);
                    rv_search_friends.setVisibility(View.VISIBLE);
                    mData.clear();
                    mData.add(searchUserBean);
                    searchFriendsAdapter.setNewData(mData);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_search_friends.setVisibility(View.GONE);
                    tv_empty.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                            R.drawable.live_no_popular_room, 0, 0);
                }
            }
        });
    }

    /**
     * Receives the "dismissPop" string that the purchase success dialog posts from its OK button,
     * and closes on the main thread. Any other string on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialog(String dismissPopViewMessage) {
        if ("dismissPop".equals(dismissPopViewMessage)) {
            dismissPopView();
        }
    }

    /**
     * Ignores repeat calls while the dialog is visible. After showing, it registers for bus events
     * and resizes the window: no dim, no resize for the soft keyboard, full width, and 80% of the
     * screen height (e.g. 1600 px on a 2000 px screen). Any exception is printed and swallowed.
     */
    @Override
    public void show() {
        if (isShowing()) return;
        try {
            super.show();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                params.dimAmount = 0f;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.8);
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds one found user as an avatar, a nickname and an "ID: <uid>" line. Taps on the send
     * button go to the item-child listener set in initView.
     */
    public static class SearchFriendsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SearchUserBean, com.chad.library.adapter.base.BaseViewHolder> {

        public SearchFriendsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, SearchUserBean item) {
            ImageView imgFriends = (ImageView) helper.getView(R.id.iv_friends_img);
            TextView tvName = (TextView) helper.getView(R.id.tv_friends_name);
            TextView tvId = (TextView) helper.getView(R.id.tv_friends_id);
            ImageLoader.loadAvatarPlaceholder(imgFriends, item.headImg);
            tvName.setText(item.nickName);
            tvId.setText(String.format("ID: %d", item.uid));
            helper.addOnClickListener(R.id.tv_send_gift);
        }

        /**
         * Uses the row position as the item id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
