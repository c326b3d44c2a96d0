/*
 * Stand-in for the app's backend (see BackendServer): the endpoints of the gift part's jobs (the
 * room's fans gift and anchor limits, a room owner's fans title, blind-box details, the store's friend search, the new-user
 * gift box and the lucky wheel). State in memory. The wheel's state goes to the people in its room
 * over the socket stand-in (3001) when it opens, a player joins, the draw starts, the draw is over
 * (its rounds and the winner's time have passed: status 2) and it closes. The fans gift sent tells its
 * sender they are a fan (103041017); a renamed fans title goes to the people in the owner's room (103041022).
 * A room owner's wish gifts (queryWishGiftAndSupport: the wishes in BackendState.wishGifts, with how many
 * were sent and the supporters); each wished gift sent to the owner in the room goes to its people (2502).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class GiftEndpoints {

    /** The lucky wheel: a game is already running in the room; a player can't pay the chip. */
    public static final int GAME_RUNNING = 3015035;
    public static final int CHIP_NOT_ENOUGH_GOLD = 3015038;
    /** A new-user box is claimed before its countdown has run out. */
    public static final int BOX_NOT_READY = 3016001;

    /** One lucky-wheel game of a room; status 0 waiting for players, 1 drawing, 2 drawn, 3 closed. */
    public static final class Game {
        public long gameId;
        public String roomId;
        public String ownerId;
        public int chipId;
        public int chipType;
        public int chipNum;
        public int status;
        public final List<BackendState.User> players = new ArrayList<>();
        public final List<BackendState.User> outOrder = new ArrayList<>();
        /** When the draw began, and when its last round and the winner's show are over. */
        public long startedAt, endsAt;
    }

    /** A round of the draw on the players' wheels (3 s count down, 4 s spin, the one out shown 2 s), then the winner. */
    private static final long ROUND_MILLIS = 9_200, WINNER_MILLIS = 4_000;
    private final java.util.Timer clock = new java.util.Timer("lucky-wheel", true);

    private static final Map<BackendServer, GiftEndpoints> BY_SERVER = new WeakHashMap<>();

    /** Per anchor userId: {linkFansLevel, linkMinMinutes, linkPrice}. */
    public final Map<String, int[]> fansLimits = new HashMap<>();
    /** Per sendGiftSerialNum of a blind-box send: each receiver and what the box gave them. */
    public final Map<String, List<Map<String, Object>>> mysteryDetails = new HashMap<>();
    /** The new-user boxes in order (NewUserBoxBean: goodsType, goodsNum, countDown s, ...). */
    public final List<Map<String, Object>> newUserBoxes = new ArrayList<>();
    /** Per userId: how many new-user boxes are claimed, and when the next one's countdown began. */
    public final Map<String, Integer> boxesClaimed = new HashMap<>();
    public final Map<String, Long> boxStartedAt = new HashMap<>();
    /** Per anchor userId: the fans (users who sent the anchor gifts) and the gold each spent, in order of the first gift. */
    public final Map<String, Map<String, Long>> fans = new HashMap<>();
    /** The title of each room owner's fans (the badge their fans wear), by the owner's userId. */
    public final Map<String, String> fansTitles = new HashMap<>();
    /** Per roomId: the room's lucky-wheel game. */
    public final Map<String, Game> games = new LinkedHashMap<>();
    private long nextGameId = 1;
    /** Per room owner's userId: how many of each wished gift (goods id) were sent to them, and each supporter with the worth of the wished gifts they sent. */
    public final Map<String, Map<String, Integer>> wishesSent = new HashMap<>();
    public final Map<String, Map<String, Long>> wishSupporters = new HashMap<>();

    public static GiftEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** Told by sendGift: the sender becomes (or stays) a fan of the receiver. */
    public void giftSent(BackendState.User sender, String receiverUserId, long cost) {
        fans.computeIfAbsent(receiverUserId, k -> new LinkedHashMap<>()).merge(sender.userId, cost, Long::sum);
    }

    /** A fan of the owner gets the fans level and title that 103041017 told them (fansLevel, fansTitle) in the bean; tells whether the user is one. */
    boolean putFanState(Map<String, Object> bean, String ownerId, String userId) {
        if (!fans.getOrDefault(ownerId, Collections.emptyMap()).containsKey(userId)) {
            return false;
        }
        bean.put("fansLevel", 1);
        bean.put("fansTitle", fansTitles.getOrDefault(ownerId, ""));
        return true;
    }

    /** Told by sendGift of the fans gift (extendType 21): the sender hears that they are the receiver's fan (AlreadyBecomeFanMsg 103041017). */
    void fansGiftSent(BackendState state, BackendState.User sender, BackendState.User receiver) {
        Map<String, Object> fan = new HashMap<>();
        fan.put("fansTitle", fansTitles.getOrDefault(receiver.userId, ""));
        fan.put("anchorHeadImg", receiver.headImg);
        fan.put("headImg", sender.headImg);
        fan.put("fansLevel", 1);
        state.tell(sender.userId, 103041017, fan);
    }

    public void addNewUserBox(int goodsType, int goodsNum, int countDown) {
        Map<String, Object> box = new HashMap<>();
        box.put("goodsType", goodsType);
        box.put("goodsNum", goodsNum);
        box.put("countDown", countDown);
        box.put("subCategory", 0);
        box.put("goodsUrl", "");
        newUserBoxes.add(box);
    }

    static void register(BackendServer server) {
        GiftEndpoints gifts = new GiftEndpoints();
        BY_SERVER.put(server, gifts);
        BackendState state = server.state;
        gifts.addNewUserBox(2, 1, 60);
        gifts.addNewUserBox(1, 1, 300);

        server.register("queryAnchorLimitFansLevel", call -> {
            call.requireUser();
            BackendState.User anchor = state.users.get(call.string("anchorUserId"));
            if (anchor == null) {
                throw new BackendServer.BackendError(404, "anchor not found");
            }
            int[] limit = gifts.fansLimits.getOrDefault(anchor.userId, new int[]{0, 0, 0});
            Map<String, Object> bean = new HashMap<>();
            bean.put("userId", anchor.userId);
            bean.put("vsId", anchor.id);
            bean.put("linkFansLevel", limit[0]);
            bean.put("linkMinMinutes", limit[1]);
            bean.put("linkPrice", limit[2]);
            return bean;
        });
        // The room of a user: rooms are kept under their owner's userId.
        server.register("queryUserRoom", call -> {
            call.requireUser();
            RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(server).rooms.get(call.string("userId"));
            if (room == null) {
                throw new BackendServer.BackendError(404, "room not found");
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("roomId", room.roomId);
            bean.put("userId", room.userId);
            return bean;
        });
        // The fans club of a room's owner: its size, and the fans ranked by what they spent.
        server.register("queryFansGuildInfo", call -> {
            call.requireUser();
            RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(server).rooms.get(call.string("roomId"));
            BackendState.User owner = room == null ? null : state.users.get(room.userId);
            if (owner == null) {
                throw new BackendServer.BackendError(404, "room not found");
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("anchorNickName", owner.nickname);
            bean.put("anchorHeadImg", owner.headImg);
            bean.put("fansNum", gifts.fans.getOrDefault(owner.userId, Collections.emptyMap()).size());
            return bean;
        });
        server.register("queryFansList", call -> {
            BackendState.User user = call.requireUser();
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(
                    gifts.fans.getOrDefault(call.string("ownerUserId"), Collections.emptyMap()).entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            int pageNo = Math.max(1, parseInt(call.string("pageNo"), 1));
            int pageSize = Math.max(1, parseInt(call.string("pageSize"), 20));
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> curUser = null;
            for (int i = 0; i < ranked.size(); i++) {
                BackendState.User fan = state.users.get(ranked.get(i).getKey());
                Map<String, Object> item = new HashMap<>();
                item.put("rank", i + 1);
                item.put("userId", fan.userId);
                item.put("appId", fan.appId);
                item.put("name", fan.nickname);
                item.put("profile", fan.headImg);
                item.put("level", fan.level);
                item.put("fansLevel", 1);
                item.put("expense", ranked.get(i).getValue());
                if (i >= (pageNo - 1) * pageSize && i < pageNo * pageSize) {
                    list.add(item);
                }
                if (fan == user) {
                    curUser = item;
                }
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("pageNo", pageNo);
            bean.put("total", ranked.size());
            bean.put("list", list);
            bean.put("curUser", curUser);
            return bean;
        });
        // A room owner's wished gifts with their counts, and the wish's supporters, the most given first.
        server.register("queryWishGiftAndSupport", call -> {
            call.requireUser();
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(
                    gifts.wishSupporters.getOrDefault(call.string("anchorUserId"), Collections.emptyMap()).entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> supporters = new ArrayList<>();
            for (Map.Entry<String, Long> supporter : ranked) {
                BackendState.User user = state.users.get(supporter.getKey());
                Map<String, Object> bean = new HashMap<>();
                bean.put("userId", user.userId);
                bean.put("appId", user.appId);
                bean.put("nickname", user.nickname);
                bean.put("headImg", user.headImg);
                supporters.add(bean);
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("giftList", gifts.wishes(server, call.string("anchorUserId")));
            bean.put("supportList", supporters);
            return bean;
        });
        // A room owner's fans title (EditFanBadgeActivity): read by anyone, changed by the owner alone,
        // 1 to 8 characters (30030037 otherwise).
        server.register("queryFansTitle", call -> {
            call.requireUser();
            BackendState.User owner = state.users.get(call.string("userId"));
            if (owner == null) {
                throw new BackendServer.BackendError(404, "no user " + call.string("userId"));
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("userId", owner.userId);
            bean.put("appId", owner.appId);
            bean.put("nickname", owner.nickname);
            bean.put("headImg", owner.headImg);
            bean.put("fansTitle", gifts.fansTitles.getOrDefault(owner.userId, ""));
            return bean;
        });
        server.register("updateFansTitle", call -> {
            BackendState.User user = call.requireUser();
            String title = call.string("fansTitle");
            if (!user.userId.equals(call.string("userId"))) {
                throw new BackendServer.BackendError(VoiceRoomEndpoints.NOT_MANAGER, "not your fans title");
            }
            if (title == null || title.trim().isEmpty() || title.length() > 8) {
                throw new BackendServer.BackendError(30030037, "the fans title takes 1 to 8 characters");
            }
            gifts.fansTitles.put(user.userId, title);
            // the people in the owner's room see the new title (FanUpdateMsg 103041022)
            RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(server).rooms.get(user.userId);
            if (room != null) {
                Map<String, Object> update = new HashMap<>();
                update.put("roomId", room.roomId);
                update.put("fansTitle", title);
                for (String member : VoiceRoomEndpoints.membersOf(server, room.roomId)) {
                    state.tell(member, 103041022, update);
                }
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("userId", user.userId);
            bean.put("appId", user.appId);
            bean.put("nickName", user.nickname);
            bean.put("headImg", user.headImg);
            return bean;
        });
        server.register("queryMysteryGiftDetail", call -> {
            call.requireUser();
            List<Map<String, Object>> all = gifts.mysteryDetails.get(call.string("relateId"));
            if (all == null) {
                throw new BackendServer.BackendError(404, "no such send");
            }
            int pageNo = Math.max(1, parseInt(call.string("pageNo"), 1));
            int pageSize = Math.max(1, parseInt(call.string("pageSize"), 20));
            int from = Math.min(all.size(), (pageNo - 1) * pageSize);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
        });
        // Activity 69, the new-user box: without extra.recType it tells the next box and the seconds
        // left until it opens (extra null when all are claimed); with recType 1 it claims a box
        // whose countdown has run out and answers what it gave.
        BackendServer.Endpoint otherActivities = server.endpoint("joinActivity");
        server.register("joinActivity", call -> {
            BackendState.User user = call.requireUser();
            if (!"69".equals(call.string("activityType"))) {
                if (otherActivities != null) return otherActivities.handle(call);
                throw new BackendServer.BackendError(400, "unknown activityType");
            }
            int claimed = gifts.boxesClaimed.getOrDefault(user.userId, 0);
            Map<String, Object> reply = new HashMap<>();
            if (claimed >= gifts.newUserBoxes.size()) {
                reply.put("extra", null);
                return reply;
            }
            Map<String, Object> box = new HashMap<>(gifts.newUserBoxes.get(claimed));
            long started = gifts.boxStartedAt.computeIfAbsent(user.userId, k -> System.currentTimeMillis());
            long left = Math.max(0, (Integer) box.get("countDown") - (System.currentTimeMillis() - started) / 1000);
            String extra = call.string("extra");
            boolean claim = extra != null && extra.replace(" ", "").contains("\"recType\":1");
            if (claim) {
                if (left > 0) {
                    throw new BackendServer.BackendError(BOX_NOT_READY, "the box is not open yet");
                }
                gifts.boxesClaimed.put(user.userId, claimed + 1);
                gifts.boxStartedAt.put(user.userId, System.currentTimeMillis());
                left = 0;
            }
            box.put("countDown", left);
            reply.put("extra", new com.google.gson.Gson().toJson(box));
            return reply;
        });
        // The room's running game; none (null) when no game was opened or the last one is closed.
        server.register("getGameInfo", call -> {
            BackendState.User user = call.requireUser();
            Game game = gifts.games.get(call.string("roomId"));
            return game == null || game.status >= 2 ? null : gifts.gameInfo(game, user);
        });
        // The lucky wheel (category 1): 3001 opens a game (the owner joins when ownerJoin is 1),
        // 3002 joins it, 3003 starts the draw (the owner, with two players or more), 3004 closes it.
        // Every player pays chipNum gold on joining.
        server.register("updateGame", call -> {
            BackendState.User user = call.requireUser();
            if (!"1".equals(call.string("category"))) {
                throw new BackendServer.BackendError(400, "unknown category");
            }
            String roomId = call.string("roomId");
            Game game = gifts.games.get(roomId);
            String event = String.valueOf(call.string("eventType"));
            switch (event) {
                case "3001": {
                    if (roomId == null) {
                        throw new BackendServer.BackendError(400, "no roomId");
                    }
                    if (game != null && game.status < 2) {
                        throw new BackendServer.BackendError(GAME_RUNNING, "a game is running");
                    }
                    game = new Game();
                    game.gameId = gifts.nextGameId++;
                    game.roomId = roomId;
                    game.ownerId = user.userId;
                    game.chipId = parseInt(call.string("chipId"), 0);
                    game.chipType = parseInt(call.string("chipType"), 0);
                    game.chipNum = parseInt(call.string("chipNum"), 0);
                    if ("1".equals(call.string("ownerJoin"))) {
                        pay(server, game, user);
                        game.players.add(user);
                    }
                    gifts.games.put(roomId, game);
                    break;
                }
                case "3002":
                    requireOpen(game);
                    if (!game.players.contains(user)) {
                        pay(server, game, user);
                        game.players.add(user);
                    }
                    break;
                case "3003":
                    requireOpen(game);
                    requireOwner(game, user);
                    if (game.players.size() < 2) {
                        throw new BackendServer.BackendError(400, "too few players");
                    }
                    game.status = 1;
                    game.outOrder.addAll(game.players);
                    Collections.shuffle(game.outOrder);
                    game.startedAt = System.currentTimeMillis();
                    game.endsAt = game.startedAt + (game.players.size() - 1) * ROUND_MILLIS + WINNER_MILLIS;
                    Game drawn = game;
                    gifts.clock.schedule(new java.util.TimerTask() {
                        @Override
                        public void run() {
                            synchronized (state) {
                                if (drawn.status == 1 && System.currentTimeMillis() < drawn.endsAt) {
                                    return;
                                }
                                cancel();
                                if (drawn.status == 1) {
                                    drawn.status = 2;
                                    PkGameEndpoints.of(server).wheelDrawn(drawn.roomId, drawn.players,
                                            drawn.outOrder.get(drawn.outOrder.size() - 1), drawn.chipNum * drawn.players.size());
                                    gifts.push(server, drawn);
                                }
                            }
                        }
                    }, 1000, 1000);
                    break;
                case "3004":
                    if (game == null) {
                        throw new BackendServer.BackendError(404, "no game in this room");
                    }
                    requireOwner(game, user);
                    game.status = 3;
                    break;
                default:
                    throw new BackendServer.BackendError(400, "unknown eventType");
            }
            gifts.push(server, game);
            return gifts.gameInfo(game, user);
        });
    }

    /**
     * Told by a gift sent in a room to its owner: a gift the owner wishes for (BackendState.wishGifts) counts,
     * its sender supports the wish, and the room's people see the wishes' counts (WishGiftMsg 2502).
     */
    void wishGiftSent(BackendServer server, String roomId, String ownerId, BackendState.User sender, String goodsId, int count, long cost) {
        if (!server.state.wishGifts.getOrDefault(ownerId, Collections.emptyMap()).containsKey(goodsId)) {
            return;
        }
        wishesSent.computeIfAbsent(ownerId, k -> new HashMap<>()).merge(goodsId, count, Integer::sum);
        wishSupporters.computeIfAbsent(ownerId, k -> new LinkedHashMap<>()).merge(sender.userId, cost, Long::sum);
        Map<String, Object> message = new HashMap<>();
        message.put("roomId", roomId);
        message.put("data", wishes(server, ownerId));
        for (String userId : VoiceRoomEndpoints.membersOf(server, roomId)) {
            server.state.tell(userId, 2502, message);
        }
    }

    /** The owner's wished gifts as WishGiftBean: the gift, how many are wished (num) and sent (send). */
    private List<Map<String, Object>> wishes(BackendServer server, String ownerId) {
        RoomHomeEndpoints home = RoomHomeEndpoints.of(server);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> wish : server.state.wishGifts.getOrDefault(ownerId, Collections.emptyMap()).entrySet()) {
            RoomHomeEndpoints.Goods goods = home.goods.get(wish.getKey());
            Map<String, Object> bean = new HashMap<>();
            bean.put("id", goods.id);
            bean.put("giftId", goods.id);
            bean.put("title", goods.title);
            bean.put("price", goods.price);
            bean.put("url", home.picture(goods));
            bean.put("num", wish.getValue());
            bean.put("send", wishesSent.getOrDefault(ownerId, Collections.emptyMap()).getOrDefault(goods.id, 0));
            list.add(bean);
        }
        return list;
    }

    private static void requireOpen(Game game) throws BackendServer.BackendError {
        if (game == null || game.status != 0) {
            throw new BackendServer.BackendError(404, "no open game in this room");
        }
    }

    private static void requireOwner(Game game, BackendState.User user) throws BackendServer.BackendError {
        if (!game.ownerId.equals(user.userId)) {
            throw new BackendServer.BackendError(403, "only the owner");
        }
    }

    private static void pay(BackendServer server, Game game, BackendState.User user) throws BackendServer.BackendError {
        if (user.gold < game.chipNum) {
            throw new BackendServer.BackendError(CHIP_NOT_ENOUGH_GOLD, "not enough gold");
        }
        server.state.addGold(user, -game.chipNum);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Sends the game, as each of the people in its room sees it, to them over the socket stand-in. */
    private void push(BackendServer server, Game game) {
        if (server.state.socket == null) {
            return;
        }
        for (String userId : VoiceRoomEndpoints.membersOf(server, game.roomId)) {
            try {
                server.state.socket.push(userId, 3001, new com.google.gson.Gson().toJson(gameInfo(game, server.state.users.get(userId))), false);
            } catch (java.io.IOException gone) {
                // The viewer's connection dropped; the message is lost, as it would be.
            }
        }
    }

    /** The game as UpdateGameInfoBean; userType 1 for its owner, 2 for a player, 3 for others. */
    private Map<String, Object> gameInfo(Game game, BackendState.User user) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("category", 1);
        bean.put("roomId", parseInt(game.roomId, 0));
        bean.put("gameId", game.gameId);
        bean.put("chipId", game.chipId);
        bean.put("chipType", game.chipType);
        bean.put("chipNum", game.chipNum);
        bean.put("status", game.status);
        List<Map<String, Object>> players = new ArrayList<>();
        for (BackendState.User p : game.players) {
            Map<String, Object> player = new HashMap<>();
            player.put("userId", p.userId);
            player.put("appId", p.appId);
            player.put("nickname", p.nickname);
            player.put("headImg", p.headImg);
            players.add(player);
        }
        bean.put("playerInfo", players);
        List<Map<String, Object>> result = new ArrayList<>();
        // the players' indexes in the order they drop out; the last one wins
        List<Integer> outList = new ArrayList<>();
        for (int i = 0; i < game.outOrder.size(); i++) {
            outList.add(game.players.indexOf(game.outOrder.get(i)));
            Map<String, Object> out = new HashMap<>();
            out.put("userId", game.outOrder.get(i).userId);
            out.put("nickname", game.outOrder.get(i).nickname);
            out.put("index", game.players.indexOf(game.outOrder.get(i)));
            result.add(out);
        }
        bean.put("gameResult", result);
        bean.put("outList", outList);
        bean.put("chipPrice", game.chipNum);
        // the players out so far (the wheels run the rounds themselves from the start's push)
        bean.put("currentOutPosition", game.status == 1
                ? (int) Math.min((System.currentTimeMillis() - game.startedAt) / ROUND_MILLIS, game.players.size() - 2) : -1);
        bean.put("userType", game.ownerId.equals(user.userId) ? 1 : game.players.contains(user) ? 2 : 3);
        bean.put("userId", user.userId);
        return bean;
    }
}
