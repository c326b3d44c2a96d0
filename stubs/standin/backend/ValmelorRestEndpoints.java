/*
 * Stand-in for the app's backend (see BackendServer): the account endpoints of com/valmelor's data,
 * IM and home helpers (issue 7): the IM user (addImUser, a token from the IM stand-in), the account
 * detail (VIP, pay state, gold), free call cards (queryRandomInfo), the Telegram task
 * (queryTgTaskInfo), a user by vsId (queryUserVsid) and app events (appEventInform). The caller is
 * the user of userAuth.token.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.ImServer;

public final class ValmelorRestEndpoints {

    /** The app events reported, as "userId:event". */
    public static final List<String> EVENTS = new ArrayList<>();

    private ValmelorRestEndpoints() {}

    static void register(BackendServer server) {
        BackendState state = server.state;
        // The IM account of the caller: a new token from the IM server.
        server.register("addImUser", call -> {
            BackendState.User user = call.requireUser();
            if (!user.userId.equals(call.string("userId"))) {
                throw new BackendServer.BackendError(400, "userId is not the caller");
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("imToken", ImServer.getToken(user.userId));
            return reply;
        });
        server.register("getUserAccountDetail", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Object> reply = new HashMap<>();
            reply.put("vipStatus", user.vip ? 1 : 0);
            reply.put("payStatus", user.payStatus);
            reply.put("gold", user.gold);
            reply.put("AETD", false);
            return reply;
        });
        // Free call cards and the random-match price (config "random_price", 0 when unset).
        server.register("queryRandomInfo", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Object> reply = new HashMap<>();
            reply.put("cardNum", user.freeCards);
            String price = state.config.get("random_price");
            reply.put("randomPrice", price == null ? 0 : Integer.parseInt(price));
            return reply;
        });
        // The Telegram task: its link (config "tg_url") and whether the caller joined it.
        server.register("queryTgTaskInfo", call -> {
            BackendState.User user = call.requireUser();
            String url = state.config.get("tg_url");
            if (url == null) {
                throw new BackendServer.BackendError(404, "no Telegram task");
            }
            Map<String, Object> task = new HashMap<>();
            task.put("tgUrl", url);
            task.put("awardList", new ArrayList<>());
            Map<String, Object> reply = new HashMap<>();
            reply.put("joinFlag", user.tgJoined);
            reply.put("taskInfo", task);
            return reply;
        });
        // A user's public profile by vsId (YihaUserInfo).
        server.register("queryUserVsid", call -> {
            call.requireUser();
            String vsId = call.string("vsId");
            for (BackendState.User u : state.users.values()) {
                if (u.id.equals(vsId)) {
                    Map<String, Object> info = new HashMap<>();
                    info.put("appId", u.appId);
                    info.put("userId", u.userId);
                    info.put("id", u.id);
                    info.put("nickname", u.nickname);
                    info.put("headImg", u.headImg);
                    info.put("level", u.level);
                    info.put("role", u.role);
                    return info;
                }
            }
            throw new BackendServer.BackendError(404, "no user with vsId " + vsId);
        });
        server.register("appEventInform", call -> {
            BackendState.User user = call.requireUser();
            String event = call.string("event");
            if (event == null || event.isEmpty()) {
                throw new BackendServer.BackendError(400, "event is empty");
            }
            EVENTS.add(user.userId + ":" + event);
            return null;
        });
    }
}
