/*
 * Stand-in for the app's backend (see BackendServer): the room endpoints of the search, create,
 * topic and member screens (com/obnotro/app/room): user search by display id, the room a
 * user owns, the room topics and each room's chosen ones, the anchor role that says which room
 * types a user may create, and each room's joined members (joining a room of RoomHomeEndpoints
 * also puts it on the user's joined list there, and its owner heads the member list), and the
 * wallet of beans with its exchange for gold (beans a user holds, the bean-to-coin options).
 */
package standin.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class RoomRestEndpoints {

    /** Error code when the searched user, the room or a topic does not exist. */
    public static final int NOT_FOUND = 404;
    /** Error code when the owner asks to leave the own room. */
    public static final int OWNER_CANNOT_LEAVE = 103041030;
    /** Error code when the beans held are fewer than an exchange asks. */
    public static final int BEANS_SHORT = 3002004;

    private static final Map<BackendServer, RoomRestEndpoints> BY_SERVER = new WeakHashMap<>();

    /** The topic tags (TopicBean): tag id to tag name, and the topics under each tag. */
    public final Map<Integer, String> tags = new LinkedHashMap<>();
    public final Map<Integer, Map<Long, String>> topics = new LinkedHashMap<>();
    /** The topics each room has chosen. */
    public final Map<String, Set<Long>> roomTopics = new HashMap<>();
    /** The anchor role codes by user id ("2" chat, "8" dating, "9" CP room owner); a user not here has "2". */
    public final Map<String, String> anchorRoles = new HashMap<>();
    /** The joined members of each room, in order of joining. */
    public final Map<String, Set<String>> joined = new HashMap<>();
    /** The beans each user holds (the wallet's balance), by user id. */
    public final Map<String, Integer> beans = new HashMap<>();
    /** The bean-to-coin exchange options: beans paid to the coins (gold) got. */
    public final Map<Integer, Integer> beanToCoin = new LinkedHashMap<>();

    private RoomRestEndpoints() {
        addTag(1, "Chat", new String[]{"Say hi", "Tell a joke", "Music time"});
        addTag(2, "Game", new String[]{"Ludo", "Guess the song"});
        beanToCoin.put(100, 10);
        beanToCoin.put(500, 55);
        beanToCoin.put(1000, 120);
    }

    public void addTag(int tagId, String tag, String[] names) {
        tags.put(tagId, tag);
        Map<Long, String> list = new LinkedHashMap<>();
        for (String name : names) {
            list.put(tagId * 100L + list.size() + 1, name);
        }
        topics.put(tagId, list);
    }

    /** The endpoints' state of a running server. */
    public static RoomRestEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer server) {
        RoomRestEndpoints rest = new RoomRestEndpoints();
        BY_SERVER.put(server, rest);
        BackendState state = server.state;

        // v.a.searchUser: the user whose display id (vsId) is displayId; a miss answers no data.
        server.register("searchUser", call -> {
            call.requireUser();
            BackendState.User user = byDisplayId(state, call.string("displayId"));
            if (user == null) {
                return null;
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("userId", user.userId);
            bean.put("appId", user.appId);
            bean.put("uid", Long.parseLong(user.id));
            bean.put("nickName", user.nickname);
            bean.put("headImg", user.headImg);
            bean.put("grade", user.level);
            bean.put("role", "anchor".equals(user.role) ? 3 : 0);
            return bean;
        });

        // The wallet: the caller's beans.
        server.register("queryWalletInfo", call -> {
            Map<String, Object> wallet = new HashMap<>();
            wallet.put("balance", rest.beans.getOrDefault(call.requireUser().userId, 0));
            return wallet;
        });
        server.register("beanConvertCoinConfig", call -> {
            call.requireUser();
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : rest.beanToCoin.entrySet()) {
                Map<String, Object> option = new HashMap<>();
                option.put("bean", e.getKey());
                option.put("coin", e.getValue());
                options.add(option);
            }
            return options;
        });
        // Exchanging the beans of one option for its coins; the reply is the beans left.
        server.register("convertCoin", call -> {
            BackendState.User user = call.requireUser();
            int paid = intOf(call.string("beans"), -1);
            Integer coin = rest.beanToCoin.get(paid);
            if (coin == null) {
                throw new BackendServer.BackendError(400, "no such exchange");
            }
            int held = rest.beans.getOrDefault(user.userId, 0);
            if (held < paid) {
                throw new BackendServer.BackendError(BEANS_SHORT, "beans insufficient balance");
            }
            rest.beans.put(user.userId, held - paid);
            server.state.addGold(user, coin);
            return held - paid;
        });

        // The rooms that the given users (display ids) own.
        server.register("queryUsersRoomState", call -> {
            call.requireUser();
            List<Map<String, Object>> out = new ArrayList<>();
            JsonElement users = call.business.get("users");
            if (users == null || !users.isJsonArray()) {
                throw new BackendServer.BackendError(400, "users is empty");
            }
            RoomHomeEndpoints home = RoomHomeEndpoints.of(server);
            for (JsonElement e : users.getAsJsonArray()) {
                BackendState.User user = byDisplayId(state, e.getAsString());
                if (user == null) {
                    continue;
                }
                for (RoomHomeEndpoints.Room room : home.rooms.values()) {
                    if (user.userId.equals(room.userId)) {
                        Map<String, Object> bean = new HashMap<>();
                        bean.put("roomId", room.roomId);
                        bean.put("userId", room.userId);
                        bean.put("title", room.title);
                        bean.put("needPassword", 0);
                        out.add(bean);
                    }
                }
            }
            return out;
        });

        // The topic tags with their topics; with a room id, the room's chosen topics are marked.
        server.register("queryTopic", call -> {
            call.requireUser();
            Set<Long> chosen = rest.roomTopics.getOrDefault(String.valueOf(call.string("roomId")), new LinkedHashSet<>());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, String> tag : rest.tags.entrySet()) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<Long, String> t : rest.topics.get(tag.getKey()).entrySet()) {
                    Map<String, Object> topic = new HashMap<>();
                    topic.put("topicId", t.getKey());
                    topic.put("topic", t.getValue());
                    topic.put("tag", tag.getValue());
                    topic.put("isSelected", chosen.contains(t.getKey()));
                    list.add(topic);
                }
                Map<String, Object> bean = new HashMap<>();
                bean.put("tagId", tag.getKey());
                bean.put("tag", tag.getValue());
                bean.put("topics", list);
                out.add(bean);
            }
            return out;
        });

        // operType 1 sets the room's topics to the given ids ("5,9"); the reply counts those that exist.
        server.register("updateRoomTopic", call -> {
            call.requireUser();
            String roomId = call.string("roomId");
            if (roomId == null) {
                throw new BackendServer.BackendError(400, "roomId is empty");
            }
            if (!"1".equals(call.string("operType"))) {
                throw new BackendServer.BackendError(400, "unknown operType " + call.string("operType"));
            }
            Set<Long> chosen = new LinkedHashSet<>();
            String ids = call.string("topicId");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                for (Map<Long, String> list : rest.topics.values()) {
                    if (!id.trim().isEmpty() && list.containsKey(Long.parseLong(id.trim()))) {
                        chosen.add(Long.parseLong(id.trim()));
                    }
                }
            }
            rest.roomTopics.put(roomId, chosen);
            VoiceRoomEndpoints.topicsSet(server, roomId, call.requireUser(), chosen, rest.topics);
            return chosen.size();
        });

        // v.a.getAnchorRole: the room types the anchor may create.
        server.register("getAnchorRole", call -> {
            call.requireUser();
            BackendState.User anchor = state.users.get(call.string("anchorUserId"));
            if (anchor == null) {
                throw new BackendServer.BackendError(NOT_FOUND, "user not found");
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("anchorRole", rest.anchorRoles.getOrDefault(anchor.userId, "2"));
            return bean;
        });

        // Join (status 1) or leave (status 0) a room as a member.
        server.register("manageJoinRoom", call -> {
            BackendState.User user = call.requireUser();
            String roomId = call.string("roomId");
            if (roomId == null || roomId.isEmpty()) {
                throw new BackendServer.BackendError(400, "roomId is empty");
            }
            RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(server).rooms.get(roomId);
            Set<String> members = rest.joined.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
            String status = call.string("status");
            if ("1".equals(status)) {
                members.add(user.userId);
                if (room != null && !room.members.contains(user.userId)) {
                    room.members.add(user.userId);
                }
            } else if ("0".equals(status)) {
                if (room != null && user.userId.equals(room.userId)) {
                    throw new BackendServer.BackendError(OWNER_CANNOT_LEAVE, "the owner cannot leave the room");
                }
                members.remove(user.userId);
                if (room != null) {
                    room.members.remove(user.userId);
                }
            } else {
                throw new BackendServer.BackendError(400, "unknown status " + status);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("memberCount", members.size());
            return reply;
        });

        // A page of the room's members: the owner (identification 2) first, then the joined ones (1).
        server.register("queryRoomMemberList", call -> {
            call.requireUser();
            String roomId = call.string("roomId");
            if (roomId == null || roomId.isEmpty()) {
                throw new BackendServer.BackendError(400, "roomId is empty");
            }
            RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(server).rooms.get(roomId);
            String owner = room == null ? null : room.userId;
            List<Map<String, Object>> all = new ArrayList<>();
            Set<String> ids = new LinkedHashSet<>();
            if (owner != null) {
                ids.add(owner);
            }
            ids.addAll(rest.joined.getOrDefault(roomId, new LinkedHashSet<>()));
            for (String id : ids) {
                BackendState.User u = state.users.get(id);
                if (u == null) {
                    continue;
                }
                Map<String, Object> m = new HashMap<>();
                m.put("userId", u.userId);
                m.put("appId", u.appId);
                m.put("uid", Long.parseLong(u.id));
                m.put("userName", u.nickname);
                m.put("avatarUrl", u.headImg);
                m.put("identification", id.equals(owner) ? 2 : 1);
                all.add(m);
            }
            int pageSize = intOf(call.string("pageSize"), 20);
            int from = Math.max(intOf(call.string("pageNo"), 1) - 1, 0) * pageSize;
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
        });
    }

    private static BackendState.User byDisplayId(BackendState state, String displayId) {
        for (BackendState.User u : state.users.values()) {
            if (u.id.equals(displayId)) {
                return u;
            }
        }
        return null;
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
