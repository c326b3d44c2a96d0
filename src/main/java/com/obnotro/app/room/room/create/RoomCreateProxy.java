/*
 * Static helpers for room HTTP calls. Each one wraps its argument in a BusinessAo as the business
 * field, gets the call from the cached HttpRoomService, and runs it through RequestBuilder with
 * the given callback. The callback's type argument fixes how the reply is read, such as the Map
 * from createRoom, whose cname entry RoomCreateActivity splits into a room id and a number.
 */
package com.obnotro.app.room.room.create;

import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.TagAo;
import com.dallavan.match.common.bean.ConfigBean;
import com.obnotro.app.room.room.data.HttpRoomService;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;
import java.util.Map;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

public class RoomCreateProxy extends BaseCallProxy {
    /**
     * The service is looked up in ServiceCache on every call instead of being kept in a field.
     */
    private static HttpRoomService getServiceInstance() {
        return ServiceCache.getService(HttpRoomService.class);
    }

    public static void accessRoomCallBack(RoomAo roomAo, RetrofitCallback<Object> callback) {
        BusinessAo<RoomAo> entity = new BusinessAo<>();
        entity.business = roomAo;
        RequestBuilder.of(getServiceInstance().accessRoomCallBack(entity), callback).execute();
    }

    public static void privateChatCallback(RoomAo roomAo, RetrofitCallback<Object> callback) {
        BusinessAo<RoomAo> entity = new BusinessAo<>();
        entity.business = roomAo;
        RequestBuilder.of(getServiceInstance().privateChatCallback(entity), callback).execute();
    }

    public static void createRoom(RoomAo roomAo, RetrofitCallback<Map> callback) {
        BusinessAo<RoomAo> entity = new BusinessAo<>();
        entity.business = roomAo;
        RequestBuilder.of(getServiceInstance().createRoom(entity), callback).execute();
    }

    public static void checkCreateRoom(MemberAo memberAo, RetrofitCallback<Map> callback) {
        BusinessAo<MemberAo> entity = new BusinessAo<>();
        entity.business = memberAo;
        RequestBuilder.of(getServiceInstance().checkCreateRoom(entity), callback).execute();
    }

    public static void getTags(TagAo tagAo, RetrofitCallback<List<ConfigBean>> callback) {
        BusinessAo<TagAo> entity = new BusinessAo<>();
        entity.business = tagAo;
        RequestBuilder.of(getServiceInstance().getTags(entity), callback).execute();
    }
}
