/*
 * Hosts a one-to-one chat screen for the user named by the "targetId" intent extra. onCreate
 * places a YihaConversationFragment in the container and, unless the id equals the fixed literal
 * "999999999", requests the target's profile; only after that succeeds does it query block status.
 * Results reach the fragment through setInfo, setBlock and setBlockMe, while the toolbar shows the
 * nickname, online text and a typing hint. The isBlack field is shared by the status query, the
 * overflow menu and the block request, so the menu label and the request type follow the last
 * server answer. The typing listener is set on RongIMClient in onCreate and cleared in onDestroy.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.Gson;
import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.BlockUserBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.fragment.YihaConversationFragment;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.qualerex.chatplay.databinding.ChatnewLayoutBinding;

import app.util.KeyValue;
import org.greenrobot.eventbus.EventBus;
import io.rong.imkit.R;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import app.storage.RoomGuideStore;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

import kotlinx.coroutines.CoroutineUtilsKt;

import log.LogHelper;

/**
 * 聊天页面（单聊）
 */
public class ChatActivity extends BaseActivity {

    /**
     * Partner id from the "targetId" extra; it keys the profile request, the typing filter, the
     * anchorStates lookup and the stored Blacklist entry.
     */
    private String mTargetId;
    private YihaConversationFragment conversationFragment;
    /**
     * Profile from postUserVsId; it stays null until that request succeeds, and postBlockUser,
     * getBlackUser and the Block menu item do nothing while it is null.
     */
    private YihaUserInfo mInfo;
    private ChatnewLayoutBinding binding;
    /**
     * Block state as the server reports it, inverted: 0 when isBlock is true, 1 otherwise. It
     * starts at 1, so until getBlackUser answers, the menu shows "Block".
     */
    private int isBlack = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTargetId = getIntent().getStringExtra("targetId");
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);//设置状态栏背景色
        statusBar.setTextColor(true);//设置状态栏文字色

        binding = ChatnewLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        conversationFragment = new YihaConversationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();//获得FragmentManager管理器
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启一个事物
        // replace removes any fragment already in the container, such as one restored on
        // recreation, so only one conversation fragment is shown.
        transaction.replace(io.agora.openlive.R.id.container, conversationFragment);//这段代码的意思是将信息列表替换掉容器控件的位置
        transaction.commit();//提交
        // For the fixed id no profile request is sent, so mInfo stays null, the more button is
        // never made visible here, and the toolbar shows a fixed name instead.
        if (!TextUtils.equals(mTargetId, "999999999")) {
            postUserVsId();
        } else {
            binding.rlTopTip.setVisibility(View.GONE);
            binding.chatToolbar.nickname.setText("Nova Chat Staff");
        }
        binding.chatToolbar.commonToolbarBack.setOnClickListener(view -> finish());
        binding.chatToolbar.chatMore.setOnClickListener(view -> setpopupwindow(view));
        binding.rlTopTip.setOnClickListener(view -> binding.rlTopTip.setVisibility(View.GONE));
        //获取对方的输入状态---start
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                //只有targetId与当前会话一致时，才需要显示
                if (targetId.equals(mTargetId)) {
                    // Any active typing status replaces the name with "Type..."; when the set
                    // empties, the name comes back from mInfo or, before the profile arrives, from
                    // the fixed name or the raw target id.
                    if (typingStatusSet.size() > 0) {
                        binding.chatToolbar.nickname.setText("Type...");
                    } else {
                        if (mInfo != null && !TextUtils.isEmpty(mInfo.getNickname()))
                            binding.chatToolbar.nickname.setText(mInfo.getNickname());
                        else
                            binding.chatToolbar.nickname.setText(TextUtils.equals(targetId, "999999999") ? "Nova Chat Staff" : targetId);
                    }
                }
            }
        });
        //获取对方的输入状态---end
        if (UserGlobals.anchorStates.containsKey(mTargetId)) {
            refreshState(UserGlobals.anchorStates.get(mTargetId));
        }
    }

    /**
     * 0 means online; every other value shows Offline.
     */
    public void refreshState(int onlineState) {
        if (onlineState == 0) {
            binding.chatToolbar.infoOnline.setText("Online");
        } else {
            binding.chatToolbar.infoOnline.setText("Offline");
        }
    }

    /*选中用户详情*/
    private void postUserVsId() {
        UserDetailsResponse userDetailsResponse = new UserDetailsResponse();
        userDetailsResponse.setVsId(mTargetId);

        ResponseBody<UserDetailsResponse> requestBody = new ResponseBody<>();
        requestBody.setBusiness(userDetailsResponse);
        AccountDataManager.getInstance().postUserVsId(requestBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> data) {
                // Non-200 codes, null data and onFault all leave the screen as it is, with mInfo
                // still null.
                if (data.getCode() == 200 && data.getData() != null) {
                    mInfo = data.getData();
                    conversationFragment.setInfo(mInfo);
                    binding.chatToolbar.nickname.setText(data.getData().getNickname());
                    // The more button is made visible only here, after mInfo is set, so the report
                    // and block items have a profile to use.
                    binding.chatToolbar.chatMore.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    // When HomeHelper.isVip() is false, the status is forced to Online whatever
                    // anchorStates holds.
                    if (!HomeHelper.isVip())
                        binding.chatToolbar.infoOnline.setText("Online");
                    // Updates the IM kit's user cache so the conversation shows this nickname and
                    // avatar for mTargetId.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, data.getData().getNickname(), Uri.parse(data.getData().getHeadImg())));
                    // Called only after mInfo is set, because getBlackUser returns early while it
                    // is null.
                    getBlackUser();
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    private void setpopupwindow(View view) {
        final View popupview = getLayoutInflater().inflate(R.layout.remote_reason_layout, null);
        // Focusable popup 160 by 76 dp; the x offset of button width minus 160 dp lines up the
        // right edges, e.g. a 48 dp button gives an offset of -112 dp.
        final PopupWindow popupWindow = new PopupWindow(popupview, CoroutineUtilsKt.dpToPx(160.0F), CoroutineUtilsKt.dpToPx(76.0F), true);
        TextView report = popupview.findViewById(R.id.reason1);
        TextView block = popupview.findViewById(R.id.reason3);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        popupWindow.showAsDropDown(view, -CoroutineUtilsKt.dpToPx(160.0F) + view.getWidth(), CoroutineUtilsKt.dpToPx(14.0F));
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
        // isBlack 0 means the target is blocked, so the item offers Unblock.
        if (isBlack == 0)
            block.setText("Unblock");
        else
            block.setText("Block");
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfo", mInfo);
                startActivity(new Intent(ChatActivity.this, ReportActivity.class).putExtras(bundle));
                popupWindow.dismiss();
            }
        });
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mInfo) {
                    // Type 2 asks the server to unblock and type 1 to block; the popup closes only
                    // when mInfo is present.
                    if (isBlack == 0) {
                        postBlockUser(2);
                    } else {
                        postBlockUser(1);
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 拉黑
     */
    private void postBlockUser(int type) {
        // Without a profile there are no target ids to send.
        if (mInfo == null) {
            return;
        }
        // The request carries the signed-in user's id and token from RoomGuideStore and the
        // target's user and app ids from mInfo.
        BlockUserBody blockUserBody = new BlockUserBody();
        blockUserBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        blockUserBody.setAppId("YOUR_APP_ID");
        blockUserBody.setBlockUserId(mInfo.getUserId());
        blockUserBody.setBlockAppId(mInfo.getAppId());
        blockUserBody.setType(type);

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<BlockUserBody> requestBody = new ResponseBody<>();
        requestBody.setUserAuth(userAuthBean);
        requestBody.setBusiness(blockUserBody);
        AccountDataManager.getInstance().postBlockUser(requestBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // Local state changes only on code 200; other codes and onFault keep isBlack as it
                // was, so the menu keeps offering the same action.
                if (data.getCode() == 200) {
                    if (type == 1) {
                        isBlack = 0;
                        conversationFragment.setBlock(isBlack);
                        ToolUtils.showToast(ChatActivity.this, getString(R.string.chat_blocked_success));
                        // Blacklist is a comma-terminated list of target ids, for example "a,b,".
                        // Unblocking removes every whole "id," entry, repeats included.
                        RoomGuideStore.putStringApp("Blacklist", RoomGuideStore.getStringApp("Blacklist", "") + mTargetId + ",");
                        // Subscribers receive a "BLOCK" event carrying mInfo.getId(), while the
                        // Blacklist entry uses mTargetId.
                        KeyValue mDestroyEvent = new KeyValue<>("BLOCK", mInfo.getId());
                        EventBus.getDefault().post(mDestroyEvent);
                    } else {
                        isBlack = 1;
                        conversationFragment.setBlock(isBlack);
                        String blacklist = RoomGuideStore.getStringApp("Blacklist", "");
                        // With "a,ab,b," and target "b", only the trailing "b," matches because
                        // the character before it must be a comma or the string start, leaving
                        // "a,ab,".
                        if (blacklist.contains(mTargetId))
                            RoomGuideStore.putStringApp("Blacklist", blacklist.replaceAll("(?<![^,])" + Pattern.quote(mTargetId) + ",", ""));
                        ToolUtils.showToast(ChatActivity.this, getString(R.string.chat_umblock_success));
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.log("", errorMsg);
            }
        }));
    }

    /**
     * 黑名单
     */
    private void getBlackUser() {
        // Without a profile there are no target ids to query.
        if (mInfo == null) {
            return;
        }
        // Unlike postBlockUser, this request attaches no auth token and no type.
        BlockUserBody blockUserBody = new BlockUserBody();
        blockUserBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        blockUserBody.setAppId("YOUR_APP_ID");
        blockUserBody.setBlockUserId(mInfo.getUserId());
        blockUserBody.setBlockAppId(mInfo.getAppId());

        ResponseBody<BlockUserBody> requestBody = new ResponseBody<>();
        requestBody.setBusiness(blockUserBody);
        AccountDataManager.getInstance().isBlockUser(requestBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<Map>> () {
            @Override
            public void onSuccess(BaseResponse<Map> data) {
                if (data.getCode() == 200 && data.getData() != null) {
                    Map jsonObject = data.getData();
                    // Each key is handled separately; a missing key or a non-Boolean value, whose
                    // ClassCastException is caught, leaves that part of the state unchanged.
                    if (jsonObject.get("isBlock") != null) {
                        try {
                            boolean block = (boolean) jsonObject.get("isBlock");
                            isBlack = block ? 0 : 1;
                            conversationFragment.setBlock(isBlack);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.get("isBlockMe") != null) {
                        try {
                            boolean blockMe = (boolean) jsonObject.get("isBlockMe");
                            conversationFragment.setBlockMe(blockMe);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Returns null until postUserVsId succeeds.
     */
    public YihaUserInfo getInfo() {
        return mInfo;
    }

    @Override
    protected void onDestroy() {
        // Cleared before destruction so the typing listener no longer calls into this activity's
        // binding.
        RongIMClient.setTypingStatusListener(null);
        super.onDestroy();
    }
}
