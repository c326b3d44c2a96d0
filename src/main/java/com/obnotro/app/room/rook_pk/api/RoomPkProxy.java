/*
 * Static entry points for the room PK and voice-link server calls. Every method follows the same
 * steps: it wraps the caller's RoomPkAo in a new BusinessAo envelope, gets the RoomPkService
 * instance from ServiceCache, and passes the resulting Flowable and the callback to
 * BaseCallProxy.RequestBuilder, whose execute() runs the request. The callback's type parameter
 * matches the payload type declared on the matching RoomPkService method, so a change to a
 * response type must be made in both places. The class holds no fields of its own.
 */
package com.obnotro.app.room.rook_pk.api;

import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.obnotro.app.room.rook_pk.bean.InvitePkBean;
import com.obnotro.app.room.rook_pk.bean.RoomPeddingBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkAo;
import com.obnotro.app.room.rook_pk.bean.RoomPkListBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkTimeBean;
import com.obnotro.app.room.rook_pk.bean.SupporterDetailsBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import kotlin.reflect.AppHelpers;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

/**
 * 房间Pk
 */
public class RoomPkProxy extends BaseCallProxy {

    /**
     * The service is looked up on each call rather than stored, so ServiceCache decides which
     * instance is used.
     */
    private static RoomPkService getServiceInstance() {
        return ServiceCache.getService(RoomPkService.class);
    }

    /**
     * 申请连麦
     */
    public static void applyConfluence(RoomPkAo business, RetrofitCallback<Object> callback) {
        // The business object goes into the envelope by reference, not as a copy.
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // The payload is typed as Object, so the caller gets no typed result from this call.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().applyConfluence(ao), callback).execute();
    }

    /**
     * 取消PK匹配
     */
    public static void cancelMatch(RoomPkAo business, RetrofitCallback<Object> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // By its headers this reaches the server method cancelPkMatch, so the Java name and the
        // header value differ.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().cancelMatch(ao), callback).execute();
    }

    /**
     * 断开连麦
     */
    public static void closePk(RoomPkAo business, RetrofitCallback<Object> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().closePk(ao), callback).execute();
    }

    /**
     *  PK匹配页面初始化
     */
    public static void initPkMatch(RoomPkAo business, RetrofitCallback<RoomPkMatchBean> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // The server method in the headers is initMatch; the payload comes back as a
        // RoomPkMatchBean.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().initPkMatch(ao), callback).execute();
    }

    /**
     * 邀请连麦取消
     */
    public static void inviteCancel(RoomPkAo business, RetrofitCallback<Object> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().inviteCancel(ao), callback).execute();
    }

    /**
     * 邀请处理接口
     */
    public static void inviteHandle(RoomPkAo business, RetrofitCallback<RoomPkInfoMsg> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // Handling an invite returns a RoomPkInfoMsg, the same payload type as queryPkInfo.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().inviteHandle(ao), callback).execute();
    }

    /**
     *发送PK邀请
     */
    public static void invitePk(RoomPkAo business, RetrofitCallback<InvitePkBean> callback){
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // This is the call that returns an InvitePkBean.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().invitePk(ao), callback).execute();
    }

    /**
     * 静音/取消静音
     */
    public static void muteRoom(RoomPkAo business, RetrofitCallback<Object> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().muteRoom(ao), callback).execute();
    }

    /**
     * 开启/关闭连麦
     */
    public static void opeConfluence(RoomPkAo business, RetrofitCallback<Object> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().opeConfluence(ao), callback).execute();
    }

    /**
     * 查询礼物排行-pk对战
     */
    public static void queryBattleSupporters(RoomPkAo business, RetrofitCallback<SupporterDetailsBean> callback){
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // Same SupporterDetailsBean payload as queryPkSupporters, but the service routes this one
        // to the activity module instead of the voice-room module.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryBattleSupporters(ao), callback).execute();
    }

    /**
     * 获取空闲房间列表
     */
    public static void queryFreeRooms (RoomPkAo business, RetrofitCallback<List<RoomPkListBean>> callback){
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // queryFreeRooms and queryInviteMsg both return List<RoomPkListBean>, the row type that
        // RoomPkListAdapter renders.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryFreeRooms(ao), callback).execute();
    }

    /**
     * 查询自己被邀请的消息列表
     */
    public static void queryInviteMsg (RoomPkAo business, RetrofitCallback<List<RoomPkListBean>> callback){
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryInviteMsg(ao), callback).execute();
    }
    /**
     * 查询PK匹配中信息
     */
    public static void queryPendingInfo (RoomPkAo business, RetrofitCallback<RoomPeddingBean> callback){
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryPendingInfo(ao), callback).execute();
    }

    /**
     * 查询房间PK关系信息
     */
    public static void queryPkInfo(RoomPkAo business, RetrofitCallback<RoomPkInfoMsg> callback){
        // This is the only call that runs AppHelpers.strippedDebugLog() before building its request.
        AppHelpers.strippedDebugLog();
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryPkInfo(ao), callback).execute();
    }

    /**
     * 查询礼物排行
     */
    public static void queryPkSupporters(RoomPkAo business, RetrofitCallback<SupporterDetailsBean> callback){
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryPkSupporters(ao), callback).execute();
    }


    /**
     *获取连麦时间选项
     */
    public static void queryRoomPkTimeOption(RoomPkAo business, RetrofitCallback<List<RoomPkTimeBean>> callback) {
        BusinessAo<RoomPkAo> ao = new BusinessAo<>();
        ao.business = business;
        // The payload is a list of RoomPkTimeBean options.
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryRoomPkTimeOption(ao), callback).execute();
    }
}
