/*
 * Checks and changes whether the user stored under "userId" has blocked another user, and offers
 * both actions plus a report entry from a small dropdown popup. The popup shows Block or Unblock
 * from an isBlack flag. getBlackUser supplies that flag through ReportCallBack.blackCallBack, with
 * 0 for blocked and 1 for not blocked. Choosing Block or Unblock calls postBlockUser, which sends
 * the change to the server. Only after a 200 reply does it mirror the change in the Rong IM client
 * blacklist and in a comma-separated id list stored under "Blacklist" in RoomGuideStore, then hand
 * the new 0/1 code back to the callback so the caller's flag stays in step.
 */
package com.valmelor.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.valmelor.activity.ReportActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.BlockUserBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;

import java.util.Map;
import java.util.regex.Pattern;

import kotlinx.coroutines.SessionAndViewUtils;

import log.LogHelper;

import app.storage.RoomGuideStore;

import app.util.KeyValue;

public class ReportHelper {

    /**
     * Asks the server whether the stored user has blocked mInfo's user and reports the answer
     * through reportCallBack; a null mInfo returns at once with no callback.
     */
    public static void getBlackUser(YihaUserInfo mInfo, ReportCallBack reportCallBack) {
        if (mInfo == null) {
            return;
        }
        // The request carries the caller's stored id and the target's user id and app id, but no
        // userAuth with a token, unlike postBlockUser.
        BlockUserBody body = new BlockUserBody();
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setAppId("YOUR_APP_ID");
        body.setBlockUserId(mInfo.getUserId());
        body.setBlockAppId(mInfo.getAppId());
        ResponseBody<BlockUserBody> request = new ResponseBody<>();
        request.setBusiness(body);
        AccountDataManager.getInstance().isBlockUser(request, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<Map>>() {
            @Override
            public void onSuccess(BaseResponse<Map> response) {
                // The callback fires only for code 200 with a non-null isBlock entry; any other
                // code, a missing entry or an onFault call leaves reportCallBack uncalled.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().get("isBlock") != null) {
                        // If isBlock is not a Boolean the cast throws ClassCastException, which is
                        // caught and printed, so no callback is made; a true value gives 0, false
                        // gives 1.
                        try {
                            //0  拉黑,1  未拉黑
                            int isBlack = (Boolean) response.getData().get("isBlock") ? 0 : 1;
                            reportCallBack.blackCallBack(isBlack);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFault(String message) {

            }
        }));
    }

    /**
     * Sends a block (block 1) or unblock (any other value; the popup passes 2) with the stored
     * token, then updates local state once the server replies 200. The IM blacklist and the local
     * list use mInfo.getId(), while the server request uses mInfo.getUserId().
     */
    private static void postBlockUser(int block, YihaUserInfo mInfo, Activity activity, ReportCallBack reportCallBack) {
        if (mInfo == null) {
            return;
        }
        BlockUserBody body = new BlockUserBody();
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setAppId("YOUR_APP_ID");
        body.setBlockUserId(mInfo.getUserId());
        body.setBlockAppId(mInfo.getAppId());
        body.setType(block);
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<BlockUserBody> request = new ResponseBody<>();
        request.setUserAuth(userAuthBean);
        request.setBusiness(body);
        AccountDataManager.getInstance().postBlockUser(request, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode() == 200) {
                    // Local updates need both the server's 200 and the IM client's onSuccess; if
                    // either is missing, reportCallBack is never told and the stored list is left
                    // as it was.
                    if (block == 1) {
                        RongIMClient.getInstance().addToBlacklist(mInfo.getId(), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // 0 is getBlackUser's code for blocked, so a popup built from this
                                // value offers Unblock next.
                                reportCallBack.blackCallBack(0);
                                ToolUtils.showToast(activity, activity.getString(2131887023));

                                // Appends the id with a trailing comma, e.g. "12," plus 34 gives
                                // "12,34,"; there is no duplicate check, so blocking twice stores
                                // the id twice, and the removal below clears both copies.
                                String oldBlackList = RoomGuideStore.getStringApp("Blacklist", "");
                                RoomGuideStore.putStringApp("Blacklist", oldBlackList + mInfo.getId() + ",");
                                // Broadcasts the blocked id on the default EventBus as a KeyValue
                                // keyed "BLOCK" for any subscriber; no matching event is posted on
                                // unblock.
                                KeyValue keyValue = new KeyValue<>("BLOCK", mInfo.getId());
                                EventBus.getDefault().post(keyValue);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        RongIMClient.getInstance().removeFromBlacklist(mInfo.getId(), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // 1 is the not-blocked code, so a popup built from this value
                                // offers Block again.
                                reportCallBack.blackCallBack(1);
                                // Removes every whole entry of the id together with its trailing
                                // comma. For example, dropping 34 from "12,34,56,34," leaves "12,56,".
                                String oldBlackList = RoomGuideStore.getStringApp("Blacklist", "");
                                // contains is a plain substring test and may pass for an id that
                                // only appears inside a longer one; the anchored replaceAll then
                                // removes nothing and the same string is written back.
                                if (oldBlackList.contains(mInfo.getId())) {
                                    RoomGuideStore.putStringApp("Blacklist", oldBlackList.replaceAll("(?<![^,])" + Pattern.quote(mInfo.getId()) + ",", ""));
                                }
                                ToolUtils.showToast(activity, activity.getString(2131888247));
                            }
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFault(String message) {
                // Server failures are only logged; reportCallBack, the IM blacklist and the stored
                // list are untouched.
                LogHelper.log("", message);
            }
        }));
    }



    /**
     * Shows a focusable 160x76 dp popup 14 dp below anchor with Report and Block/Unblock entries.
     * isBlack is read once here, so the label and the action it triggers stay fixed for this popup
     * even if the state changes meanwhile.
     */
    public static void setpopupwindow(View anchor, final Activity mContext, int isBlack, final YihaUserInfo mInfo, ReportCallBack reportCallBack) {
        View view = mContext.getLayoutInflater().inflate(2131558587, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                SessionAndViewUtils.dpToPx(160.0F), SessionAndViewUtils.dpToPx(76.0F), true);

        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);
        TextView tv_block = (TextView) view.findViewById(R.id.tv_block);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

        // The popup's width is also SessionAndViewUtils.dpToPx(160.0F), so an x offset of anchor's width minus that value
        // lines up the popup's right edge with anchor's right edge.
        popupWindow.showAsDropDown(anchor, -SessionAndViewUtils.dpToPx(160.0F) + anchor.getWidth(), SessionAndViewUtils.dpToPx(14.0F));
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
        // isBlack 0 means already blocked, so the entry offers Unblock and sends type 2; any other
        // value offers Block and sends type 1.
        if (isBlack == 0) {
            tv_block.setText("Unblock");
        } else {
            tv_block.setText("Block");
        }

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mInfo goes to ReportActivity as a Serializable extra under "UserInfo", and the
                // popup closes once the activity has been started.
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfo", mInfo);
                mContext.startActivity(new Intent(mContext, ReportActivity.class).putExtras(bundle));
                popupWindow.dismiss();
            }
        });
        tv_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null mInfo makes the tap do nothing and leaves the popup open.
                if (mInfo!=null){
                    if (isBlack == 0) {
                        postBlockUser(2, mInfo, mContext,reportCallBack);
                    } else {
                        postBlockUser(1, mInfo, mContext,reportCallBack);
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

}
