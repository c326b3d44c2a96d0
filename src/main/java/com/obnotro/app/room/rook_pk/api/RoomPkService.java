/*
 * Declares the Retrofit endpoints for the room PK feature. Every method posts its
 * BusinessAo<RoomPkAo> body to the same path "/", so the server tells the calls apart only by the
 * appId, method and module headers on each method. Each returns an RxJava Flowable of
 * MiddleBaseDataWrapper around its payload type, and RoomPkProxy pairs it with a callback of that
 * same type. Every endpoint except queryBattleSupporters targets the voice-room module; that one
 * uses the activity module.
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
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Flowable;

/**
 * The method header does not always match the Java method name: cancelMatch sends cancelPkMatch,
 * initPkMatch sends initMatch, inviteCancel uses appId invitePkCancel, invitePk sends invite, and
 * inviteHandle uses appId invitePkHandle. Renaming a Java method therefore leaves the request
 * unchanged, while editing a header string changes which server method is called.
 * queryBattleSupporters and queryPkSupporters send the same method value, queryPkSupporters, and
 * differ only in appId and module, so those two headers decide which ranking comes back.
 */
public interface RoomPkService {
     //申请连麦
     @Headers({
            "appId:v.v.r.applyConfluence",
            "method:applyConfluence",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> applyConfluence(@Body BusinessAo<RoomPkAo> ao);

    /**
     * 取消PK匹配
     */
         @Headers({
                 "appId:v.v.r.cancelPkMatch",
                 "method:cancelPkMatch",
                 "module:vivalive-voice-room"
         })
         @POST("/")
         Flowable<MiddleBaseDataWrapper<Object>> cancelMatch(@Body BusinessAo<RoomPkAo> ao);

         //断开连麦
    @Headers({
            "appId:v.v.r.closePk",
            "method:closePk",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> closePk(@Body BusinessAo<RoomPkAo> ao);


    //PK匹配页面初始化
    @Headers({
            "appId:v.v.r.initPkMatch",
            "method:initMatch",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomPkMatchBean>> initPkMatch(@Body BusinessAo<RoomPkAo> ao);

   //邀请连麦取消
    @Headers({
            "appId:v.v.r.invitePkCancel",
            "method:inviteCancel",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> inviteCancel(@Body BusinessAo<RoomPkAo> ao);

    /**
     * 邀请处理接口
     */
    @Headers({
            "appId:v.v.r.invitePkHandle",
            "method:inviteHandle",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomPkInfoMsg>> inviteHandle(@Body BusinessAo<RoomPkAo> ao);

    /**
     * 发送房间连麦邀请
     */
    @Headers({
            "appId:v.v.r.invitePk",
            "method:invite",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<InvitePkBean>> invitePk(@Body BusinessAo<RoomPkAo> ao);

    //房间PK静音/取消静音
    @Headers({
            "appId:v.v.r.muteRoom",
            "method:muteRoom",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> muteRoom(@Body BusinessAo<RoomPkAo> ao);

    //房间开启/关闭连麦
    @Headers({
            "appId:v.v.r.opeConfluence",
            "method:opeConfluence",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> opeConfluence(@Body BusinessAo<RoomPkAo> ao);

    /**
     * 查询礼物排行-pk对战
     */
         @Headers({
                 "appId:v.acti.queryPkSupporters",
                 "method:queryPkSupporters",
                 "module:vivalive-activity"
         })
         @POST("/")
         Flowable<MiddleBaseDataWrapper<SupporterDetailsBean>> queryBattleSupporters(@Body BusinessAo<RoomPkAo> ao);
   //获取空闲房间列表
    @Headers({
            "appId:v.v.r.queryFreeRooms",
            "method:queryFreeRooms",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RoomPkListBean>>> queryFreeRooms(@Body BusinessAo<RoomPkAo> ao);

    //查询自己被邀请的消息列表
    @Headers({
            "appId:v.v.r.queryInviteMsg",
            "method:queryInviteMsg",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RoomPkListBean>>> queryInviteMsg(@Body BusinessAo<RoomPkAo> ao);

    /**
     * 查询PK匹配中信息
     */
     @Headers({
             "appId:v.v.r.queryPendingInfo",
             "method:queryPendingInfo",
             "module:vivalive-voice-room"
     })
     @POST("/")
     Flowable<MiddleBaseDataWrapper<RoomPeddingBean>> queryPendingInfo(@Body BusinessAo<RoomPkAo> ao);
     //查询房间PK关系信息
    @Headers({
            "appId:v.v.r.queryPkInfo",
            "method:queryPkInfo",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomPkInfoMsg>> queryPkInfo(@Body BusinessAo<RoomPkAo> ao);

    /**
     * 查询礼物排行
     */
    @Headers({
            "appId:v.v.r.queryPkSupporters",
            "method:queryPkSupporters",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<SupporterDetailsBean>> queryPkSupporters(@Body BusinessAo<RoomPkAo> ao);

    //获取连麦时间选项
    @Headers({
            "appId:v.v.r.queryRoomPkTimeOption",
            "method:queryRoomPkTimeOption",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RoomPkTimeBean>>> queryRoomPkTimeOption(@Body BusinessAo<RoomPkAo> ao);
}
