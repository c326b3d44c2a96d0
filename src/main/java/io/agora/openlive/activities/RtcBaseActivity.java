/*
 * Base activity that drives an RTC engine for live video. joinChannel enables video, sets a
 * 960x540, 15 fps, fixed-portrait encoder, makes this client a broadcaster and joins.
 * prepareRtcVideo and removeRtcVideo bind and unbind render surfaces for the local user or a
 * remote uid. onDestroy removes this activity's event handler and leaves the channel, so
 * subclasses that override it must call super.onDestroy().
 */
package io.agora.openlive.activities;

import android.os.Bundle;
import android.view.SurfaceView;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcBaseActivity extends BaseActivity {
    public void joinChannel(String channelId,String uId) {
        rtcEngine().enableVideo();

        configVideo();
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // This replaces the configuration just set by configVideo; the only difference is a
        // bitrate of 800 instead of -1, so this one is what takes effect.
        rtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_960x540, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                800, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);

        // uId must be a decimal integer string; Integer.parseInt throws NumberFormatException for
        // anything else, including null or empty.
        rtcEngine().joinChannel(channelId,config().getChannelName(),"",Integer.parseInt(uId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeRtcEventHandler(this);
        rtcEngine().leaveChannel();
    }

    public SurfaceView prepareRtcVideo(int uid, boolean local) {
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        if (local) {
            // Uid 0 in the canvas stands for the local user.
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surface;
    }

    public void removeRtcVideo(int uid, boolean local) {
        if (local) {
            rtcEngine().setupLocalVideo(null);
        } else {
            // A canvas with a null view is passed instead of null so the engine knows which remote
            // uid to unbind.
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    private void configVideo() {
            rtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_960x540, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    -1, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }
}
