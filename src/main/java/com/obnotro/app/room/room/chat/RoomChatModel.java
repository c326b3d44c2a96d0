/*
 * Sends a chat comment by wrapping it in BusinessAo and posting it through HttpRoomService, taken
 * from ServiceCache, with the result going to the caller's callback.
 */
package com.obnotro.app.room.room.chat;

import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.HttpRoomService;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import model.BaseModel;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

public class RoomChatModel extends BaseModel {

    /**
     * The service is looked up from ServiceCache on every send rather than kept in a field.
     */
    public void sendMsg(RoomChatCommentAo business, RetrofitCallback<Map> callback) {
        BusinessAo<RoomChatCommentAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        BaseCallProxy.RequestBuilder.<Map>of(getServiceInstance().sendMsg(businessAo), callback).execute();
    }

    private HttpRoomService getServiceInstance() {
        return ServiceCache.getService(HttpRoomService.class);
    }

    private static int sNum = 1;
}
