/*
 * Stand-in for the app's backend (see BackendServer): the endpoints of the room home, search,
 * gift lists, store, room level and room themes (com/obnotro/app/room, issue 9). The rooms, the
 * goods catalogue, each user's props, themes and room levels live in memory here; buying charges
 * the buyer's gold in BackendState.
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
    }

    private static final Map<BackendServer, RoomHomeEndpoints> BY_SERVER = new WeakHashMap<>();

    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    /** Owned props by user id, then prop id; the value is the prop detail as the app reads it. */
    public final Map<String, Map<String, Map<String, Object>>> props = new HashMap<>();
    /** The theme in use by user id. */
    public final Map<String, Integer> themeInUse = new HashMap<>();
    private int nextOrder = 1;

    private RoomHomeEndpoints() {
        // The catalogue: gifts (category 0, tab 1), and one item per store tab.
        addGoods("1", "Rose", 1, 0, -1, 0);
        addGoods("2", "Crown", 99, 0, -1, 3);
        addGoods("101", "Gold frame", 300, 2, 0, 2);
        addGoods("102", "Silver frame", 100, 2, 0, 1);
        addGoods("201", "Dragon ride", 800, 6, 5, 4);
        addGoods("301", "Night theme", 200, 3, 1, 1);
        addGoods("401", "Star bubble", 150, 9, 9, 1);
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
        BY_SERVER.put(server, home);
        BackendState state = server.state;
        // The four room lists (flags 1 joined, 2 new, 3 explore, other popular): a page of rooms.
        server.register("queryPopularRoomInfoList", call -> home.page(call, home.sorted(0)));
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
        server.register("searchRoom", call -> {
            Room room = home.rooms.get(call.string("roomId"));
            if (room == null) {
                throw new BackendServer.BackendError(404, "room not found");
            }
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
            buyer.gold -= g.price;
            Map<String, Object> prop = home.props.computeIfAbsent(owner.userId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(g.id, k -> home.propDetail(g));
            prop.put("num", ((Integer) prop.get("num")) + 1);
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
            BackendState.User user = call.requireUser();
            Map<String, Object> account = new HashMap<>();
            account.put("userId", user.userId);
            account.put("nickname", user.nickname);
            account.put("headImg", user.headImg);
            account.put("gold", user.gold);
            account.put("displayId", user.id);
            return account;
        });
        // A user by vsId (the uid the app keeps, which is the user id here or the vs id): the party
        // tab refreshes the caller's role from it.
        server.register("queryUserVsid", call -> {
            call.requireUser();
            String vsId = call.string("vsId");
            for (BackendState.User u : state.users.values()) {
                if (u.userId.equals(vsId) || u.id.equals(vsId)) {
                    Map<String, Object> user = new HashMap<>();
                    user.put("userId", u.userId);
                    user.put("appId", u.appId);
                    user.put("uid", u.userId);
                    user.put("nickname", u.nickname);
                    user.put("headImg", u.headImg);
                    user.put("role", u.role);
                    return user;
                }
            }
            throw new BackendServer.BackendError(404, "user not found");
        });
        // Room level and themes of the caller's own room.
        server.register("queryRoomLevelDetail", call -> {
            Room room = home.rooms.get(call.string("userId"));
            if (room == null) {
                throw new BackendServer.BackendError(404, "room not found");
            }
            Map<String, Object> level = new HashMap<>();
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
                    t.put("themeUrl", "");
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
            home.themeInUse.put(user.userId, Integer.parseInt(themeId));
            return null;
        });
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
        return null;
    }

    private Map<String, Object> propDetail(Goods g) {
        Map<String, Object> p = new HashMap<>();
        p.put("propId", g.id);
        p.put("propTitle", g.title);
        p.put("propType", g.goodsSecondCategory);
        p.put("category", g.propCategory);
        p.put("price", g.price);
        p.put("status", 0);
        p.put("num", 0);
        p.put("propUrl", "");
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
                dto.put("extendType", 0);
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
