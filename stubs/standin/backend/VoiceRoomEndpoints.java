/*
 * Stand-in for the app's backend (see BackendServer): the voice room's endpoints (v.v.r.*), with
 * the rooms, their seats, members and chat kept in memory. Error codes are the ones the room code
 * handles: 30090008 the room is closed, 103041016 a password is needed, 103041006 kicked,
 * 103041004 not a room manager.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class VoiceRoomEndpoints {

    static final int ROOM_CLOSED = 30090008;
    static final int NEED_PASSWORD = 103041016;
    static final int KICKED = 103041006;
    static final int NOT_MANAGER = 103041004;
    static final int SEATS = 9;

    /** A seat as MicroBean reads it: status 0 free, 1 taken, 2 locked; mute 1 muted. */
    static final class Seat {
        int orderNo;
        int type;
        int status;
        int mute;
        String userId;
    }

    static final class Room {
        String roomId;
        String ownerId;
        String title;
        String tag = "";
        String announcement = "";
        String cover = "";
        String password;
        int type;
        int streamType;
        final Seat[] seats = new Seat[SEATS];
        final Set<String> members = new java.util.LinkedHashSet<>();
        final Set<String> admins = new HashSet<>();
        final Set<String> kicked = new HashSet<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
    }

    private VoiceRoomEndpoints() {}

    static void register(BackendServer server) {
        BackendState state = server.state;
        Map<String, Room> rooms = new LinkedHashMap<>();
        int[] nextRoom = {60001};
        List<Map<String, Object>> reports = new ArrayList<>();

        server.register("createRoom", call -> {
            BackendState.User user = call.requireUser();
            String title = call.string("title");
            if (title == null || title.trim().isEmpty()) {
                throw new BackendServer.BackendError(400, "title is empty");
            }
            Room room = new Room();
            room.roomId = String.valueOf(nextRoom[0]++);
            room.ownerId = user.userId;
            room.title = title;
            room.tag = orEmpty(call.string("tag"), room.tag);
            room.type = intOf(call.string("type"), 0);
            room.streamType = intOf(call.string("streamType"), 1);
            for (int i = 0; i < SEATS; i++) {
                Seat seat = new Seat();
                seat.orderNo = i;
                seat.type = i == 0 ? 3 : 0;
                room.seats[i] = seat;
            }
            rooms.put(room.roomId, room);
            Map<String, Object> reply = new HashMap<>();
            reply.put("roomId", room.roomId);
            reply.put("cname", room.roomId + "_" + room.streamType);
            return reply;
        });

        server.register("enterRoom", call -> {
            BackendState.User user = call.requireUser();
            Room room = room(rooms, call);
            if (room.kicked.contains(user.userId)) {
                throw new BackendServer.BackendError(KICKED, "kicked out of the room");
            }
            if (room.password != null && !user.userId.equals(room.ownerId)
                    && !room.password.equals(call.string("password"))) {
                throw new BackendServer.BackendError(NEED_PASSWORD, "password needed");
            }
            room.members.add(user.userId);
            return roomBean(room, user);
        });

        server.register("queryRoomInfo", call -> roomBean(room(rooms, call), call.requireUser()));

        server.register("queryUserIsInRoom", call -> room(rooms, call).members.contains(call.requireUser().userId));

        // The role in the room of each user asked for (identification as in roomBean).
        server.register("queryUsersRole", call -> {
            call.requireUser();
            Room room = room(rooms, call);
            if (!call.business.has("users")) {
                throw new BackendServer.BackendError(400, "no users");
            }
            List<Map<String, Object>> roles = new ArrayList<>();
            for (com.google.gson.JsonElement e : call.business.getAsJsonArray("users")) {
                BackendState.User user = state.users.get(e.getAsJsonObject().get("userId").getAsString());
                if (user != null) {
                    Map<String, Object> role = new HashMap<>();
                    role.put("roomId", room.roomId);
                    role.put("userId", user.userId);
                    role.put("identification", roomBean(room, user).get("identification"));
                    roles.add(role);
                }
            }
            return roles;
        });

        // The RTC channel's join (1002) and leave (1003) reports.
        server.register("accessRoomCallBack", call -> {
            BackendState.User user = call.requireUser();
            Room room = room(rooms, call);
            int event = intOf(call.string("eventType"), 0);
            if (event != 1002 && event != 1003) {
                throw new BackendServer.BackendError(400, "unknown room event " + event);
            }
            if (!room.members.contains(user.userId)) {
                throw new BackendServer.BackendError(400, "not in the room");
            }
            return null;
        });

        // The owner closes the room: everyone is out and later calls get "room closed".
        server.register("closeChat", call -> {
            BackendState.User user = call.requireUser();
            Room room = room(rooms, call);
            if (!user.userId.equals(room.ownerId)) {
                throw new BackendServer.BackendError(NOT_MANAGER, "not the room owner");
            }
            rooms.remove(room.roomId);
            return new HashMap<>();
        });

        server.register("leaveRoom", call -> {
            BackendState.User user = call.requireUser();
            Room room = room(rooms, call);
            room.members.remove(user.userId);
            for (Seat seat : room.seats) {
                if (user.userId.equals(seat.userId)) {
                    free(seat);
                }
            }
            return null;
        });

        server.register("queryRoomSeatInfoList", call -> {
            call.requireUser();
            Room room = room(rooms, call);
            List<Map<String, Object>> seats = new ArrayList<>();
            for (Seat seat : room.seats) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("orderNo", seat.orderNo);
                bean.put("type", seat.type);
                bean.put("status", seat.status);
                bean.put("mute", seat.mute);
                if (seat.userId != null) {
                    bean.put("userId", seat.userId);
                    bean.put("userInfo", member(state.users.get(seat.userId), room));
                }
                seats.add(bean);
            }
            return seats;
        });

        // Seat events (MicroAo.eventType): 2001 take, 2002 leave, 2006 lock, 2007 mute,
        // 2008 unlock, 2009 unmute, 2010 take another user off.
        server.register("updateSeatInfo", call -> {
            BackendState.User user = call.requireUser();
            Room room = room(rooms, call);
            int orderNo = intOf(call.string("orderNo"), -1);
            if (orderNo < 0 || orderNo >= SEATS) {
                throw new BackendServer.BackendError(400, "no seat " + orderNo);
            }
            Seat seat = room.seats[orderNo];
            int event = intOf(call.string("eventType"), 0);
            boolean manager = user.userId.equals(room.ownerId) || room.admins.contains(user.userId);
            switch (event) {
                case 2001:
                    if (!room.members.contains(user.userId)) {
                        throw new BackendServer.BackendError(400, "not in the room");
                    }
                    if (seat.status != 0) {
                        throw new BackendServer.BackendError(400, seat.status == 2 ? "seat locked" : "seat taken");
                    }
                    for (Seat other : room.seats) {
                        if (user.userId.equals(other.userId)) {
                            free(other);
                        }
                    }
                    seat.status = 1;
                    seat.userId = user.userId;
                    break;
                case 2002:
                    if (!user.userId.equals(seat.userId)) {
                        throw new BackendServer.BackendError(400, "not your seat");
                    }
                    free(seat);
                    break;
                case 2006:
                case 2008:
                case 2007:
                case 2009:
                case 2010:
                    if (!manager) {
                        throw new BackendServer.BackendError(NOT_MANAGER, "not a room manager");
                    }
                    if (event == 2006 && seat.status != 1) {
                        seat.status = 2;
                    } else if (event == 2008 && seat.status == 2) {
                        seat.status = 0;
                    } else if (event == 2007 || event == 2009) {
                        seat.mute = event == 2007 ? 1 : 0;
                    } else if (event == 2010 && seat.userId != null) {
                        free(seat);
                    } else {
                        throw new BackendServer.BackendError(400, "seat " + orderNo + " can't take event " + event);
                    }
                    break;
                default:
                    throw new BackendServer.BackendError(400, "unknown seat event " + event);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("orderNo", orderNo);
            reply.put("status", seat.status);
            reply.put("mute", seat.mute);
            return reply;
        });

        server.register("sendMsg", call -> {
            BackendState.User user = call.requireUser();
            Room room = room(rooms, call);
            String msg = call.string("msg");
            if (!room.members.contains(user.userId)) {
                throw new BackendServer.BackendError(400, "not in the room");
            }
            if (msg == null || msg.isEmpty()) {
                throw new BackendServer.BackendError(400, "message is empty");
            }
            Map<String, Object> item = new HashMap<>();
            item.put("msgId", room.chat.size() + 1);
            item.put("userId", user.userId);
            item.put("userName", user.nickname);
            item.put("msg", msg);
            item.put("contentType", intOf(call.string("contentType"), 0));
            room.chat.add(item);
            return item;
        });

        server.register("pullMsgList", call -> {
            call.requireUser();
            return new ArrayList<>(room(rooms, call).chat);
        });

        server.register("clearChatMsg", call -> {
            requireManager(room(rooms, call), call.requireUser()).chat.clear();
            return null;
        });

        server.register("queryOnlineRoomUserList", call -> {
            call.requireUser();
            Room room = room(rooms, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : room.members) {
                list.add(member(state.users.get(id), room));
            }
            return list;
        });

        server.register("updateRoomInfo", call -> {
            Room room = requireManager(room(rooms, call), call.requireUser());
            room.title = orEmpty(call.string("title"), room.title);
            room.announcement = orEmpty(call.string("announcement"), room.announcement);
            room.tag = orEmpty(call.string("tag"), room.tag);
            room.cover = orEmpty(call.string("cover"), room.cover);
            if (call.string("password") != null) {
                room.password = call.string("password").isEmpty() ? null : call.string("password");
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("roomId", room.roomId);
            return reply;
        });

        // Kick out of the room (targetUserId); the user can't come back in.
        server.register("kickOutUser", call -> {
            Room room = requireManager(room(rooms, call), call.requireUser());
            String target = call.string("targetUserId");
            if (target == null || target.equals(room.ownerId)) {
                throw new BackendServer.BackendError(400, "can't kick " + target);
            }
            room.members.remove(target);
            room.kicked.add(target);
            for (Seat seat : room.seats) {
                if (target.equals(seat.userId)) {
                    free(seat);
                }
            }
            return null;
        });

        // A user report from the room (v.u.reportUser): kept with the reporter, the reason type and
        // the text; the reported user must exist.
        server.register("reportUser", call -> {
            BackendState.User user = call.requireUser();
            String target = call.string("reportUserId");
            if (target == null || !state.users.containsKey(target)) {
                throw new BackendServer.BackendError(400, "no user " + target);
            }
            Map<String, Object> report = new HashMap<>();
            report.put("userId", user.userId);
            report.put("reportUserId", target);
            report.put("type", intOf(call.string("type"), 0));
            report.put("description", call.string("description"));
            reports.add(report);
            return report;
        });
    }

    private static Room room(Map<String, Room> rooms, BackendServer.Call call) throws BackendServer.BackendError {
        Room room = rooms.get(call.string("roomId"));
        if (room == null) {
            throw new BackendServer.BackendError(ROOM_CLOSED, "room closed");
        }
        return room;
    }

    private static Room requireManager(Room room, BackendState.User user) throws BackendServer.BackendError {
        if (!user.userId.equals(room.ownerId) && !room.admins.contains(user.userId)) {
            throw new BackendServer.BackendError(NOT_MANAGER, "not a room manager");
        }
        return room;
    }

    private static void free(Seat seat) {
        seat.status = 0;
        seat.userId = null;
    }

    /** RoomBean as the caller sees it: identification 2 owner, 3 admin, 1 member, 0 outside. */
    private static Map<String, Object> roomBean(Room room, BackendState.User user) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("roomId", room.roomId);
        bean.put("userId", room.ownerId);
        bean.put("roomOfUserId", room.ownerId);
        bean.put("title", room.title);
        bean.put("tag", room.tag);
        bean.put("announcement", room.announcement);
        bean.put("cover", room.cover);
        bean.put("type", room.type);
        bean.put("needPassword", room.password == null ? 0 : 1);
        bean.put("onlineNumber", room.members.size());
        bean.put("curUserId", user.userId);
        bean.put("curUserNickName", user.nickname);
        bean.put("curUserInRoomFlag", room.members.contains(user.userId));
        bean.put("uid", intOf(user.userId, 0));
        bean.put("token", "rtc:" + room.roomId + "_" + room.streamType + ":" + user.userId);
        bean.put("identification", user.userId.equals(room.ownerId) ? 2
                : room.admins.contains(user.userId) ? 3 : room.members.contains(user.userId) ? 1 : 0);
        return bean;
    }

    private static Map<String, Object> member(BackendState.User user, Room room) {
        Map<String, Object> bean = new HashMap<>();
        if (user == null) {
            return bean;
        }
        bean.put("userId", user.userId);
        bean.put("appId", user.appId);
        bean.put("userName", user.nickname);
        bean.put("avatarUrl", user.headImg);
        bean.put("uid", intOf(user.userId, 0));
        bean.put("identification", user.userId.equals(room.ownerId) ? 2 : room.admins.contains(user.userId) ? 3 : 1);
        return bean;
    }

    private static String orEmpty(String value, String current) {
        return value == null ? current : value;
    }

    private static int intOf(String value, int fallback) {
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
