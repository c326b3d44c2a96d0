/*
 * Stand-in for the app's backend (see BackendServer): the pay config of com/valmelor's billing
 * (issue 7): the product config (moneyConfig, method query4VcmServer: gold packages and VIP
 * subscriptions, from the store's catalogue, standin.store.Catalogue), the user's pay route (queryPayConfigExt: the payType of a
 * channel that queryAppPayChannel lists) and the check of a Google Play purchase (payCheckGoogle,
 * payCheckGoogleSubscribe): a token that Google confirms (BackendState.paidPurchases) credits the
 * product's gold or VIP once; a token credited before answers 30170004, any other is refused.
 */
package standin.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.store.Catalogue;

public final class VrestEndpoints {

    private VrestEndpoints() {}

    static void register(BackendServer server) {
        // The products, as MoneyConfigBean: type 0 / itemType 1 gold packages, type 2 / itemType 3 VIP.
        List<Map<String, Object>> products = new ArrayList<>();
        for (Catalogue.Product p : Catalogue.PRODUCTS) {
            products.add(product(p.id, p.type, p.itemType, p.count, p.price, p.title));
        }
        server.register("moneyConfig", call -> {
            String appId = call.string("appId");
            if (appId == null || appId.isEmpty() || call.business.get("type") == null) {
                throw new BackendServer.BackendError(400, "appId and type are required");
            }
            int type = number(call.business.get("type"));
            int itemType = number(call.business.get("itemType"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : products) {
                if ((int) p.get("type") == type && (itemType == 0 || (int) p.get("itemType") == itemType)) {
                    Map<String, Object> bean = new HashMap<>(p);
                    bean.put("appId", appId);
                    list.add(bean);
                }
            }
            return list;
        });
        Set<String> credited = new HashSet<>();
        BackendServer.Endpoint check = call -> {
            BackendState.User user = call.requireUser();
            String token = call.string("payToken");
            if (!server.state.paidPurchases.contains(token)) {
                throw new BackendServer.BackendError(30170001, "purchase not paid");
            }
            if (!credited.add(token)) {
                throw new BackendServer.BackendError(30170004, "purchase already credited");
            }
            for (Map<String, Object> p : products) {
                if (p.get("configId").equals(call.string("payProductId"))) {
                    if ((int) p.get("type") == 2) {
                        user.vip = true;
                    } else {
                        server.state.addGold(user, (int) p.get("itemCount"));
                    }
                }
            }
            user.payStatus++;
            return null;
        };
        server.register("payCheckGoogle", check);
        server.register("payCheckGoogleSubscribe", check);
        // The route of the user's payments: Google Play (payType 1 of queryAppPayChannel).
        server.register("queryPayConfigExt", call -> {
            call.requireUser();
            Map<String, Object> bean = new HashMap<>();
            bean.put("channelType", 1);
            return bean;
        });
    }

    private static Map<String, Object> product(String configId, int type, int itemType, int count, String price, String title) {
        Map<String, Object> p = new HashMap<>();
        p.put("id", configId);
        p.put("configId", configId);
        p.put("enable", true);
        p.put("type", type);
        p.put("itemType", itemType);
        p.put("itemCount", count);
        p.put("itemOrigCount", count);
        p.put("price", price);
        p.put("name", title);
        p.put("title", title);
        return p;
    }

    private static int number(JsonElement e) {
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
