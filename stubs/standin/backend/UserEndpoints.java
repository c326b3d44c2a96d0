/*
 * Stand-in for the app's backend (see BackendServer): the user module's endpoints.
 */
package standin.backend;

import java.util.HashMap;
import java.util.Map;

final class UserEndpoints {

    private UserEndpoints() {}

    static void register(BackendServer server) {
        BackendState state = server.state;
        // Device-ID login: the business part carries the device id; the reply is a LoginBean.
        server.register("thirdAuth", call -> {
            String device = call.string("device");
            if (device == null || device.isEmpty()) {
                throw new BackendServer.BackendError(400, "device is empty");
            }
            BackendState.User user = state.login(device);
            Map<String, Object> login = new HashMap<>();
            login.put("token", user.token);
            login.put("outRole", 0);
            login.put("userInfo", user);
            return login;
        });
    }
}
