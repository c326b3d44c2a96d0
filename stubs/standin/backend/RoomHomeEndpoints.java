/*
 * Stand-in for the app's backend (see BackendServer): the endpoints of the room home, search,
 * gift lists, store, room level and room themes (com/obnotro/app/room). The rooms, the
 * goods catalogue, each user's props, themes and room levels live in memory here; buying charges
 * the buyer's gold in BackendState. The store's items are sold for gold (extendType 8), each with a
 * picture that the server serves; the catalogue holds the fans gift (extendType 21). A theme chosen
 * goes to the people in the owner's room (2313); each theme has a picture the server makes and serves (theme_ID.png).
 */
package standin.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RoomHomeEndpoints {

    /** Error code of buyPropVc when the buyer's gold is short (the store opens the top-up path). */
    public static final int NOT_ENOUGH_GOLD = 3002003;

    /** A room as the lists show it; field names follow the app's RoomBean. */
    public static final class Room {
        public String roomId;
        public String userId;
        public String userName;
        public String title;
        public String cover = "";
        public String countryCode = "";
        public String country = "";
        public int onlineNumber;
        public int type;
        public int grade = 1;
        public int exp;
        public long createdAt;
        public transient List<String> members = new ArrayList<>();
    }

    /** One goods of the catalogue: goodsSecondCategory is its store tab, propCategory its owned group. */
    public static final class Goods {
        public String id;
        public String title;
        public int price;
        public int goodsSecondCategory;
        public int propCategory;
        public int storeGiftLevel;
        public int days;
        /** How the store and the gift panel treat it: 8 sold in the store for gold, 21 the fans gift, 0 a plain gift. */
        public int extendType;
    }

    /** A banner as Room_BannerInfo reads it: configUrl is its image, url the page it leads to. */
    public static final class Banner {
        public String configTitle;
        public String configUrl;
        public String url;
        public int type;
    }

    private static final Map<BackendServer, RoomHomeEndpoints> BY_SERVER = new WeakHashMap<>();

    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    /** Owned props by user id, then prop id; the value is the prop detail as the app reads it. */
    public final Map<String, Map<String, Map<String, Object>>> props = new HashMap<>();
    /** The theme in use by user id. */
    public final Map<String, Integer> themeInUse = new HashMap<>();
    /** The banners that the operator puts up, by the page (modelCode) that shows them. */
    public final Map<Integer, List<Banner>> banners = new HashMap<>();
    private int nextOrder = 1;

    /** Error code of invite when the inviting room is already in a PK (the app then fetches that PK). */
    public static final int PK_IN_PROGRESS = 103041068;

    /** A room-vs-room PK invitation, pending until the target room handles it or the inviter cancels. */
    public static final class PkInvite {
        public long inviteId;
        public String roomId;
        public String targetRoomId;
        public int pkMode;
        public long fireDuration;
        public long expireTime;
    }

    /** A running room-vs-room PK; launchRoomId is the room that invited or matched first. */
    public static final class Pk {
        public long pkId;
        public String launchRoomId;
        public final List<String> roomIds = new ArrayList<>();
        public int pkMode;
        public long fireDuration;
        public long expireTime;
        /** Per room: its owner's mute flag and its supporters' polls by user id. */
        public final Map<String, Integer> muteRoomOwner = new HashMap<>();
        public final Map<String, Map<String, Integer>> polls = new HashMap<>();
        public boolean confluence;
        /** Its time is up (the result is shown), and an owner closed it. */
        public boolean ended, closed;
    }

    /** The PK lengths (seconds) that a room may pick. */
    public final List<Long> pkTimeOptions = new ArrayList<>(java.util.Arrays.asList(300L, 600L, 900L));
    public final Map<Long, PkInvite> pkInvites = new LinkedHashMap<>();
    /** The PK by each of its rooms' ids. */
    public final Map<String, Pk> pkByRoom = new HashMap<>();
    /** Rooms waiting for a random match, first come first paired. */
    public final List<String> pkMatchQueue = new ArrayList<>();
    private long nextPkId = 1;
    /** Ends each room PK when its time is up. */
    private final java.util.Timer clock = new java.util.Timer("room-pk", true);
    private BackendServer server;

    private RoomHomeEndpoints() {
        // The catalogue: gifts (category 0, tab 1), and one item per store tab.
        addGoods("1", "Rose", 1, 0, -1, 0);
        addGoods("2", "Crown", 99, 0, -1, 3);
        addGoods("3", "Rocket", 60, 0, -1, 0);
        addGoods("101", "Gold frame", 300, 2, 0, 2);
        addGoods("102", "Silver frame", 100, 2, 0, 1);
        addGoods("201", "Dragon ride", 800, 6, 5, 4);
        addGoods("301", "Night theme", 200, 3, 1, 1);
        addGoods("401", "Star bubble", 150, 9, 9, 1);
        // The fans gift: sending it to a room's owner joins their fans club.
        addGoods("4", "Fans heart", 10, 0, -1, 0);
        goods.get("4").extendType = 21;
    }

    public void addGoods(String id, String title, int price, int category, int propCategory, int level) {
        Goods g = new Goods();
        g.id = id;
        g.title = title;
        g.price = price;
        g.goodsSecondCategory = category;
        g.propCategory = propCategory;
        g.storeGiftLevel = level;
        g.days = 7;
        g.extendType = propCategory >= 0 ? 8 : 0;
        goods.put(id, g);
    }

    /** The endpoints' state of a running server (tests put rooms in it). */
    public static RoomHomeEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** A new room owned by the user; the room id is the owner's id. */
    public Room addRoom(BackendState.User owner, String title, String countryCode) {
        Room room = new Room();
        room.roomId = owner.userId;
        room.userId = owner.userId;
        room.userName = owner.nickname;
        room.title = title;
        room.countryCode = countryCode == null ? "" : countryCode;
        room.country = room.countryCode;
        room.createdAt = System.nanoTime();
        rooms.put(room.roomId, room);
        return room;
    }

    static void register(BackendServer server) {
        RoomHomeEndpoints home = new RoomHomeEndpoints();
        home.server = server;
        BY_SERVER.put(server, home);
        BackendState state = server.state;
        // The four room lists (flags 1 joined, 2 new, 3 explore, other popular): a page of rooms. The
        // popular list holds only the rooms of the tag that the call names (tagStr: the Chat and Game tabs).
        server.register("queryPopularRoomInfoList", call -> {
            List<Room> list = home.tagged(server, call.string("tagStr"));
            // The live list (queryFlag 6, or 8 with its filter; a live room's swipes) holds the live rooms (type 3).
            if ("6".equals(call.string("queryFlag")) || "8".equals(call.string("queryFlag"))) {
                list.removeIf(r -> r.type != 3);
            }
            return home.page(call, list);
        });
        server.register("queryNewRoomInfoList", call -> home.page(call, home.sorted(2)));
        server.register("queryExploreRoomInfoList", call -> home.page(call, home.byCountry(call)));
        server.register("queryJoinRoomInfoList", call -> {
            String userId = call.requireUser().userId;
            List<Room> joined = new ArrayList<>();
            for (Room r : home.sorted(0)) {
                if (r.members.contains(userId)) {
                    joined.add(r);
                }
            }
            return home.page(call, joined);
        });
        server.register("queryExploreCountryList", call -> {
            Map<String, Map<String, Object>> countries = new LinkedHashMap<>();
            for (Room r : home.rooms.values()) {
                if (!r.countryCode.isEmpty() && !countries.containsKey(r.countryCode)) {
                    Map<String, Object> c = new HashMap<>();
                    c.put("countryCode", r.countryCode);
                    c.put("country", r.country);
                    c.put("countryImg", "");
                    countries.put(r.countryCode, c);
                }
            }
            return new ArrayList<>(countries.values());
        });
        // A room by its id; a miss is a success with no room (null data).
        server.register("searchRoom", call -> {
            Room room = home.rooms.get(call.string("roomId"));
            return room;
        });
        // Gifts: the panel's tabs (1 gifts, 2 boxes, 4 events) and the goods of one category.
        server.register("queryTabGoods", call -> {
            String tabs = call.string("tabs");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String tab : (tabs == null ? "" : tabs).split(",")) {
                if (tab.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> data = new HashMap<>();
                data.put("index", Integer.parseInt(tab.trim()));
                data.put("goods", tab.trim().equals("1") ? home.goodsOf(0) : new ArrayList<>());
                out.add(data);
            }
            return out;
        });
        server.register("queryGoods", call -> {
            String category = call.string("goodsSecondCategory");
            return home.goodsOf(category == null ? 0 : Integer.parseInt(category));
        });
        // Store: buying a prop charges the buyer's gold; a receiver gets it as a present.
        server.register("buyPropVc", call -> {
            BackendState.User buyer = call.requireUser();
            Goods g = home.goods.get(call.string("goodsId"));
            if (g == null || g.propCategory < 0) {
                throw new BackendServer.BackendError(400, "no such goods");
            }
            if (buyer.gold < g.price) {
                throw new BackendServer.BackendError(NOT_ENOUGH_GOLD, "not enough gold");
            }
            String receiverId = call.string("receiverUserId");
            BackendState.User owner = receiverId == null || receiverId.isEmpty() ? buyer : state.users.get(receiverId);
            if (owner == null) {
                throw new BackendServer.BackendError(404, "receiver not found");
            }
            state.addGold(buyer, -g.price);
            Map<String, Object> prop = home.props.computeIfAbsent(owner.userId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(g.id, k -> home.propDetail(g));
            prop.put("num", ((Integer) prop.get("num")) + 1);
            // Each buy adds the item's days to its end (from now, or from its end while it lasts): expireStamp in ms,
            // and expireTime as the owned lists and the wear pop read it (yyyy-MM-dd HH:mm:ss, this zone).
            long end = Math.max(System.currentTimeMillis(), (Long) prop.getOrDefault("expireStamp", 0L)) + g.days * 86_400_000L;
            prop.put("expireStamp", end);
            prop.put("expireTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(end)));
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", "o" + home.nextOrder++);
            return order;
        });
        server.register("getUserTotalAccountProperties", call -> {
            BackendState.User user = call.requireUser();
            String category = call.string("category");
            Map<Integer, List<Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> p : home.props.getOrDefault(user.userId, new HashMap<>()).values()) {
                int c = (Integer) p.get("category");
                if (category == null || category.equals("-1") || category.equals(String.valueOf(c))) {
                    groups.computeIfAbsent(c, k -> new ArrayList<>()).add(p);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> e : groups.entrySet()) {
                Map<String, Object> group = new HashMap<>();
                group.put("category", e.getKey());
                group.put("propDetails", e.getValue());
                list.add(group);
            }
            Map<String, Object> all = new HashMap<>();
            all.put("userId", user.userId);
            all.put("props", list);
            return all;
        });
        // Wearing: one prop of a category is in use (status 1) at a time.
        server.register("startUseProperty", call -> home.use(call, true));
        server.register("stopUseProperty", call -> home.use(call, false));
        server.register("getUserAccountIntgr", call -> {
            // The account of the user asked for (the room's user card asks for others), else the caller's.
            BackendState.User user = state.users.getOrDefault(String.valueOf(call.string("userId")), call.requireUser());
            Map<String, Object> account = new HashMap<>();
            account.put("userId", user.userId);
            account.put("appId", user.appId);
            account.put("nickname", user.nickname);
            account.put("headImg", user.headImg);
            account.put("gold", user.gold);
            account.put("displayId", user.id);
            return account;
        });
        registerPk(server, home);
        // The vcm module's banner list, sent with method header "init": the banners of the page that modelCode names.
        server.register("init", call -> {
            if (!"vivalive-vcm".equals(call.module)) {
                throw new BackendServer.BackendError(BackendServer.UNKNOWN_METHOD, "unknown method: init");
            }
            return home.banners.getOrDefault(number(call, "modelCode", -1), new ArrayList<>());
        });
        // Room level and themes of the caller's own room.
        server.register("queryRoomLevelDetail", call -> {
            Room room = home.rooms.get(call.string("userId"));
            Map<String, Object> level = new HashMap<>();
            if (room == null) {
                // A user who owns no room: the user's own level, with no exp of it earned yet.
                BackendState.User user = state.users.get(call.string("userId"));
                if (user == null) {
                    throw new BackendServer.BackendError(404, "no user " + call.string("userId"));
                }
                level.put("grade", user.level);
                level.put("nextGrade", user.level + 1);
                level.put("curExp", 0);
                level.put("totalExp", user.level * 1000);
                level.put("upgradeExp", user.level * 1000);
                level.put("cover", user.headImg);
                return level;
            }
            level.put("roomId", room.roomId);
            level.put("grade", room.grade);
            level.put("nextGrade", room.grade + 1);
            // A level spans grade * 1000 exp (totalExp); upgradeExp is what is still missing.
            level.put("curExp", room.exp);
            level.put("totalExp", room.grade * 1000);
            level.put("upgradeExp", room.grade * 1000 - room.exp);
            level.put("cover", room.cover);
            return level;
        });
        server.register("queryRoomTheme", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Map<String, Object>> owned = home.props.getOrDefault(user.userId, new HashMap<>());
            int using = home.themeInUse.getOrDefault(user.userId, 0);
            List<Map<String, Object>> themes = new ArrayList<>();
            for (Goods g : home.goods.values()) {
                if (g.goodsSecondCategory == 3) {
                    int id = Integer.parseInt(g.id);
                    Map<String, Object> t = new HashMap<>();
                    t.put("themeId", id);
                    t.put("themeName", g.title);
                    t.put("themeUrl", home.themePicture(g.id));
                    t.put("unlock", owned.containsKey(g.id));
                    t.put("using", using == id);
                    themes.add(t);
                }
            }
            return themes;
        });
        server.register("useRoomTheme", call -> {
            BackendState.User user = call.requireUser();
            String themeId = call.string("themeId");
            if (themeId == null || !home.props.getOrDefault(user.userId, new HashMap<>()).containsKey(themeId)) {
                throw new BackendServer.BackendError(403, "theme locked");
            }
            home.useTheme(user, themeId);
            return null;
        });
    }

    /** The room-vs-room PK endpoints (module vivalive-voice-room; PkGameEndpoints answers a 1v1 battle's supporters, module vivalive-activity). */
    private static void registerPk(BackendServer server, RoomHomeEndpoints home) {
        server.register("queryRoomPkTimeOption", call -> {
            call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long t : home.pkTimeOptions) {
                Map<String, Object> option = new HashMap<>();
                option.put("timeOption", t);
                list.add(option);
            }
            return list;
        });
        server.register("queryFreeRooms", call -> {
            String own = home.ownRoom(call).roomId;
            List<Object> list = new ArrayList<>();
            for (Room r : home.sorted(0)) {
                if (!r.roomId.equals(own) && !home.pkByRoom.containsKey(r.roomId)) {
                    list.add(home.pkListItem(r, null));
                }
            }
            return home.pageOf(call, list);
        });
        server.register("invite", call -> {
            Room own = home.ownRoom(call);
            if (home.pkByRoom.containsKey(own.roomId)) {
                throw new BackendServer.BackendError(PK_IN_PROGRESS, "your room is in a PK");
            }
            Room target = home.rooms.get(call.string("targetRoomId"));
            if (target == null || target.roomId.equals(own.roomId)) {
                throw new BackendServer.BackendError(404, "room not found");
            }
            if (home.pkByRoom.containsKey(target.roomId)) {
                throw new BackendServer.BackendError(409, "that room is in a PK");
            }
            PkInvite invite = new PkInvite();
            invite.inviteId = home.nextPkId++;
            invite.roomId = own.roomId;
            invite.targetRoomId = target.roomId;
            invite.pkMode = number(call, "pkMode", 0);
            invite.fireDuration = number(call, "fireDuration", home.pkTimeOptions.get(0).intValue());
            invite.expireTime = 30_000;
            home.pkInvites.put(invite.inviteId, invite);
            // The invited room's owner hears of it (RoomPkInviteMsg 2324, inviteType 1 invited).
            BackendState.User sender = call.requireUser();
            Map<String, Object> push = new HashMap<>();
            push.put("inviteType", 1);
            push.put("inviteId", invite.inviteId);
            push.put("sendRoomId", own.roomId);
            push.put("avatar", sender.headImg);
            push.put("name", sender.nickname);
            push.put("title", own.title);
            push.put("cover", own.cover);
            push.put("roomId", target.roomId);
            push.put("fireDuration", invite.fireDuration);
            push.put("pkMode", invite.pkMode);
            home.push(java.util.Collections.singleton(target.userId), 2324, push);
            return invite;
        });
        server.register("queryInviteMsg", call -> {
            String own = home.ownRoom(call).roomId;
            List<Object> list = new ArrayList<>();
            for (PkInvite invite : home.pkInvites.values()) {
                if (invite.targetRoomId.equals(own) && home.rooms.containsKey(invite.roomId)) {
                    list.add(home.pkListItem(home.rooms.get(invite.roomId), invite.inviteId));
                }
            }
            return home.pageOf(call, list);
        });
        // state 1 accepts (the PK starts and is returned), any other state refuses.
        server.register("inviteHandle", call -> {
            String own = home.ownRoom(call).roomId;
            PkInvite invite = home.pkInvites.get((long) number(call, "inviteId", -1));
            if (invite == null || !invite.targetRoomId.equals(own)) {
                throw new BackendServer.BackendError(404, "invitation not found");
            }
            home.pkInvites.remove(invite.inviteId);
            if (number(call, "state", 0) != 1) {
                return null;
            }
            if (home.pkByRoom.containsKey(invite.roomId) || home.pkByRoom.containsKey(own)) {
                throw new BackendServer.BackendError(409, "a room is in a PK");
            }
            return home.pkInfo(home.startPk(invite.roomId, own, invite.pkMode, invite.fireDuration), 0);
        });
        server.register("inviteCancel", call -> {
            BackendState.User user = call.requireUser();
            PkInvite invite = home.pkInvites.get((long) number(call, "inviteId", -1));
            if (invite == null || !invite.roomId.equals(user.userId)) {
                throw new BackendServer.BackendError(404, "invitation not found");
            }
            home.pkInvites.remove(invite.inviteId);
            return null;
        });
        // A random match pairs the room with the first room already waiting, else it waits.
        server.register("initMatch", call -> {
            String own = home.ownRoom(call).roomId;
            if (home.pkByRoom.containsKey(own)) {
                throw new BackendServer.BackendError(PK_IN_PROGRESS, "your room is in a PK");
            }
            long duration = home.pkTimeOptions.get(0);
            home.pkMatchQueue.remove(own);
            if (home.pkMatchQueue.isEmpty()) {
                home.pkMatchQueue.add(own);
            } else {
                home.startPk(home.pkMatchQueue.remove(0), own, 0, duration);
            }
            Map<String, Object> match = new HashMap<>();
            match.put("pkMode", 0);
            match.put("fireDuration", duration);
            match.put("expireTime", 30_000L);
            return match;
        });
        server.register("cancelPkMatch", call -> {
            home.pkMatchQueue.remove(home.ownRoom(call).roomId);
            return null;
        });
        server.register("queryPkInfo", call -> {
            call.requireUser();
            Pk pk = home.pkByRoom.get(call.string("roomId"));
            return pk == null ? null : home.pkInfo(pk, 0);
        });
        server.register("closePk", call -> {
            Pk pk = home.pkByRoom.get(home.ownRoom(call).roomId);
            if (pk == null) {
                throw new BackendServer.BackendError(404, "no PK");
            }
            for (String roomId : pk.roomIds) {
                home.pkByRoom.remove(roomId);
            }
            // Both rooms' panels close (state 40).
            pk.closed = true;
            home.pushToRooms(pk, 2321);
            return null;
        });
        server.register("muteRoom", call -> {
            Pk pk = home.pkByRoom.get(home.ownRoom(call).roomId);
            if (pk == null) {
                throw new BackendServer.BackendError(404, "no PK");
            }
            pk.muteRoomOwner.put(call.string("roomId"), number(call, "muteRoomOwner", 0));
            return null;
        });
        server.register("applyConfluence", call -> home.confluence(call, null));
        server.register("opeConfluence", call -> home.confluence(call, number(call, "opeType", 0) == 1));
        server.register("queryPkSupporters", call -> {
            BackendState.User user = call.requireUser();
            Pk pk = home.pkByRoom.get(call.string("roomId"));
            List<Map<String, Object>> supporters = new ArrayList<>();
            Map<String, Object> self = null;
            if (pk != null) {
                List<Map.Entry<String, Integer>> polls = new ArrayList<>(
                        pk.polls.getOrDefault(call.string("roomId"), new HashMap<>()).entrySet());
                polls.sort((a, b) -> b.getValue() - a.getValue());
                for (Map.Entry<String, Integer> e : polls) {
                    BackendState.User u = server.state.users.get(e.getKey());
                    Map<String, Object> row = new HashMap<>();
                    row.put("userId", e.getKey());
                    row.put("appId", u == null ? "" : u.appId);
                    row.put("nickname", u == null ? "" : u.nickname);
                    row.put("headImg", u == null ? "" : u.headImg);
                    row.put("poll", e.getValue());
                    row.put("rank", supporters.size() + 1);
                    supporters.add(row);
                    if (e.getKey().equals(user.userId)) {
                        self = row;
                    }
                }
            }
            Map<String, Object> details = new HashMap<>();
            details.put("supporters", supporters);
            details.put("self", self);
            return details;
        });
    }

    /** The caller's own room (a room's id is its owner's id). */
    private Room ownRoom(BackendServer.Call call) throws BackendServer.BackendError {
        Room room = rooms.get(call.requireUser().userId);
        if (room == null) {
            throw new BackendServer.BackendError(404, "you have no room");
        }
        return room;
    }

    private Pk startPk(String launchRoomId, String otherRoomId, int pkMode, long fireDuration) {
        Pk pk = new Pk();
        pk.pkId = nextPkId++;
        pk.launchRoomId = launchRoomId;
        pk.roomIds.add(launchRoomId);
        pk.roomIds.add(otherRoomId);
        pk.pkMode = pkMode;
        pk.fireDuration = fireDuration;
        pk.expireTime = System.currentTimeMillis() + fireDuration * 1000;
        for (String roomId : pk.roomIds) {
            pkByRoom.put(roomId, pk);
            pkMatchQueue.remove(roomId);
        }
        // Both rooms' people see it start (2321, state 20) and, when its time is up, its result (2322, state 30).
        pushToRooms(pk, 2321);
        clock.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (server.state) {
                    if (pkByRoom.get(launchRoomId) == pk) {
                        pk.ended = true;
                        pushToRooms(pk, 2322);
                    }
                }
            }
        }, fireDuration * 1000);
        return pk;
    }

    /** Told by a gift sent in a room: during the room's PK its worth counts for the room (the sender's polls), and both rooms see the scores (2323). */
    void giftSent(String roomId, String senderId, long cost) {
        Pk pk = pkByRoom.get(roomId);
        if (pk != null && !pk.ended) {
            pk.polls.computeIfAbsent(roomId, k -> new HashMap<>()).merge(senderId, (int) cost, Integer::sum);
            pushToRooms(pk, 2323);
        }
    }

    private void pushToRooms(Pk pk, int msgType) {
        List<String> people = new ArrayList<>();
        for (String roomId : pk.roomIds) {
            people.addAll(VoiceRoomEndpoints.membersOf(server, roomId));
        }
        push(people, msgType, pkInfo(pk, msgType));
    }

    /** Sends a socket message to each of these users who is connected. */
    private void push(java.util.Collection<String> userIds, int msgType, Map<String, Object> content) {
        if (server.state.socket == null) {
            return;
        }
        String json = new com.google.gson.Gson().toJson(content);
        for (String userId : userIds) {
            try {
                server.state.socket.push(userId, msgType, json, false);
            } catch (java.io.IOException gone) {
                // The user's connection dropped; the message is lost, as it would be.
            }
        }
    }

    /**
     * A PK as RoomPkInfoMsg reads it (msgType 0 for a reply): state 20 while it runs with tickTime the ms left, 30 once
     * its time is up, each room's state then 1 won, 2 lost, 3 drawn, and winCoins the scores' difference, 40 when closed;
     * one entry a room.
     */
    private Map<String, Object> pkInfo(Pk pk, int msgType) {
        Map<String, Object> info = new HashMap<>();
        info.put("msgType", msgType);
        info.put("pkId", pk.pkId);
        info.put("pkMode", pk.pkMode);
        info.put("launchRoomId", pk.launchRoomId);
        info.put("state", pk.closed ? 40 : pk.ended ? 30 : 20);
        info.put("stateDuration", pk.fireDuration);
        info.put("tickTime", pk.ended ? 0 : Math.max(0, pk.expireTime - System.currentTimeMillis()));
        info.put("expireTime", pk.expireTime);
        info.put("cname", "pk" + pk.pkId);
        List<Map<String, Object>> list = new ArrayList<>();
        long[] polls = new long[pk.roomIds.size()];
        for (String roomId : pk.roomIds) {
            Room r = rooms.get(roomId);
            BackendState.User owner = server.state.users.get(r.userId);
            Map<String, Object> room = new HashMap<>();
            room.put("roomId", Long.parseLong(roomId));
            room.put("userId", r.userId);
            room.put("ownerUid", owner == null ? 0 : Integer.parseInt(owner.id));
            room.put("nickname", r.userName);
            room.put("title", r.title);
            room.put("cover", r.cover.isEmpty() ? picture("room_" + roomId + ".png", roomId) : r.cover);
            List<Map.Entry<String, Integer>> supporters = new ArrayList<>(pk.polls.getOrDefault(roomId, new HashMap<>()).entrySet());
            supporters.sort((a, b) -> b.getValue() - a.getValue());
            List<Map<String, Object>> records = new ArrayList<>();
            List<Map<String, Object>> heads = new ArrayList<>();
            int poll = 0;
            for (Map.Entry<String, Integer> e : supporters) {
                poll += e.getValue();
                BackendState.User u = server.state.users.get(e.getKey());
                Map<String, Object> record = new HashMap<>();
                record.put("userId", e.getKey());
                record.put("appId", u == null ? "" : u.appId);
                record.put("nickName", u == null ? "" : u.nickname);
                record.put("headImg", u == null ? "" : u.headImg);
                record.put("poll", e.getValue());
                records.add(record);
                heads.add(java.util.Collections.singletonMap("headImg", u == null ? "" : u.headImg));
            }
            polls[list.size()] = poll;
            room.put("poll", poll);
            room.put("records", records);
            room.put("pkSupporters", heads);
            room.put("muteRoomOwner", pk.muteRoomOwner.getOrDefault(roomId, 0));
            list.add(room);
        }
        if (pk.ended) {
            for (int i = 0; i < list.size(); i++) {
                long other = polls[1 - i];
                list.get(i).put("state", polls[i] > other ? 1 : polls[i] < other ? 2 : 3);
            }
            info.put("winCoins", Math.abs(polls[0] - polls[1]));
        }
        info.put("roomList", list);
        return info;
    }

    private Map<String, Object> pkListItem(Room r, Long inviteId) {
        Map<String, Object> item = new HashMap<>();
        item.put("roomId", r.roomId);
        item.put("title", r.title);
        item.put("cover", r.cover);
        item.put("onlineUserNum", r.onlineNumber);
        item.put("type", r.type);
        item.put("state", pkByRoom.containsKey(r.roomId) ? 1 : 0);
        item.put("inviteId", inviteId);
        return item;
    }

    /** Voice links between the two PK rooms: apply (opeType null) needs a PK; opeType 1 opens, 0 closes. */
    private Object confluence(BackendServer.Call call, Boolean open) throws BackendServer.BackendError {
        Pk pk = pkByRoom.get(ownRoom(call).roomId);
        if (pk == null) {
            throw new BackendServer.BackendError(404, "no PK");
        }
        if (open != null) {
            pk.confluence = open;
        }
        return null;
    }

    private Object use(BackendServer.Call call, boolean start) throws BackendServer.BackendError {
        BackendState.User user = call.requireUser();
        Map<String, Map<String, Object>> owned = props.getOrDefault(user.userId, new HashMap<>());
        Map<String, Object> prop = owned.get(call.string("propId"));
        if (prop == null) {
            throw new BackendServer.BackendError(404, "prop not owned");
        }
        for (Map<String, Object> p : owned.values()) {
            if (p.get("category").equals(prop.get("category"))) {
                p.put("status", 0);
            }
        }
        prop.put("status", start ? 1 : 0);
        // a theme (store tab 3) worn is the owner's room background; taken off, a room entered later has none
        if (Integer.valueOf(3).equals(prop.get("propType"))) {
            if (start) {
                useTheme(user, (String) prop.get("propId"));
            } else {
                themeInUse.remove(user.userId, Integer.parseInt((String) prop.get("propId")));
            }
        }
        return null;
    }

    /** The user's room theme from now: answered in their room's bean (propDetails), and the people in the room see its new background (ThemePushInfo 2313). */
    private void useTheme(BackendState.User user, String themeId) {
        themeInUse.put(user.userId, Integer.parseInt(themeId));
        Room room = rooms.get(user.userId);
        if (room != null) {
            push(VoiceRoomEndpoints.membersOf(server, room.roomId), 2313,
                    java.util.Collections.singletonMap("themeUrl", themePicture(themeId)));
        }
    }

    private Map<String, Object> propDetail(Goods g) {
        Map<String, Object> p = new HashMap<>();
        p.put("propId", g.id);
        p.put("propTitle", g.title);
        p.put("propType", g.goodsSecondCategory);
        p.put("category", g.propCategory);
        p.put("price", g.price);
        // The item's days (charm), which the buy and success pops show.
        p.put("charm", g.days);
        p.put("status", 0);
        p.put("num", 0);
        p.put("propUrl", picture(g));
        p.put("propEffect", g.goodsSecondCategory == 2 ? picture(g) : "");
        return p;
    }

    private List<Map<String, Object>> goodsOf(int category) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.goodsSecondCategory == category || category == -1 && g.propCategory >= 0) {
                Map<String, Object> dto = new HashMap<>();
                dto.put("id", g.id);
                dto.put("title", g.title);
                dto.put("price", g.price);
                dto.put("showPosition", "0");
                dto.put("extendType", g.extendType);
                // A gift's or store item's picture; a frame is drawn with it (effect).
                dto.put("url", picture(g));
                if (g.propCategory >= 0) {
                    dto.put("effect", g.goodsSecondCategory == 2 ? picture(g) : "");
                }
                List<Map<String, Object>> details = new ArrayList<>();
                details.add(propDetail(g));
                dto.put("details", details);
                Map<String, Object> map = new HashMap<>();
                map.put("goodsDto", dto);
                map.put("storeGiftLevel", g.storeGiftLevel);
                list.add(map);
            }
        }
        return list;
    }

    /**
     * The address of a store item's picture, which the server serves (goods_ID.png): a 64x64 PNG of one
     * colour, made from the item's id (nothing here draws art).
     */
    String picture(Goods g) {
        return picture("goods_" + g.id + ".png", g.id);
    }

    /** A theme's background that the server makes and serves (theme_ID.png): a dark colour made from its id, under the room's white text. */
    String themePicture(String id) {
        return picture("theme_" + id + ".png", 0x202020 | id.hashCode() * 0x9E3779B9 & 0x4F4F4F);
    }

    /** The address of a picture the server serves under the name, of one colour made from the seed (a room without a cover of its own gets one in its PK: room_ID.png). */
    String picture(String name, String seed) {
        return picture(name, 0x404040 | seed.hashCode() * 0x9E3779B9 & 0xFFFFFF);
    }

    /** The address of a picture of this colour that the server serves under the name. */
    String picture(String name, int colour) {
        BackendServer server = null;
        for (Map.Entry<BackendServer, RoomHomeEndpoints> e : BY_SERVER.entrySet()) {
            server = e.getValue() == this ? e.getKey() : server;
        }
        if (!server.files.containsKey(name)) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, colour);
                }
            }
            server.files.put(name, BackendServer.png(image));
        }
        return server.baseUrl() + "files/" + name;
    }

    /** Popular: most people first; new (order 2): newest first. */
    private List<Room> sorted(int order) {
        List<Room> list = new ArrayList<>(rooms.values());
        if (order == 2) {
            list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        } else {
            list.sort((a, b) -> Integer.compare(b.onlineNumber, a.onlineNumber));
        }
        return list;
    }

    private List<Room> tagged(BackendServer server, String tag) {
        List<Room> list = new ArrayList<>();
        for (Room r : sorted(0)) {
            if (tag == null || tag.isEmpty() || tag.equals(VoiceRoomEndpoints.tagOf(server, r.roomId))) {
                list.add(r);
            }
        }
        return list;
    }

    private List<Room> byCountry(BackendServer.Call call) {
        String country = call.string("countryCode");
        List<Room> list = new ArrayList<>();
        for (Room r : sorted(0)) {
            if (country == null || country.isEmpty() || country.equals(r.countryCode)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The page that the body's pageNo/pageSize name (pages count from 1). */
    private Object page(BackendServer.Call call, List<Room> list) throws BackendServer.BackendError {
        return pageOf(call, new ArrayList<Object>(list));
    }

    private Object pageOf(BackendServer.Call call, List<Object> list) throws BackendServer.BackendError {
        int pageNo = number(call, "pageNo", 1);
        int pageSize = number(call, "pageSize", 20);
        if (pageNo < 1 || pageSize < 1) {
            throw new BackendServer.BackendError(400, "bad page");
        }
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private static int number(BackendServer.Call call, String key, int fallback) {
        JsonElement e = call.business.get(key);
        if (e != null && !e.isJsonNull()) {
            return e.getAsInt();
        }
        return fallback;
    }
}
