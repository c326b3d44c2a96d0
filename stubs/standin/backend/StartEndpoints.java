/*
 * Stand-in for the app's backend (see BackendServer): what the home screen asks for when it starts:
 * the pay/audit switch of this app version (versionAuditSwitch), the RTC token
 * (renewToken), a user's profile by vsId (queryUserVsid), the IM token (addImUser, issued by the
 * IM stand-in), the account detail (getUserAccountDetail: VIP and pay state), the match cards, the
 * Telegram task, the pay channels and the anchor list (getAngleListNew, the users whose role is
 * anchor, of the asked language if any, paged; queryLinkRecList, those whose own price (BackendState.User.price)
 * is within the caller's limit, linkPriceLimit; each row with the anchor's own price and their age in whole years from the birthday kept for them, none without one).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.rong.imlib.ImServer;

final class StartEndpoints {

    private StartEndpoints() {}

    /**
     * The address of a pay channel's icon, which the server serves (paychannel_NAME.png) as it does a
     * goods picture: a 192x64 PNG of one colour with the channel's name written on it.
     */
    private static String icon(BackendServer server, String channel) {
        String name = "paychannel_" + channel + ".png";
        if (!server.files.containsKey(name)) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(192, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x1E3A5F));
            g.fillRect(0, 0, 192, 64);
            g.setColor(java.awt.Color.WHITE);
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 26));
            g.drawString(channel, 8, 43);
            g.dispose();
            server.files.put(name, BackendServer.png(image));
        }
        return server.baseUrl() + "files/" + name;
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.register("versionAuditSwitch", call -> {
            Map<String, Object> bean = new HashMap<>();
            bean.put("paySwitch", state.showThirdPay ? 1 : 0);
            bean.put("docSwitch", 0);
            return bean;
        });
        server.register("renewToken", call -> {
            call.requireUser();
            Map<String, Object> bean = new HashMap<>();
            bean.put("token", UUID.randomUUID().toString());
            return bean;
        });
        server.register("addImUser", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Object> bean = new HashMap<>();
            bean.put("imToken", ImServer.getToken(user.id));
            return bean;
        });
        // The user's free call cards (freeCards): the room's call entry adds mixCardNum (reward calls, none
        // here) to linkCardNum (free calls); the match preview reads matchCardNum, the cards matchAnchor asks.
        server.register("queryMatchCardNum", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Object> bean = new HashMap<>();
            bean.put("matchCardNum", user.freeCards);
            bean.put("linkCardNum", user.freeCards);
            bean.put("mixCardNum", 0);
            return bean;
        });
        server.register("queryTgTaskInfo", call -> {
            call.requireUser();
            String url = state.config.get("tg_url");
            Map<String, Object> bean = new HashMap<>();
            bean.put("joinFlag", false);
            if (url != null) {
                Map<String, Object> task = new HashMap<>();
                task.put("tgUrl", url);
                // The task's awards as the operators configured them (config tg_award_list, a JSON list).
                task.put("awardList", com.google.gson.JsonParser.parseString(state.config.getOrDefault("tg_award_list", "[]")));
                bean.put("taskInfo", task);
            }
            return bean;
        });
        server.register("queryAppPayChannel", call -> {
            call.requireUser();
            List<Map<String, Object>> channels = new ArrayList<>();
            Map<String, Object> play = new HashMap<>();
            play.put("payChannel", "googleplay");
            play.put("payType", 1);
            play.put("sort", 1);
            play.put("presentRate", 0);
            play.put("icon", icon(server, "googleplay"));
            channels.add(play);
            // The local methods: a UPI app, and a wallet paid on a web checkout (recharge routes them).
            for (String local : new String[] {"upi", "paytm"}) {
                Map<String, Object> method = new HashMap<>(play);
                method.put("payChannel", local);
                method.put("icon", icon(server, local));
                method.put("sort", channels.size() + 1);
                channels.add(method);
            }
            return channels;
        });
        server.register("getAngleListNew", call -> {
            call.requireUser();
            String page = call.string("pageNo");
            int pageNo = page == null ? 1 : Math.max(1, Integer.parseInt(page));
            int pageSize = 20;
            List<Map<String, Object>> anchors = anchors(state, call.string("lang"), Integer.MAX_VALUE);
            int from = Math.min(anchors.size(), (pageNo - 1) * pageSize);
            Map<String, Object> reply = new HashMap<>();
            reply.put("pageNo", String.valueOf(pageNo));
            reply.put("pageSize", String.valueOf(pageSize));
            reply.put("hasMore", String.valueOf(from + pageSize < anchors.size()));
            reply.put("items", anchors.subList(from, Math.min(anchors.size(), from + pageSize)));
            return reply;
        });
        // The anchors recommended after a call (RecListDialog): those whose price is within the
        // caller's limit (linkPriceLimit), pageSize of them, as an unpaged list.
        server.register("queryLinkRecList", call -> {
            call.requireUser();
            String limit = call.string("linkPriceLimit");
            List<Map<String, Object>> anchors = anchors(state, null, limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit));
            String size = call.string("pageSize");
            return anchors.subList(0, Math.min(anchors.size(), size == null ? 20 : Integer.parseInt(size)));
        });
    }

    /** The anchors of the language (none: all) whose own call price (BackendState.User.price) is within priceLimit, as AngleListNewBean reads them. */
    private static List<Map<String, Object>> anchors(BackendState state, String lang, int priceLimit) {
        List<Map<String, Object>> anchors = new ArrayList<>();
        for (BackendState.User u : state.users.values()) {
            if ("anchor".equals(u.role) && (lang == null || lang.isEmpty() || lang.equalsIgnoreCase(u.lang))
                    && u.price <= priceLimit) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("vsId", u.id);
                // uid: the vsId as a number (the call is started with it)
                bean.put("uid", Long.parseLong(u.id));
                bean.put("userId", u.userId);
                bean.put("appId", u.appId);
                bean.put("nickName", u.nickname);
                bean.put("headImg", u.headImg);
                bean.put("status", 0);
                bean.put("price", u.price);
                bean.put("age", u.age());
                anchors.add(bean);
            }
        }
        return anchors;
    }
}
