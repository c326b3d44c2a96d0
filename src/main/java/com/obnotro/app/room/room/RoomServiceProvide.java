/*
 * Exposes the room voice service to bound clients as a Binder by forwarding IRoomServiceProvide
 * calls to the RoomVoiceService it was built with. After clear() drops that reference, the
 * forwarding methods do nothing and getData() returns a new empty list. A client that keeps the
 * binder after the service is gone therefore gets no effect and no exception from these calls.
 */
package com.obnotro.app.room.room;

import android.os.Binder;

import com.obnotro.app.room.room.data.ChatResMessageMultiItem;
import com.obnotro.app.room.start.RoomVoiceManager;

import java.util.ArrayList;
import java.util.List;

import app.agora.VoiceEngine;

public  class RoomServiceProvide extends Binder implements IRoomServiceProvide  {
    public RoomVoiceService mRoomVoiceService;
    public RoomServiceProvide(RoomVoiceService roomVoiceService){
        this.mRoomVoiceService=roomVoiceService;
    }
    @Override
    public List<ChatResMessageMultiItem> getData() {
        if (null==mRoomVoiceService){
            return new ArrayList<>();
        }
        return mRoomVoiceService.roomData.getChatResMessageMultiItemList();
    }

    @Override
    public void queryOnlineRoomUserList() {
        if (null==mRoomVoiceService){
            return ;
        }
        mRoomVoiceService.queryOnlineRoomUserList();
    }

    @Override
    public void queryRoomInfo() {
        if (null==mRoomVoiceService){
            return ;
        }
        mRoomVoiceService.queryRoomInfo(false);
    }



    @Override
    public void startCountTime() {

    }

    @Override
    public void rejoinVoice() {
        if (null==mRoomVoiceService){
            return ;
        }
        // The service's event listener is added only if it is not already there, so repeated
        // rejoins do not deliver each voice event twice. It is registered before initAgora and
        // joinVoice so that events from the join reach the service.
        VoiceEngine voiceEngine = VoiceEngine.getInstance();
        if (!voiceEngine.listeners.contains(mRoomVoiceService.eventlistener)) {
            voiceEngine.listeners.add(mRoomVoiceService.eventlistener);
        }

        RoomVoiceManager.getInstance().initAgora();
        mRoomVoiceService.joinVoice();

    }

    /**
     * Detaches this binder from the service; after this, every forwarding method returns without
     * doing anything.
     */
    public void  clear(){
        mRoomVoiceService = null;
    }

    @Override
    public void leaveMicro() {
        if (null==mRoomVoiceService){
            return ;
        }
        mRoomVoiceService.leaveMicro("micro_speak");
    }

    @Override
    public void queryRoomSeatInfoList() {
        if(null!=mRoomVoiceService){
            mRoomVoiceService.queryRoomSeatInfoList();
        }
    }

    @Override
    public void reEnterRoom() {
        if(null!=mRoomVoiceService){
            mRoomVoiceService.reEnterRoom();
        }
    }

}
