/*
 * Sends topic requests for rooms. Each method fills a TopicAo, wraps it in a BusinessAo and picks
 * the matching call on the HttpRoomService from ServiceCache. It then passes the call and the
 * caller's callback to RequestBuilder, which executes it. querySelectedTopic and updateRoomTopic
 * read the room id from RoomManager's room data and return without a request when there is none.
 * queryTopic takes the room id from its caller.
 */
package com.obnotro.app.room.room.topic;

import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.message.pojo.TopicDetailData;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.TopicAo;
import com.obnotro.app.room.room.data.HttpRoomService;
import com.obnotro.app.room.room.data.TopicBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import kotlinx.coroutines.CoroutineUtilsKt;

import app.image.DisplayUtils;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

public class TopicProxy extends BaseCallProxy {

    /**
     * With no room data the method returns before building a request, so the callback is never
     * called.
     */
    public static void querySelectedTopic(RetrofitCallback< List<TopicDetailData> > callback) {
        RoomData roomData = RoomManager.getInstance().getRoomData();
        if (roomData == null){
            return;
        }

        BusinessAo businessAo = new BusinessAo();
        TopicAo topicAo = new TopicAo();
        topicAo.roomId = roomData.getRoomBean().roomId;
        topicAo.lang = DisplayUtils.getLanguage();
        businessAo.business = topicAo;

        RequestBuilder.of(getServiceInstance().querySelectedTopic(businessAo), callback).execute();
    }

    /**
     * Lists the topic groups for the given room in the current display language. TopicChoosePop
     * fills its pages from this reply.
     */
    public static void queryTopic(String roomId, RetrofitCallback<List<TopicBean>> callback) {
        BusinessAo businessAo = new BusinessAo();
        TopicAo topicAo = new TopicAo();
        topicAo.lang = DisplayUtils.getLanguage();
        topicAo.roomId = roomId;
        businessAo.business = topicAo;

        RequestBuilder.of(getServiceInstance().queryTopic(businessAo), callback).execute();
    }

    /**
     * Sends the same request as the two-argument queryTopic, with tagLevel also set, through the
     * same service call.
     */
    public static void queryTopic(String roomId, int tagLevel, RetrofitCallback< List<TopicBean> > callback) {
        BusinessAo businessAo = new BusinessAo();
        TopicAo topicAo = new TopicAo();
        topicAo.lang = DisplayUtils.getLanguage();
        topicAo.roomId = roomId;
        topicAo.tagLevel = tagLevel;
        businessAo.business = topicAo;

        RequestBuilder.of(getServiceInstance().queryTopic(businessAo), callback).execute();
    }

    /**
     * 更新房间话题
     * @param operType 操作类型
     * @param topicId 仅在 operType 为 1 或 2 时提交
     */
    public static void updateRoomTopic(int operType, String topicId, RetrofitCallback<Integer> callback) {
        // Unlike the queries, the body carries the user ids and the operation type instead of the
        // language. A missing room returns without calling back.
        RoomData roomData = RoomManager.getInstance().getRoomData();
        if (roomData == null){
            return;
        }

        BusinessAo businessAo = new BusinessAo();
        TopicAo topicAo = new TopicAo();
        topicAo.roomId = roomData.getRoomBean().roomId;
        topicAo.userId = CoroutineUtilsKt.getUserId();
        topicAo.uid = CoroutineUtilsKt.getUid();
        topicAo.operType = operType;

        // TopicChoosePop uses type 1 with comma-joined ids.
        if (operType == 1 || operType == 2){
            topicAo.topicId = topicId;
        }

        businessAo.business = topicAo;

        RequestBuilder.of(getServiceInstance().updateRoomTopic(businessAo), callback).execute();
    }

    /**
     * Fetches the service from ServiceCache on each call instead of holding it in a field.
     */
    private static HttpRoomService getServiceInstance(){
        return ServiceCache.getService(HttpRoomService.class);
    }
}
