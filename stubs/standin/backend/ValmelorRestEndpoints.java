/*
 * Stand-in for the app's backend (see BackendServer): the account endpoints of com/valmelor's home
 * helpers: the account detail (VIP, pay state, gold, level), free call cards (queryRandomInfo)
 * and app events (appEventInform); the gateway calls of Yiha_ServiceImp: likes (clickLike, queryLikeRelation) and a user's fan record with
 * an anchor (queryFansRecord: a fan is one who sent the anchor gifts, as GiftEndpoints keeps them).
 * The caller is the user of userAuth.token.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
            // the user's (wealth) level, which the Me tab stores as the user's level
            reply.put("userGrade", user.level);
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
        // Who likes whom, as "userId>anchorUserId".
        Set<String> likes = new HashSet<>();
        server.register("clickLike", call -> {
            BackendState.User user = call.requireUser();
            likes.add(user.userId + ">" + anchor(state, call).userId);
            return new HashMap<>();
        });
        server.register("queryLikeRelation", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Object> relation = new HashMap<>();
            relation.put("followRelation", likes.contains(user.userId + ">" + anchor(state, call).userId));
            return relation;
        });
        server.register("queryFansRecord", call -> {
            call.requireUser();
            String fan = call.string("userId");
            BackendState.User anchor = anchor(state, call);
            Long spent = GiftEndpoints.of(server).fans.getOrDefault(anchor.userId, new HashMap<>()).get(fan);
            if (spent == null) {
                return null;
            }
            Map<String, Object> record = new HashMap<>();
            record.put("fansUserId", fan);
            record.put("userId", anchor.userId);
            record.put("appId", anchor.appId);
            record.put("fansExpense", spent);
            record.put("fansLevel", 1);
            return record;
        });
    }

    private static BackendState.User anchor(BackendState state, BackendServer.Call call) throws BackendServer.BackendError {
        BackendState.User anchor = state.users.get(call.string("anchorUserId"));
        if (anchor == null) {
            throw new BackendServer.BackendError(400, "no such anchor");
        }
        return anchor;
    }
}
