/*
 * Stand-in for the app's backend (see BackendServer): endpoints that the com/valmelor screens call:
 * block and unblock (ChatActivity, PhotoPreviewActivity), the block state of a chat
 * (isBlockUser), feedback (FeedBackActivity; reports go to the room's reportUser), the match
 * (matchAnchor), a call to a user and its answer (requestLink, acceptLink, refuseLink), the call asked of the matched anchor and its join/leave reports (fainLink,
 * appCallBackOneToOne), the anchor's messages read (userReadAngleMessage), the
 * conversation list's roles and states (batchQueryRoleAndStateInfo), the Star list (each anchor's age from the
 * birthday kept, BackendState.User.age) and the status strip (queryStarList,
 * queryStatusList), orders (recharge), the anchor's price (getLinkPrice), an anchor's profile (getAngleInfoByUserId), the daily sign-in and the free call card
 * (queryDailySignIn, joinActivity 19 and 108; GiftEndpoints hands these on), the call cards that come with VIP
 * (joinActivity 109) and the coin and VIP
 * packs (moneyConfig), the user's album (albumList, albumUpdate) and binding a phone by a texted code
 * (sendMessage, bindingPhone), a profile's gift wall (queryGiftWall). The app sends {business, userAuth, baseParams}; the caller is the user of
 * userAuth.token. Kept in memory per server. A started call is charged a minute at a time (Billing) at the anchor's
 * own price (BackendState.User.price) to its payer: in a call between an anchor and a user, the user, whoever called
 * (an anchor's call is checked when the user answers, acceptLink, 3002009 when they can pay no minute and use no card);
 * otherwise the caller. A free card pays only a call to an anchor whose price is within the config's freecardlinkPrice
 * (UserEndpoints.freeCardLinkPrice).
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
        /** Sign-in days done in a row (0..6) and the day of the last sign-in, per user. */
        final Map<String, Integer> signDays = new HashMap<>();
        final Map<String, Long> signedOn = new HashMap<>();
        /** When each user last took a free call card, and how many today. */
        final Map<String, Long> cardTakenAt = new HashMap<>();
        final Map<String, Integer> cardsToday = new HashMap<>();
        /** The call channel of each VIP match (cname) and its anchor's userId; who is in each call. */
        final Map<String, String> matches = new HashMap<>();
        final Map<String, Set<String>> inCall = new HashMap<>();
        /** The last message of each anchor that each user has read ("userId>angleUserId"). */
        final Map<String, Long> readUpTo = new HashMap<>();
        /** Calls asked for and not yet refused: channel to "callerUserId>calledUserId". */
        final Map<String, String> links = new HashMap<>();
        /** The channels of calls whose payer asked for a free card that pays them (linkCardUsable: the caller's on requestLink, the answering user's on acceptLink): the card is used when the call starts. */
        final Set<String> cardAsked = new HashSet<>();
        /** Started calls (an accepted link, a liked match) by channel, until either side leaves or the paid time is over. */
        final Map<String, Billing> calls = new HashMap<>();
        /** Calls asked for so far: each call's channel is new (the app drops an invite to the channel it was last invited to). */
        int linksAsked;
        /** Orders made (recharge), unpaid until a payment is verified: orderId to its business. */
        final Map<String, JsonObject> orders = new HashMap<>();
        /** The code last texted to each phone (sendMessage), and the user who asked for it. */
        final Map<String, String> codes = new HashMap<>();
        final Map<String, String> codeAskedBy = new HashMap<>();
        final Set<String> vipCardsGiven = new HashSet<>();
    }

    /**
     * A started call and its charge: the payer (see payer: the user in a call with an anchor, whoever called) pays the
     * other's price (BackendState.User.price, the anchor's own, as it was when the call started) for each minute while
     * both are in its channel (appCallBackOneToOne), a minute ahead: the first when both are in, the next a minute later,
     * and so on. Each charge tells the payer their gold (2004, BackendState.addGold); when what is left can't pay the
     * next minute, 2009 tells them their gold and the seconds that their paid time still lasts (the call screen counts
     * them down and ends the call). A call that a free card pays costs no gold. The minutes pass on the main looper's
     * clock (Robolectric's, which the app's count-down runs on too, so tests move it on rather than wait).
     */
    static final class Billing {
        final String cname;
        final BackendState.User payer;
        final BackendState.User other;
        final boolean card;
        /** Gold a minute: the other's price. */
        final int price;
        /** Minutes charged; charging began once both were in. */
        int minutes;
        boolean charging;

        Billing(String cname, BackendState.User payer, BackendState.User other, boolean card) {
            this.cname = cname;
            this.payer = payer;
            this.other = other;
            this.card = card;
            this.price = other.price;
        }
    }

    /**
     * Who pays a call between two users: in a call between an anchor and a user, the user, whoever called (the app
     * has the user pay: their answer carries their free card, acceptLink's linkCardUsable, and their call screen,
     * the only one, counts down the paid time of every call); otherwise the caller.
     */
    private static BackendState.User payer(BackendState.User caller, BackendState.User called) {
        return "anchor".equals(caller.role) && !"anchor".equals(called.role) ? called : caller;
    }

    /**
     * Whether a free card pays the payer's call to the other: the payer has one, and the other's price is within the
     * config's freecardlinkPrice, as the app shows a call free (HomeHelper.showFreeState); a dearer call is charged.
     */
    private static boolean cardPays(BackendServer server, BackendState.User payer, BackendState.User other) {
        return payer.freeCards > 0 && other.price <= UserEndpoints.freeCardLinkPrice(server.state);
    }

    /** Whether the call's business asks for a free card (linkCardUsable). */
    private static boolean cardAsked(JsonObject b) {
        JsonElement e = b.get("linkCardUsable");
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Activity types: the daily sign-in and the free call card. */
    static final String SIGN_IN = "19";
    static final String FREE_CARD = "108";
    /** The free call cards that come with VIP (activity 109), given once to each VIP. */
    static final String VIP_CARDS = "109";
    static final int CARDS_WITH_VIP = 3;
    /** Seconds between two free cards, and cards a day. */
    static final int CARD_INTERVAL = 600;
    static final int CARDS_A_DAY = 3;
    /** Not enough gold for a paid match or call (the app opens the recharge dialog). */
    static final int NO_GOLD = 3002009;

    static void register(BackendServer server) {
        Screens screens = new Screens();
        registerAccount(server, screens);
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
        // One anchor for the caller: a VIP gets a live channel (link type 1, cname and token), others
        // the anchor's preview only (type 0); without VIP or a free card the match is refused.
        server.register("matchAnchor", call -> {
            BackendState.User user = caller(server, call);
            if (!user.vip && user.freeCards <= 0) {
                throw new BackendServer.BackendError(NO_GOLD, "not enough gold");
            }
            Map<String, Object> reply = new HashMap<>();
            for (BackendState.User u : server.state.users.values()) {
                if ("anchor".equals(u.role) && !u.userId.equals(user.userId)) {
                    reply.put("userId", user.userId);
                    reply.put("linkUid", u.id);
                    reply.put("linkUserId", u.userId);
                    reply.put("linkAppId", u.appId);
                    reply.put("linkName", u.nickname);
                    reply.put("linKPortraitUrl", u.headImg);
                    reply.put("price", u.price);
                    reply.put("matchResult", true);
                    if (user.vip) {
                        reply.put("cname", "match_" + user.id + "_" + u.id);
                        screens.matches.put("match_" + user.id + "_" + u.id, u.userId);
                        reply.put("token", java.util.UUID.randomUUID().toString());
                        reply.put("lianmaiLinkType", 1);
                    }
                    break;
                }
            }
            return reply;
        });
        // The call asked of the matched anchor: the match's channel, and gold for a minute of it at the anchor's price.
        server.register("fainLink", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String anchorId = screens.matches.get(str(b, "cname"));
            if (anchorId == null || !anchorId.equals(str(b, "linkUserId"))) {
                throw new BackendServer.BackendError(400, "no such match");
            }
            BackendState.User anchor = server.state.users.get(anchorId);
            if (user.gold < anchor.price) {
                throw new BackendServer.BackendError(NO_GOLD, "not enough gold");
            }
            start(server, screens, str(b, "cname"), user, anchor);
            return null;
        });
        // A call to a user (linkUserId): a new channel; the called side answers with acceptLink or refuseLink. A caller
        // who pays (payer) needs gold for a minute at the other's price or a free card that pays it (linkCardUsable,
        // used when the call starts); an anchor who calls a user is asked nothing: the user pays, checked on the answer.
        server.register("requestLink", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            BackendState.User other = server.state.users.get(str(b, "linkUserId"));
            if (other == null || other == user) {
                throw new BackendServer.BackendError(400, "no such user");
            }
            boolean pays = payer(user, other) == user;
            boolean card = pays && cardAsked(b) && cardPays(server, user, other);
            if (pays && !card && user.gold < other.price) {
                throw new BackendServer.BackendError(NO_GOLD, "not enough gold");
            }
            String cname = "link_" + user.id + "_" + other.id + "_" + screens.linksAsked++;
            screens.links.put(cname, user.userId + ">" + other.userId);
            if (card) {
                screens.cardAsked.add(cname);
            }
            // The called user hears of the call (2007, Socket2007Bean: the caller and the channel).
            Map<String, Object> invite = new HashMap<>();
            invite.put("cname", cname);
            invite.put("liveId", cname);
            invite.put("uid", user.id);
            invite.put("userId", user.userId);
            invite.put("appId", user.appId);
            invite.put("name", user.nickname);
            invite.put("portraitUri", user.headImg);
            invite.put("eventTime", String.valueOf(System.currentTimeMillis()));
            server.state.tell(other.userId, 2007, invite);
            Map<String, Object> target = new HashMap<>();
            target.put("uid", other.id);
            target.put("userId", other.userId);
            target.put("appId", other.appId);
            target.put("nickname", other.nickname);
            target.put("headImg", other.headImg);
            Map<String, Object> reply = new HashMap<>();
            reply.put("cname", cname);
            reply.put("liveId", cname);
            reply.put("token", java.util.UUID.randomUUID().toString());
            reply.put("targetUserInfo", target);
            return reply;
        });
        // The called user answers. When they are the one who pays (an anchor called them), they need gold for a minute
        // at the anchor's price or a free card that pays it (their linkCardUsable, used when the call starts).
        server.register("acceptLink", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String cname = str(b, "cname");
            String link = screens.links.get(cname);
            if (link == null || !link.endsWith(">" + user.userId)) {
                throw new BackendServer.BackendError(400, "no such call");
            }
            BackendState.User caller = server.state.users.get(link.substring(0, link.indexOf('>')));
            if (payer(caller, user) == user) {
                boolean card = cardAsked(b) && cardPays(server, user, caller);
                if (!card && user.gold < caller.price) {
                    throw new BackendServer.BackendError(NO_GOLD, "not enough gold");
                }
                if (card) {
                    screens.cardAsked.add(cname);
                }
            }
            // The caller hears that the call starts (2008, Socket2008Bean: the called user and the channel).
            Map<String, Object> start = new HashMap<>();
            start.put("cname", cname);
            start.put("liveId", cname);
            start.put("uid", user.id);
            start.put("userId", user.userId);
            start.put("appId", user.appId);
            start.put("nickname", user.nickname);
            start.put("headImg", user.headImg);
            start.put("eventTime", System.currentTimeMillis());
            server.state.tell(caller.userId, 2008, start);
            BackendState.User payer = payer(caller, user);
            start(server, screens, cname, payer, payer == user ? caller : user);
            Map<String, Object> reply = new HashMap<>();
            reply.put("cname", cname);
            reply.put("liveId", cname);
            reply.put("token", java.util.UUID.randomUUID().toString());
            return reply;
        });
        server.register("refuseLink", call -> {
            BackendState.User user = caller(server, call);
            String cname = str(business(call), "cname");
            String link = screens.links.get(cname);
            if (link == null || !(link.startsWith(user.userId + ">") || link.endsWith(">" + user.userId))) {
                throw new BackendServer.BackendError(400, "no such call");
            }
            // Before the call starts, a free card asked for stays the caller's; a started call ends.
            screens.links.remove(cname);
            screens.cardAsked.remove(cname);
            screens.calls.remove(cname);
            // The other side hears of the refusal or the cancel (2006, Socket2006Bean; reason 2: the called user declined).
            boolean declined = link.endsWith(">" + user.userId);
            Map<String, Object> cancel = new HashMap<>();
            cancel.put("cname", cname);
            cancel.put("liveId", cname);
            cancel.put("linkAppId", user.appId);
            cancel.put("linkUserId", user.userId);
            cancel.put("reason", declined ? 2 : 0);
            server.state.tell(declined ? link.substring(0, link.indexOf('>')) : link.substring(link.indexOf('>') + 1), 2006, cancel);
            return null;
        });
        // A call channel's join (eventType 1) and leave (2) reports: who is in each call. A started call is
        // charged once both of its two are in, and ends when either leaves.
        server.register("appCallBackOneToOne", call -> {
            JsonObject b = business(call);
            String cname = str(b, "cname");
            String uid = str(b, "uid");
            String type = str(b, "eventType");
            if (cname == null || cname.isEmpty() || uid == null || uid.isEmpty()) {
                throw new BackendServer.BackendError(400, "cname and uid are required");
            }
            Set<String> in = screens.inCall.computeIfAbsent(cname, k -> new HashSet<>());
            Billing bill = screens.calls.get(cname);
            if ("1".equals(type)) {
                in.add(uid);
                charge(server, screens, bill);
            } else if ("2".equals(type)) {
                in.remove(uid);
                if (bill != null && (uid.equals(bill.payer.id) || uid.equals(bill.other.id))) {
                    screens.calls.remove(cname);
                }
            } else {
                throw new BackendServer.BackendError(400, "eventType must be 1 or 2");
            }
            return null;
        });
        // The role and state of each user of a conversation list (ids: vsIds, comma-separated);
        // a robot is role 4, state 3.
        server.register("batchQueryRoleAndStateInfo", call -> {
            String ids = str(business(call), "ids");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                for (BackendState.User u : server.state.users.values()) {
                    if (u.id.equals(id.trim())) {
                        Map<String, Object> info = new HashMap<>();
                        info.put("id", u.id);
                        info.put("role", "anchor".equals(u.role) ? "3" : "robot".equals(u.role) ? "4" : "1");
                        info.put("state", "robot".equals(u.role) ? "3" : "0");
                        info.put("level", u.level);
                        out.add(info);
                    }
                }
            }
            return out;
        });
        // The user has read an anchor's (robot) messages up to msgId.
        server.register("userReadAngleMessage", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String angle = str(b, "angleUserId");
            long msgId;
            try {
                msgId = Long.parseLong(str(b, "msgId"));
            } catch (RuntimeException e) {
                throw new BackendServer.BackendError(400, "bad msgId");
            }
            if (angle == null || !server.state.users.containsKey(angle)) {
                throw new BackendServer.BackendError(400, "no such anchor");
            }
            screens.readUpTo.merge(user.userId + ">" + angle, msgId, Math::max);
            return null;
        });
        // The star list: anchors of the asked language (none: all), highest level first, 20 a page.
        server.register("queryStarList", call -> {
            JsonObject b = business(call);
            String lang = str(b, "lang");
            List<BackendState.User> stars = new ArrayList<>();
            for (BackendState.User u : server.state.users.values()) {
                if ("anchor".equals(u.role) && (lang == null || lang.isEmpty() || lang.equalsIgnoreCase(u.lang))) {
                    stars.add(u);
                }
            }
            stars.sort((x, y) -> y.level - x.level);
            int page = b.has("pageNo") ? Math.max(1, b.get("pageNo").getAsInt()) : 1;
            List<Map<String, Object>> out = new ArrayList<>();
            for (BackendState.User u : stars.subList(Math.min(stars.size(), (page - 1) * 20), Math.min(stars.size(), page * 20))) {
                Map<String, Object> star = new HashMap<>();
                star.put("uid", u.id);
                star.put("userId", u.userId);
                star.put("appId", u.appId);
                star.put("nickName", u.nickname);
                star.put("headImg", u.headImg);
                star.put("cover", u.headImg);
                star.put("grade", u.level);
                star.put("price", u.price);
                star.put("age", u.age());
                out.add(star);
            }
            return out;
        });
        // The status strip: up to ten anchors with their profile's first photo.
        server.register("queryStatusList", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (BackendState.User u : server.state.users.values()) {
                if ("anchor".equals(u.role) && out.size() < 10) {
                    Map<String, Object> status = new HashMap<>();
                    status.put("uid", u.id);
                    status.put("userId", u.userId);
                    status.put("appId", u.appId);
                    status.put("nickname", u.nickname);
                    status.put("headImg", u.photos.isEmpty() ? u.headImg : u.photos.get(0));
                    out.add(status);
                }
            }
            return out;
        });
        // An order for a coin pack (buyGoodsType 0) or VIP (1); the channel picks how it is paid:
        // Google Play by its order id, a UPI app by a upi:// link, any other by a web checkout page.
        server.register("recharge", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String goods = str(b, "goodsUniqueCode");
            if (goods == null || goods.isEmpty()) {
                throw new BackendServer.BackendError(400, "goodsUniqueCode is empty");
            }
            String orderId = "order" + (screens.orders.size() + 1);
            screens.orders.put(orderId, b);
            String channel = String.valueOf(str(b, "payChannel"));
            Map<String, Object> extra = new HashMap<>();
            if ("upi".equals(channel)) {
                extra.put("upi", "upi://pay?tr=" + orderId + "&am=" + str(b, "payPrice"));
            } else if (!"googleplay".equals(channel)) {
                extra.put("thirdPayUrl", server.baseUrl() + "checkout?orderId=" + orderId + "&userId=" + user.userId);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("orderId", orderId);
            reply.put("extra", new com.google.gson.Gson().toJson(extra));
            return reply;
        });
        // An anchor's own call price per minute (the match preview shows it to a VIP).
        server.register("getLinkPrice", call -> {
            caller(server, call);
            BackendState.User u = server.state.users.get(str(business(call), "userId"));
            if (u == null || !"anchor".equals(u.role)) {
                throw new BackendServer.BackendError(400, "no such anchor");
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("price", u.price);
            return reply;
        });
        // A user's profile page: name, photos (covers) and whether the caller follows them.
        server.register("getAngleInfoByUserId", call -> {
            caller(server, call);
            BackendState.User u = server.state.users.get(str(business(call), "userId"));
            if (u == null) {
                throw new BackendServer.BackendError(400, "no such user");
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("userId", u.userId);
            bean.put("appId", u.appId);
            bean.put("vsId", u.id);
            bean.put("nickName", u.nickname);
            bean.put("headImg", u.headImg);
            bean.put("cover", u.headImg);
            bean.put("covers", u.photos);
            bean.put("role", "anchor".equals(u.role) ? 3 : 1);
            bean.put("price", u.price);
            bean.put("status", 0);
            return bean;
        });
        // Seven days of gold awards, day n giving 10 * n; flag: signed in today.
        server.register("queryDailySignIn", call -> {
            BackendState.User user = caller(server, call);
            Map<String, Object> reply = new HashMap<>();
            reply.put("flag", today().equals(screens.signedOn.get(user.userId)));
            reply.put("days", screens.signDays.getOrDefault(user.userId, 0));
            List<Map<String, Object>> awards = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                Map<String, Object> award = new HashMap<>();
                award.put("goodsType", 1);
                award.put("goodsValue", 10 * day);
                award.put("sort", day);
                awards.add(award);
            }
            reply.put("awards", awards);
            return reply;
        });
        server.register("joinActivity", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String type = str(b, "activityType");
            if (SIGN_IN.equals(type)) {
                if (today().equals(screens.signedOn.get(user.userId))) {
                    throw new BackendServer.BackendError(400, "signed in today");
                }
                int days = screens.signDays.getOrDefault(user.userId, 0);
                server.state.addGold(user, 10 * (days + 1));
                screens.signDays.put(user.userId, (days + 1) % 7);
                screens.signedOn.put(user.userId, today());
                return new HashMap<>();
            }
            if (VIP_CARDS.equals(type)) {
                int count = user.vip && screens.vipCardsGiven.add(user.userId) ? CARDS_WITH_VIP : 0;
                user.freeCards += count;
                Map<String, Object> reply = new HashMap<>();
                reply.put("extra", "{\"count\":" + count + "}");
                return reply;
            }
            if (!FREE_CARD.equals(type)) {
                throw new BackendServer.BackendError(400, "unknown activityType");
            }
            long now = System.currentTimeMillis();
            Long taken = screens.cardTakenAt.get(user.userId);
            int count = taken != null && today().equals(taken / 86400000L) ? screens.cardsToday.get(user.userId) : 0;
            long left = taken == null ? 0 : Math.max(0, CARD_INTERVAL - (now - taken) / 1000);
            String extra = str(b, "extra");
            boolean take = extra != null && extra.replace(" ", "").contains("\"recType\":1");
            List<Map<String, Object>> received = new ArrayList<>();
            if (take) {
                if (count >= CARDS_A_DAY || left > 0) {
                    throw new BackendServer.BackendError(400, "no card to take now");
                }
                user.freeCards++;
                screens.cardTakenAt.put(user.userId, now);
                screens.cardsToday.put(user.userId, ++count);
                left = CARD_INTERVAL;
                Map<String, Object> award = new HashMap<>();
                award.put("goodsNum", 1);
                received.add(award);
            }
            Map<String, Object> card = new HashMap<>();
            card.put("receivedAwards", received);
            card.put("tomorrowRec", count >= CARDS_A_DAY ? 1 : 0);
            card.put("countDown", left);
            card.put("cardExpireTime", 86400);
            Map<String, Object> reply = new HashMap<>();
            reply.put("extra", new com.google.gson.Gson().toJson(card));
            return reply;
        });
    }

    /** A user's album (their profile photos; a photo's id is its address), a code by text and binding a phone. */
    private static void registerAccount(BackendServer server, Screens screens) {
        // A profile's gift wall: the gifts the user has received, each with how many came.
        server.register("queryGiftWall", call -> {
            List<Map<String, Object>> wall = new ArrayList<>();
            for (Map.Entry<String, Integer> gift : server.state.giftsReceived.getOrDefault(call.string("userId"), new HashMap<>()).entrySet()) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("id", gift.getKey());
                bean.put("giftNum", gift.getValue());
                wall.add(bean);
            }
            return wall;
        });
        server.register("albumList", call -> {
            caller(server, call);
            BackendState.User u = server.state.users.get(str(business(call), "userId"));
            if (u == null) {
                throw new BackendServer.BackendError(400, "no such user");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (String photo : u.photos) {
                Map<String, Object> item = new HashMap<>();
                item.put("id", photo);
                item.put("address", photo);
                items.add(item);
            }
            return new BackendServer.Page(items);
        });
        server.register("albumUpdate", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String added = str(b, "newAddress");
            String deleted = str(b, "deleteId");
            if (deleted != null && !user.photos.remove(deleted)) {
                throw new BackendServer.BackendError(400, "no such photo");
            }
            if (added != null && !added.isEmpty()) {
                user.photos.add(added);
            } else if (deleted == null) {
                throw new BackendServer.BackendError(400, "nothing to update");
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("addIdAll", added);
            return reply;
        });
        // The code goes to the phone as a text (BackendState.texts), for the user who asked.
        server.register("sendMessage", call -> {
            BackendState.User user = caller(server, call);
            String phone = str(business(call), "phone");
            if (phone == null || !phone.matches("\\d{6,15}")) {
                throw new BackendServer.BackendError(400, "phone number is invalid");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            screens.codes.put(phone, code);
            screens.codeAskedBy.put(phone, user.userId);
            server.state.texts.put(phone, code);
            return null;
        });
        server.register("bindingPhone", call -> {
            BackendState.User user = caller(server, call);
            JsonObject b = business(call);
            String phone = str(b, "phone");
            if (phone == null || !user.userId.equals(screens.codeAskedBy.get(phone))
                    || !screens.codes.get(phone).equals(str(b, "code"))) {
                throw new BackendServer.BackendError(400, "The OTP is wrong");
            }
            screens.codes.remove(phone);
            user.mobile = phone;
            return null;
        });
    }

    /** The call on the channel starts (once): a free card asked for pays it if the payer still has one that pays a call to the other (cardPays). */
    private static void start(BackendServer server, Screens screens, String cname, BackendState.User payer, BackendState.User other) {
        if (screens.calls.containsKey(cname) || payer == null || other == null) {
            return;
        }
        boolean card = screens.cardAsked.remove(cname) && cardPays(server, payer, other);
        if (card) {
            payer.freeCards--;
        }
        Billing bill = new Billing(cname, payer, other, card);
        screens.calls.put(cname, bill);
        charge(server, screens, bill);
    }

    /** Starts charging a paid call once both are in it (see Billing). */
    private static void charge(BackendServer server, Screens screens, Billing bill) {
        Set<String> in = bill == null ? null : screens.inCall.get(bill.cname);
        if (bill != null && !bill.card && !bill.charging && in != null && in.contains(bill.payer.id) && in.contains(bill.other.id)) {
            bill.charging = true;
            nextMinute(server, screens, bill);
        }
    }

    /** Charges the call's next minute while it goes on; a call whose paid time is over is charged no more. */
    private static void nextMinute(BackendServer server, Screens screens, Billing bill) {
        if (screens.calls.get(bill.cname) != bill) {
            return;
        }
        if (bill.payer.gold < bill.price) {
            screens.calls.remove(bill.cname);
            if (bill.minutes == 0) {
                tooLittleGold(server, bill.payer, 0);
            }
            return;
        }
        bill.minutes++;
        server.state.addGold(bill.payer, -bill.price);
        if (bill.payer.gold < bill.price) {
            tooLittleGold(server, bill.payer, 60);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            synchronized (server.state) {
                nextMinute(server, screens, bill);
            }
        }, 60_000);
    }

    /** The payer's gold can't pay the next minute: their gold and the seconds their paid time still lasts (2009, Socket2009Bean). */
    private static void tooLittleGold(BackendServer server, BackendState.User payer, int seconds) {
        Map<String, Object> push = new HashMap<>();
        push.put("userGold", payer.gold);
        push.put("countDown", seconds);
        server.state.tell(payer.userId, 2009, push);
    }

    private static Long today() {
        return System.currentTimeMillis() / 86400000L;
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
