/*
 * Sends four link calls through LiveNetworkProxy, each with a LinkRequestAo that linkAo builds
 * from the target user and app id. A request adds a tracking value, a refusal adds a state view,
 * and acceptance hands the returned token, channel and live id to the caller's listener; the
 * replies to request, cancel and refuse are taken and dropped.
 */
package io.agora.openlive.helper;

import com.vidstatus.mobile.common.service.RetrofitCallback;

import io.agora.openlive.api.LiveNetworkProxy;
import io.agora.openlive.data.LinkRequestAo;
import io.agora.openlive.data.LinkSuccessBean;
import io.agora.openlive.data.RequestLinkBean;

/**
 * The video-link requests to another user (userId, appId): request, cancel, accept and refuse.
 * The first argument of requestLink/acceptLink says the link starts from a voice room.
 */
public class LinkNetWorkHelper {

    /**
     * Called only from acceptLink, and only when its reply is non-null.
     */
    public interface LinkAcceptListener {
        void onAccepted(String token, String channel, String liveId);
    }

    /**
     * A fresh object per call, so fields set for one call never carry into another.
     */
    private static LinkRequestAo linkAo(String userId, String appId) {
        LinkRequestAo ao = new LinkRequestAo();
        ao.userId = userId;
        ao.appId = appId;
        return ao;
    }

    public static void requestLink(boolean inRoom, String userId, String appId, String vsId, String tracking) {
        LinkRequestAo ao = linkAo(userId, appId);
        ao.tracking = tracking;
        LiveNetworkProxy.requestLink(ao, new RetrofitCallback<RequestLinkBean>() {
            @Override
            public void onSuccess(RequestLinkBean data) {
            }
        });
    }

    public static void cancelLink(String userId, String appId) {
        LiveNetworkProxy.cancelLink(linkAo(userId, appId), new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    public static void refuseLink(String userId, String appId, String stateView) {
        LinkRequestAo ao = linkAo(userId, appId);
        // stateView is set only for a refusal; the other calls leave it unset.
        ao.stateView = stateView;
        LiveNetworkProxy.refuseLink(ao, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    public static void acceptLink(boolean inRoom, String userId, String appId, LinkAcceptListener listener) {
        LiveNetworkProxy.acceptLink(linkAo(userId, appId), new RetrofitCallback<LinkSuccessBean>() {
            @Override
            public void onSuccess(LinkSuccessBean data) {
                // A null reply is dropped without notice, so the listener never hears of it; the
                // listener must be non-null once data arrives.
                if (data != null) {
                    listener.onAccepted(data.token, data.cname, data.liveId);
                }
            }
        });
    }
}
