/*
 * Stand-in for the app's backend (see BackendServer): the badge endpoints that the badge wall,
 * its dialogs and the wear mode call (yiha/badge). Badge groups, what each user owns
 * (with its expiry) and wears live in memory.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BadgeEndpoints {

    /** Badges that one user wears at once (the wall's three slots). */
    public static final int MAX_WORN = 3;

    /** One badge group: its levels (items), its category (0 honor, 1 event) and its event page. */
    public static final class Group {
        public int groupId;
        public int category;
        public String jumpUrl;
        /** 0: the event is open; else it has ended. */
        public int jumpState;
        public final List<Map<String, Object>> items = new ArrayList<>();
    }

    /** Badge groups by groupId. */
    public static final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** Per user: itemId to the end of its validity in ms (null: permanent). */
    public static final Map<String, Map<Integer, Long>> owned = new HashMap<>();
    /** Per user: the groupIds worn, in the order they were put on. */
    public static final Map<String, List<Integer>> worn = new HashMap<>();

    private BadgeEndpoints() {}

    /** Adds a group with one item a name (itemId = groupId * 100 + level). */
    public static Group addGroup(int groupId, int category, String jumpUrl, int jumpState, String... names) {
        Group group = new Group();
        group.groupId = groupId;
        group.category = category;
        group.jumpUrl = jumpUrl;
        group.jumpState = jumpState;
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("itemId", groupId * 100 + i + 1);
            item.put("name", names[i]);
            item.put("desc", names[i] + " of badge " + groupId);
            item.put("imgUrl", "http://img.example/badge/" + (groupId * 100 + i + 1) + ".png");
            group.items.add(item);
        }
        groups.put(groupId, group);
        return group;
    }

    /** Gives a user an item, valid until the given time (null: for good). */
    public static void grant(String userId, int itemId, Long until) {
        owned.computeIfAbsent(userId, k -> new HashMap<>()).put(itemId, until);
    }

    static void register(BackendServer server) {
        // a new server starts from nothing
        groups.clear();
        owned.clear();
        worn.clear();
        // One page of the target user's groups of a category; inBag 1 keeps only those owned.
        server.register("queryBadgeList", call -> {
            call.requireUser();
            String target = require(call, "targetUserId");
            String category = call.string("category");
            boolean onlyOwned = "1".equals(call.string("inBag"));
            int pageNo = integer(call, "pageNo", 1);
            int pageSize = integer(call, "pageSize", 20);
            if (pageNo < 1 || pageSize < 1) {
                throw new BackendServer.BackendError(400, "pageNo and pageSize start at 1");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group group : groups.values()) {
                Map<String, Object> top = topOwned(target, group);
                if ((category != null && !category.equals(String.valueOf(group.category)))
                        || (onlyOwned && top == null)) {
                    continue;
                }
                Map<String, Object> item = top == null ? group.items.get(0) : top;
                Map<String, Object> bean = new HashMap<>();
                bean.put("groupId", group.groupId);
                bean.put("category", group.category);
                bean.put("name", item.get("name"));
                bean.put("imgUrl", item.get("imgUrl"));
                bean.put("inBag", top != null);
                bean.put("inWear", top != null && worn.getOrDefault(target, new ArrayList<>()).contains(group.groupId));
                list.add(bean);
            }
            int from = Math.min((pageNo - 1) * pageSize, list.size());
            return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
        });
        // The wall's header: who, how many groups they own, and the ones they wear.
        server.register("queryUserBadgeWall", call -> {
            call.requireUser();
            BackendState.User target = server.state.users.get(require(call, "targetUserId"));
            if (target == null) {
                throw new BackendServer.BackendError(404, "no such user");
            }
            int count = 0;
            for (Group group : groups.values()) {
                if (topOwned(target.userId, group) != null) {
                    count++;
                }
            }
            List<Map<String, Object>> badges = new ArrayList<>();
            for (int groupId : worn.getOrDefault(target.userId, new ArrayList<>())) {
                Map<String, Object> top = topOwned(target.userId, groups.get(groupId));
                if (top != null) {
                    Map<String, Object> badge = new HashMap<>();
                    badge.put("imgUrl", top.get("imgUrl"));
                    badges.add(badge);
                }
            }
            Map<String, Object> wall = new HashMap<>();
            wall.put("appId", target.appId);
            wall.put("userId", target.userId);
            wall.put("nickname", target.nickname);
            wall.put("headImg", target.headImg);
            wall.put("count", count);
            wall.put("badges", badges);
            return wall;
        });
        // A group's items as the given user holds them: restMills left, none when permanent,
        // -1 (and not in the bag) once expired.
        server.register("queryBadgeDetailInfo", call -> {
            call.requireUser();
            Group group = group(call);
            String userId = require(call, "userId");
            Map<Integer, Long> mine = owned.getOrDefault(userId, new HashMap<>());
            long now = System.currentTimeMillis();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : group.items) {
                Map<String, Object> bean = new HashMap<>(item);
                Integer itemId = (Integer) item.get("itemId");
                Long until = mine.get(itemId);
                boolean expired = until != null && until <= now;
                bean.put("inBag", mine.containsKey(itemId) && !expired);
                if (until != null) {
                    bean.put("restMills", expired ? -1L : until - now);
                }
                items.add(bean);
            }
            Map<String, Object> detail = new HashMap<>();
            detail.put("groupId", group.groupId);
            detail.put("jumpUrl", group.jumpUrl);
            detail.put("jumpState", group.jumpState);
            detail.put("items", items);
            return detail;
        });
        // state 1 puts an owned badge on (at most MAX_WORN), 0 takes it off.
        server.register("changeWearState", call -> {
            BackendState.User user = call.requireUser();
            Group group = group(call);
            List<Integer> mine = worn.computeIfAbsent(user.userId, k -> new ArrayList<>());
            String state = call.string("state");
            if ("1".equals(state)) {
                if (topOwned(user.userId, group) == null) {
                    throw new BackendServer.BackendError(403, "badge not owned");
                }
                if (!mine.contains(group.groupId)) {
                    if (mine.size() >= MAX_WORN) {
                        throw new BackendServer.BackendError(409, "at most " + MAX_WORN + " badges can be worn");
                    }
                    mine.add(group.groupId);
                }
            } else if ("0".equals(state)) {
                mine.remove((Integer) group.groupId);
            } else {
                throw new BackendServer.BackendError(400, "state must be 0 or 1");
            }
            return null;
        });
    }

    /** The highest item of the group that the user holds and that has not expired; null if none. */
    private static Map<String, Object> topOwned(String userId, Group group) {
        Map<Integer, Long> mine = owned.getOrDefault(userId, new HashMap<>());
        long now = System.currentTimeMillis();
        Map<String, Object> top = null;
        for (Map<String, Object> item : group.items) {
            Integer itemId = (Integer) item.get("itemId");
            if (mine.containsKey(itemId) && (mine.get(itemId) == null || mine.get(itemId) > now)) {
                top = item;
            }
        }
        return top;
    }

    private static Group group(BackendServer.Call call) throws BackendServer.BackendError {
        Group group = groups.get(integer(call, "groupId", -1));
        if (group == null) {
            throw new BackendServer.BackendError(404, "no such badge group");
        }
        return group;
    }

    private static String require(BackendServer.Call call, String key) throws BackendServer.BackendError {
        String value = call.string(key);
        if (value == null || value.isEmpty()) {
            throw new BackendServer.BackendError(400, key + " missing");
        }
        return value;
    }

    private static int integer(BackendServer.Call call, String key, int absent) throws BackendServer.BackendError {
        String value = call.string(key);
        try {
            return value == null ? absent : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.BackendError(400, key + " is not a number");
        }
    }
}
