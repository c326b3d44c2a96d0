/*
 * Stand-in for the app's backend (see BackendServer): the endpoints of app/, io/agora/openlive
 * and the small packages: the user lookup by vsId that the video-link service uses, the
 * check before a video link with an anchor (gold for a minute at the anchor's own price, BackendState.User.price), and
 * sending a gift from the 1-to-1 gift picker (outside a room, pushed to the call's two people as 2003) and the released gifts that the gift effect view loads
 * (the gifts are the room catalogue's, RoomHomeEndpoints).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MiscEndpoints {

    /** The error code with which the app opens the recharge dialog. */
    static final int NOT_ENOUGH_DIAMONDS = 3002009;

    private MiscEndpoints() {}

    static void register(BackendServer server) {
        BackendState state = server.state;
        // The user whose vsId (or user id: the party tab sends the uid) the business names, as a
        // UserInfoBean: id is the numeric vsId, uid the user id.
        server.register("queryUserVsid", call -> {
            String vsId = call.string("vsId");
            for (BackendState.User user : state.users.values()) {
                if (user.id.equals(vsId) || user.userId.equals(vsId)) {
                    Map<String, Object> info = new HashMap<>();
                    info.put("id", Long.parseLong(user.id));
                    info.put("uid", user.userId);
                    info.put("userId", user.userId);
                    info.put("appId", user.appId);
                    info.put("nickname", user.nickname);
                    info.put("headImg", user.headImg);
                    // the Room tab writes it over the stored role
                    info.put("role", user.roleCode());
                    info.put("level", user.level);
                    info.put("gold", user.gold);
                    info.put("lang", user.lang);
                    info.put("birthday", user.birthday);
                    info.put("mobile", user.mobile);
                    return info;
                }
            }
            throw new BackendServer.BackendError(404, "no user with vsId " + vsId);
        });
        // Whether the caller may call the anchor (business userId) now: an anchor, and gold for a minute
        // at the anchor's own price (BackendState.User.price, as getLinkPrice answers it).
        server.register("checkBeforeLianMai", call -> {
            BackendState.User caller = call.requireUser();
            BackendState.User anchor = state.users.get(call.string("userId"));
            if (anchor == null || !"anchor".equals(anchor.role)) {
                throw new BackendServer.BackendError(400, "no such anchor");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("checkResult", caller.gold >= anchor.price);
            return result;
        });
        // The released gifts of the catalogue, each as a GoodsReleaseResult {goodsDto}.
        server.register("goodsRelease", call -> {
            List<Map<String, Object>> released = new ArrayList<>();
            for (RoomHomeEndpoints.Goods gift : RoomHomeEndpoints.of(server).goods.values()) {
                if (gift.propCategory < 0) {
                    Map<String, Object> dto = new HashMap<>();
                    dto.put("id", gift.id);
                    dto.put("title", gift.title);
                    dto.put("price", gift.price);
                    // The gift's picture that the server makes and serves; the catalogue holds no effect files.
                    dto.put("url", RoomHomeEndpoints.of(server).picture(gift));
                    dto.put("effect", "");
                    Map<String, Object> result = new HashMap<>();
                    result.put("goodsDto", dto);
                    released.add(result);
                }
            }
            return released;
        });
        // A gift of goodsNum pieces to receiverUserId, paid from the sender's gold.
        server.register("sendGift", call -> {
            BackendState.User sender = call.requireUser();
            RoomHomeEndpoints.Goods gift = RoomHomeEndpoints.of(server).goods.get(call.string("goodsId"));
            if (gift == null || gift.propCategory >= 0) {
                throw new BackendServer.BackendError(400, "no such gift");
            }
            if (state.users.get(call.string("receiverUserId")) == null) {
                throw new BackendServer.BackendError(404, "receiver not found");
            }
            int count;
            try {
                count = Integer.parseInt(call.string("goodsNum"));
            } catch (NumberFormatException e) {
                throw new BackendServer.BackendError(400, "bad goodsNum");
            }
            if (count <= 0) {
                throw new BackendServer.BackendError(400, "bad goodsNum");
            }
            long cost = (long) gift.price * count;
            if (sender.gold < cost) {
                throw new BackendServer.BackendError(NOT_ENOUGH_DIAMONDS, "not enough diamonds");
            }
            state.addGold(sender, -cost);
            GiftEndpoints.of(server).giftSent(sender, call.string("receiverUserId"), cost);
            if (gift.extendType == 21) {
                GiftEndpoints.of(server).fansGiftSent(state, sender, state.users.get(call.string("receiverUserId")));
            }
            // The receiver's wallet gets the gift's worth in beans.
            RoomRestEndpoints.of(server).beans.merge(call.string("receiverUserId"), (int) cost, Integer::sum);
            VoiceRoomEndpoints.giftSent(server, call.string("roomId"), sender, call.string("receiverUserId"), gift, count, cost);
            state.giftsReceived.computeIfAbsent(call.string("receiverUserId"), k -> new java.util.LinkedHashMap<>()).merge(gift.id, count, Integer::sum);
            String roomId = call.string("roomId");
            if (roomId == null || roomId.isEmpty()) {
                callGiftSent(state, sender, state.users.get(call.string("receiverUserId")), gift, count);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("senderGold", String.valueOf(sender.gold));
            return result;
        });
    }

    /** A gift sent in a one-to-one call: both of the call's people hear of it over the socket stand-in (2003, which plays its effect). */
    private static void callGiftSent(BackendState state, BackendState.User sender, BackendState.User receiver,
                                     RoomHomeEndpoints.Goods gift, int count) {
        if (state.socket == null) {
            return;
        }
        Map<String, Object> push = new HashMap<>();
        push.put("goodsId", gift.id);
        push.put("goodsName", gift.title);
        push.put("goodsNum", String.valueOf(count));
        push.put("goodsImgAddr", "");
        push.put("senderUserId", sender.userId);
        push.put("senderAppId", sender.appId);
        push.put("senderNickName", sender.nickname);
        push.put("senderHeadImage", sender.headImg);
        push.put("receiverUserId", receiver.userId);
        push.put("receiverAppId", receiver.appId);
        push.put("receiverNickName", receiver.nickname);
        String json = new com.google.gson.Gson().toJson(push);
        for (BackendState.User user : new BackendState.User[] {sender, receiver}) {
            try {
                state.socket.push(user.userId, 2003, json, false);
            } catch (java.io.IOException gone) {
                // The user's connection dropped; the push is lost, as it would be.
            }
        }
    }
}
