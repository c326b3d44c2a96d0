/*
 * Drives a create-room screen. createRoom sends a request built from the stored user's details and
 * reports the outcome through two LiveData fields. getTopicBean supplies the room types the user
 * may open: its first call refreshes the stored anchor role from the server, then loadTopicBean
 * builds the list from the current user's ownership flags. Values are posted with setValue, which
 * LiveData only allows on the main thread, so callers and callbacks must run there.
 */
package com.obnotro.app.room.room.create.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.TopicDetailData;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.create.ChatRoomTypeBean;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.GetAnchorRoleAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.GetAnchorRoleBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

public class CreateRoomModel extends ViewModel {
    /**
     * Receives false when the request errors or throws, and true when the reply map is non-null; a
     * null reply posts nothing here.
     */
    public MutableLiveData<Boolean> createData = new MutableLiveData<>();
    /**
     * Carries the returned channel name, posted only when the reply holds a non-empty "cname", so
     * it can stay unset even when createData becomes true.
     */
    public MutableLiveData<String> createSuccess = new MutableLiveData<>();//成功

    public void createRoom(String title, int topicType, String topicName) {
        RoomAo ao = new RoomAo();
        ao.cover = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.headImg;//默认头像当封面
        ao.type = topicType;//主题类型
        ao.title = title;
        ao.userId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId;
        ao.uid = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.id;
        ao.topic = topicName;//主题名
        ao.tag = "";

        RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onError(int code, String msg) {
                // Server errors show their message as a toast, while onException below only posts
                // false, with no toast.
                super.onError(code, msg);
                ToastUtils.showNotificationToast(AppContextHolder.context,msg);
                createData.setValue(false);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                createData.setValue(false);
            }

            @Override
            public void onSuccess(Map result) {
                if(result!=null){
                    String cName = (String) result.get("cname");
                    if (!TextUtils.isEmpty(cName)) {
                        // Set before createSuccess is posted, so an observer reacting to the name
                        // already sees this size.
                        RoomManager.getInstance().getRoomData().setIntMicroListSize(5);
                        createSuccess.setValue(cName);
                    }
                    // Reached even when cname is missing or empty, so observers of createData
                    // cannot assume createSuccess fired.
                    createData.setValue(true);
                }else {
                    // A null reply leaves both LiveData untouched, so anyone waiting on createData
                    // gets no answer.
                    ToastUtils.showAppNotificationToast(AppContextHolder.context.getString(R.string.str_network_error));
                }

            }
        });
    }


    private MutableLiveData<Integer> position;
    private MutableLiveData<Integer> desPosition;

    /**
     * Lazily creates the holder with 0 and returns that same instance on later calls; getPosition
     * follows the same pattern with its own value.
     */
    public MutableLiveData<Integer> getDesPosition() {
        if (desPosition == null) {
            desPosition = new MutableLiveData<>();
            desPosition.setValue(0);
        }
        return desPosition;
    }

    public MutableLiveData<Integer> getPosition() {
        if (position == null) {
            position = new MutableLiveData<>();
            position.setValue(0);
        }
        return position;
    }

    private MutableLiveData<List<ChatRoomTypeBean>> topicBean;

    /**
     * Only the first call sends the anchor-role request, and every callback path ends in
     * loadTopicBean. The returned LiveData has no value until the request finishes and the list is
     * posted.
     */
    public MutableLiveData<List<ChatRoomTypeBean>> getTopicBean() {
        if (topicBean == null) {
            topicBean = new MutableLiveData<>();
            // topicDetail is created only here, so getTopicDetail returns null until this method
            // has run once.
            topicDetail = new MutableLiveData<>();

            GetAnchorRoleAo ao = new GetAnchorRoleAo();
            ao.anchorAppId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.appId;
            ao.anchorUserId = SessionAndViewUtils.getUserId();
            Room_HomeModel.getAnchorRole(ao, new RetrofitCallback<GetAnchorRoleBean>() {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    loadTopicBean();
                }

                @Override
                public void onException(Throwable throwable) {
                    super.onException(throwable);
                    loadTopicBean();
                }

                @Override
                public void onSuccess(GetAnchorRoleBean result) {
                    // The save happens before loadTopicBean reads the current user.
                    if (result != null && !TextUtils.isEmpty(result.anchorRole)) {
                        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                        registerBean.userInfo.anchorRole = result.anchorRole;
                        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, registerBean);
                    }
                    // With no role in the reply the list is built from the stored role.
                    loadTopicBean();
                }
            });
        }
        return topicBean;
    }

    /**
     * Needs topicBean to exist, so it must run after the first getTopicBean call. Types are added
     * in the fixed order Chat, Dating, CP, one for each ownership flag the user holds, so a list
     * position can differ from typeId: an owner of Dating and CP gets Dating(1) at position 0 and
     * CP(2) at position 1. With no flags the posted list is empty.
     */
    public void loadTopicBean() {
        ChatRoomTypeBean chat = new ChatRoomTypeBean();
        chat.type = "Chat";


        chat.typeId = 0;

        ChatRoomTypeBean dating = new ChatRoomTypeBean();
        dating.type = "Dating";
        dating.typeId = 1;

        ChatRoomTypeBean cp = new ChatRoomTypeBean();
        cp.type = "CP";
        cp.typeId = 2;

        ArrayList<ChatRoomTypeBean> result = new ArrayList<>();
        UserInfoBean userInfoBean = SessionAndViewUtils.getCurrentUser();
        if (userInfoBean.isChatRoomOwner()) {
            result.add(chat);
        }
        if (userInfoBean.isDatingRoomOwner()) {
            result.add(dating);
        }
        if (userInfoBean.isCPRoomOwner()) {
            result.add(cp);
        }

        topicBean.setValue(result);
    }

    private MutableLiveData<List<TopicDetailData>> topicDetail;

    public MutableLiveData<List<TopicDetailData>> getTopicDetail() {
        return topicDetail;
    }


}
