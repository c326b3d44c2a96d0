/*
 * Stand-in for the app's backend (see BackendServer): endpoints that the com/valmelor screens call
 * (issue 6): block and unblock (ChatActivity, PhotoPreviewActivity), the block state of a chat
 * (isBlockUser), user reports (ReportActivity) and feedback (FeedBackActivity). The app sends
 * {business, userAuth, baseParams}; the caller is the user of userAuth.token. Kept in memory per server.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ValmelorScreensEndpoints {

    private ValmelorScreensEndpoints() {}

    /** What these endpoints keep: who blocked whom ("userId>blockUserId"), reports and feedback. */
    static final class Screens {
        final Set<String> blocks = new HashSet<>();
        final List<JsonObject> reports = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
    }

    static void register(BackendServer server) {
        Screens screens = new Screens();
        // type 1 blocks the user, type 2 unblocks.
        server.register("blockUser", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String target = str(b, "blockUserId");
            if (target == null || target.isEmpty() || target.equals(user.userId)) {
                throw new BackendServer.BackendError(400, "blockUserId is invalid");
            }
            int type = b.has("type") ? b.get("type").getAsInt() : 0;
            if (type == 1) {
                screens.blocks.add(user.userId + ">" + target);
            } else if (type == 2) {
                screens.blocks.remove(user.userId + ">" + target);
            } else {
                throw new BackendServer.BackendError(400, "type must be 1 or 2");
            }
            return null;
        });
        // The chat's block state: isBlock (I blocked them), isBlockMe (they blocked me).
        server.register("isBlockUser", call -> {
            JsonObject b = business(call);
            String me = str(b, "userId");
            String other = str(b, "blockUserId");
            if (me == null || other == null || !server.state.users.containsKey(me)) {
                throw new BackendServer.BackendError(400, "userId or blockUserId is invalid");
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("isBlock", screens.blocks.contains(me + ">" + other));
            reply.put("isBlockMe", screens.blocks.contains(other + ">" + me));
            return reply;
        });
        server.register("reportUser", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String target = str(b, "reportUserId");
            if (target == null || target.isEmpty() || target.equals(user.userId)) {
                throw new BackendServer.BackendError(400, "reportUserId is invalid");
            }
            screens.reports.add(b);
            return null;
        });
        server.register("feedbackCreate", call -> {
            caller(server, call);
            JsonObject b = business(call);
            String content = str(b, "content");
            if (content == null || content.trim().isEmpty()) {
                throw new BackendServer.BackendError(400, "content is empty");
            }
            screens.feedback.add(b);
            return null;
        });
    }

    private static JsonObject business(BackendServer.Call call) {
        JsonElement e = call.body.get("business");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : call.business;
    }

    /** The caller: the user of the token in userAuth (or the token header). */
    private static BackendState.User caller(BackendServer server, BackendServer.Call call) throws BackendServer.BackendError {
        JsonElement auth = call.body.get("userAuth");
        if (auth != null && auth.isJsonObject()) {
            BackendState.User user = server.state.userByToken(str(auth.getAsJsonObject(), "token"));
            if (user != null) {
                return user;
            }
        }
        return call.requireUser();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
