/*
 * Stand-in for the app's backend (see BackendServer): the account endpoints of com/valmelor's home
 * helpers (issue 7): the account detail (VIP, pay state, gold), free call cards (queryRandomInfo)
 * and app events (appEventInform). The caller is the user of userAuth.token.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ValmelorRestEndpoints {

    /** The app events reported, as "userId:event". */
    public static final List<String> EVENTS = new ArrayList<>();

    private ValmelorRestEndpoints() {}

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.register("getUserAccountDetail", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Object> reply = new HashMap<>();
            reply.put("vipStatus", user.vip ? 1 : 0);
            reply.put("payStatus", user.payStatus);
            reply.put("vipExpire", user.vipExpire);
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
