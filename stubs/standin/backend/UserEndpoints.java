/*
 * Stand-in for the app's backend (see BackendServer): the user module's endpoints (login, profile,
 * audit flags) and the app config (and the free card's price limit read from it, freecardlinkPrice, 300 when unset).
 */
package standin.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserEndpoints {

    private UserEndpoints() {}

    /** The free card's price limit, the config's freecardlinkPrice as the app reads it (getFreecardlinkPrice): 300 when unset or not a whole number. */
    static int freeCardLinkPrice(BackendState state) {
        try {
            return Integer.parseInt(state.config.get("freecardlinkPrice"));
        } catch (NumberFormatException unset) {
            return 300;
        }
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // Device-ID login: the business part carries the device id; the reply is a LoginBean.
        // With an accountId, the account login: its password must match.
        server.register("thirdAuth", call -> {
            String device = call.string("device");
            String account = call.string("accountId");
            if ((device == null || device.isEmpty()) && account == null) {
                throw new BackendServer.BackendError(400, "device is empty");
            }
            BackendState.User user = account == null ? state.login(device)
                    : state.accountLogin(account, String.valueOf(call.string("password")));
            if (user == null) {
                throw new BackendServer.BackendError(400, "Wrong account or password");
            }
            Map<String, Object> login = new HashMap<>();
            login.put("token", user.token);
            login.put("outRole", 0);
            login.put("userInfo", user);
            return login;
        });
        // The caller's profile fields that the body names (language, name, avatar, ...).
        server.register("updateUser", call -> {
            BackendState.User user = call.requireUser();
            if (call.business.size() == 0) {
                throw new BackendServer.BackendError(400, "nothing to update");
            }
            for (Map.Entry<String, JsonElement> e : call.business.entrySet()) {
                if (e.getValue().isJsonNull()) {
                    continue;
                }
                switch (e.getKey()) {
                    case "lang": user.lang = e.getValue().getAsString(); break;
                    case "nickname": user.nickname = e.getValue().getAsString(); break;
                    case "headImg": user.headImg = e.getValue().getAsString(); break;
                    case "birthday": user.birthday = e.getValue().getAsString(); break;
                    default: break;
                }
            }
            return null;
        });
        // The audit flags (method userBlacklistFunction): which features the caller is shown.
        server.register("userCheck", call -> {
            call.requireUser();
            Map<String, Object> check = new HashMap<>();
            check.put("showThirdPay", state.showThirdPay);
            check.put("showHomeList", state.showHomeList);
            check.put("showRobotMsg", state.showRobotMsg);
            return check;
        });
        // The caller reports its app version (Home, on start); nothing is asked of it.
        server.register("updateVersion", call -> {
            call.requireUser();
            return null;
        });
        // The app config as ConfigBean {key, value, enable} entries; only the entry of a given key.
        server.register("config", call -> {
            String key = call.string("key");
            if (key != null && !state.config.containsKey(key)) {
                throw new BackendServer.BackendError(400, "no config " + key);
            }
            List<Map<String, Object>> beans = new ArrayList<>();
            for (Map.Entry<String, String> e : state.config.entrySet()) {
                if (key != null && !key.equals(e.getKey())) {
                    continue;
                }
                Map<String, Object> bean = new HashMap<>();
                bean.put("key", e.getKey());
                bean.put("value", e.getValue());
                bean.put("enable", true);
                beans.add(bean);
            }
            return beans;
        });
    }
}
