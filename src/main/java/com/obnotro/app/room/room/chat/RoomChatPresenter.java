/*
 * Presenter for room chat that keeps a RoomChatModel and talks to RoomChatFragment. isSeat scans
 * the room's microphone seats for the current user. sendMsg clears the input, sends the comment
 * through the model and handles failures: a server error shows its reason, one code asks the
 * fragment to re-enter the room, and exceptions or a lost connection show a network-error toast.
 */
package com.obnotro.app.room.room.chat;

import com.dallavan.match.common.base.mvp.BasePresenter;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.MicroBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;

public class  RoomChatPresenter extends BasePresenter<RoomChatModel, RoomChatFragment> implements RoomChatContract.IPresenter{

    @Override
    public RoomChatModel getModel() {
        // Each call returns a new model instance.
        return new RoomChatModel();
    }

    @Override
    public void onDataStart() {
    }

    /**
     * Returns true only when a seat belongs to the current user and has status 1; a null or empty
     * seat list gives false.
     */
    public boolean isSeat() {
        List<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
        if (null == microBeans || microBeans.isEmpty()) {
            return false;
        }
        for (int i = 0; i < microBeans.size(); i++) {
            MicroBean bean = microBeans.get(i);
            if (bean.isSelf(RoomManager.getMyUserId()) && (bean.status == 1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void sendMsg(RoomChatCommentAo ao) {
        // The input is cleared before the model check, so it is emptied even when nothing is sent.
        AppHelpers.strippedDebugLog();
        if (null != mIView) {
            ((RoomChatFragment)mIView).resetEditText();
        }
        final RoomChatModel model = this.mIModel;
        if (model == null) {
            return;
        }
        model.sendMsg(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
            }

            @Override
            public void onError(int code, String reason) {
                super.onError(code, reason);
                ToastUtils.showAppNotificationToast(reason);
                // Besides the toast, this one error code makes the fragment re-enter the room.
                if (code == 103041005) {//您已经退出房间，请返回重新进入
                    if (null != mIView) {
                        ((RoomChatFragment)mIView).reEnterRoom();
                    }
                }
                HashMap<String, String> property = new HashMap<>();
                property.put("reason", "code:" + code + ";msg:" + reason);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // Exceptions and the no-network case both show the same network-error string, not
                // the exception message.
                ToastUtils.showResToast(R.string.str_network_error);
                HashMap<String, String> property = new HashMap<>();
                property.put("reason", "exception:" + e.getMessage());
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                ToastUtils.showResToast(R.string.str_network_error);
                HashMap<String, String> property = new HashMap<>();
                property.put("reason", "noNetWork");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
