/*
 * Declares the live-call service contract: engine setup, surface creation, user lookups answered
 * through listeners, link pricing and refusal, and several entry points that open a live screen
 * from an Activity or Context. The annotation names the implementing class by fully qualified
 * name.
 */
package com.dallavan.service.agora;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import com.dallavan.service.data.EventBusBaseData;

import java.io.Serializable;

import listener.UserIdListener;

import callback.UserInfoListener;

import annotation.ImplementedByAnnotation;

@ImplementedByAnnotation("io.agora.openlive.service.IArgoraServiceImp")
public interface IArgoraService extends Serializable {

    void destroy();

    void getLinkPrice(String userID, String anchorUserIDDD,UserIdListener listener);

    void getUserInfo( String userID, UserInfoListener listener) ;

    /**
     * Typed as Object, so callers cast to the concrete engine type themselves.
     */
    public Object getZegoExpressEngine();
    public SurfaceView creatSurfaceView();
    public void getUserId(String from, UserIdListener userIdListener);
    public void  initAgora(Context context, Runnable singleTimerTask);

    /**
     * 来自直播间的连麦
     */
    public void goLiveActivity(Activity target, String auth_req_id,String flag);
    /**
     * Same as the three-argument form plus a room id.
     */
    public void goLiveActivity(Activity target, String auth_req_id,String flag,String roomId);
    public  void goLiveActivityInRoom(Activity target, String auth_req_id, String flag, EventBusBaseData from);

    void startLiveFromLianMaiInRoom(Context context, String auth_req_id, EventBusBaseData data, String flagFromLianMai, String flag);
    /**
     * Interface fields are implicitly public static final, so these From strings are compile-time
     * constants whose values equal their names.
     */
    public String FromMyPrevivew="FromMyPrevivew";
    public String FromPerson="FromPerson";
    public String FromRobot="FromRobot";
    public String FromMatch="FromMatch";
    public String FromClickMessageVedio="FromClickMessageVedio";
    public String FromLianMai="FromLianMai";
    /**
     * 主动连线之前校验
     */
    void CheckBeforeLianMai(Activity target, String auth_req_id, String flag);

    public void refuseLink(String channel,String uid);
}
