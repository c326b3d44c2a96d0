/*
 * Stand-in for the app's backend (see BackendServer): the voice room's endpoints (v.v.r.*, and the
 * room ranks v.statis.*), with the seats, members, chat and gifts of each room kept in memory. The
 * rooms themselves are the ones the room lists show (RoomHomeEndpoints.rooms: a room's id is its
 * owner's id), so a created room is listed and a listed room can be entered. What a room's people
 * see happen goes to them over the socket stand-in (BackendState.socket): chat 2011, chat cleared
 * 2326, invited onto a seat 2103 (the seat held for them until they agree, 2004, or refuse, 2005), a seat taken 2101 (also by applyOnSeat: the first free seat), a seat come free 2102 (left, moved from, the room left, an invitation refused), a user taken off a seat 2104, a seat locked 2105 and unlocked 2106, the take-mic mode switched 2327, the mic queue changed 2328, kicked out 2203 (and 103041014 to the others), a room invitation 103041003, a gift 2400, the owner's star after a gift to them 103041020 (as queryLevelInfo counts it),
 * a seat application 2329 (to the managers, with the applicant's name; the queue changed 2328 to the room) and a seat given from the queue 2101, a new announcement 2310 and the public screen switched on or off 2338. A user coming in goes to the room as 2201 (with the served movie of the ride they wear, ride_ID.svga, and a fan's fans level and title), the room's people and their count as 2301 on each entry, leave and kick; the room closed or its type changed (changeRoomType, with its gameCategory) goes to its people but the owner as 103041008.
 * A chat line is relayed as the app sent it (its msg, a ChatResMessage as JSON); the room bean carries the owner's appId, name and picture, whether the room may offer games (ActivityEndpoints), the calculator's state (ActivityEndpoints) and the caller's fan state of the owner (GiftEndpoints); the seats carry their calculator points while it counts; the calculator's results (2314, ActivityEndpoints) list the seated users highest points first.
 * The room owners' weekly charm rank (queryRankInfo4Charm) counts the gifts they received this week.
 * A seat's mic banned by a manager goes to them as 2107 (CloseMic), the ban lifted as 2108 (BanCanceled); topics chosen 2312.
 * Error codes are the ones the room code handles: 30090008 the room is closed, 103041016 a
 * password is needed, 103041006 kicked, 103041004 not a room manager, 103041052 an admin kicking
 * out another admin.
 */
package standin.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class VoiceRoomEndpoints {

    static final int ROOM_CLOSED = 30090008;
    static final int NEED_PASSWORD = 103041016;
    static final int KICKED = 103041006;
    static final int NOT_MANAGER = 103041004;
    static final int CANT_KICK_ADMIN = 103041052;
    static final int SEATS = 9;
    static final int ADMIN_LIMIT = 5;

    /** A seat as MicroBean reads it: status 0 free, 1 taken, 2 locked; mute 1 muted. */
    static final class Seat {
        int orderNo;
        int type;
        int status;
        int mute;
        String userId;
        /** When its user took it, and how long it was held by users before (the room's time on mic). */
        long since;
        long heldMillis;
    }

    /** A gift sent in a room: who sent it to whom, what it cost and when. */
    static final class Gift {
        String senderId;
        String receiverId;
        long cost;
        long at;
    }

    /** The voice state of a listed room; its id, owner, title, cover, type and online count are the listed room's. */
    static final class Room {
        final RoomHomeEndpoints.Room home;
        final String roomId;
        final String ownerId;
        String tag = "";
        String announcement = "";
        String password;
        /** The public screen (the room's chat): 0 on, 1 off. */
        int messageState;
        int streamType = 1;
        /** The owner closed it: no one is in, and only the owner can open it again by entering. */
        boolean closed;
        /** The game the room plays (RoomBean.gameCategory; 0 none), set with its type by changeRoomType. */
        int gameCategory;
        final Seat[] seats = new Seat[SEATS];
        final Set<String> members = new java.util.LinkedHashSet<>();
        final Set<String> admins = new HashSet<>();
        final Set<String> kicked = new HashSet<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
        final List<Gift> gifts = new ArrayList<>();
        /** Take-mic mode 1: a seat is asked for (2011) and given by a manager (updateApplySeatQueue). */
        int takeMicMode;
        /** The applications, first come first: userId, orderNo, seatType. */
        final List<Map<String, Object>> queue = new ArrayList<>();
        /** The seat (orderNo) each invited user is asked onto (2003), until they answer (2004 agree, 2005 refuse). */
        final Map<String, Integer> invited = new HashMap<>();

        Room(RoomHomeEndpoints.Room home) {
            this.home = home;
            roomId = home.roomId;
            ownerId = home.userId;
            for (int i = 0; i < SEATS; i++) {
                Seat seat = new Seat();
                seat.orderNo = i;
                seat.type = i == 0 ? 3 : 0;
                seats[i] = seat;
            }
        }
    }

    /** The gifts that play an effect in the room (GiftMessage.goodsSpeUrl), by goods id: a file that BackendServer serves. */
    static final Map<String, String> EFFECTS = Map.of("2", "crown.svga", "3", "rocket.mp4");
    /** The placeholder of an svga effect, as the assets' movies: an SVGA 2 file of 100x100, 20 frames, no sprites. */
    private static final byte[] MOVIE = {0x78, (byte) 0x9c, (byte) 0xe3, 0x62, 0x35, (byte) 0xd2, 0x33, (byte) 0xd0, 0x33,
            0x10, (byte) 0xe2, (byte) 0xe3, 0x65, 0x60, 0x38, (byte) 0xe1, 0x24, 0x0a, 0x22, 0x24, 0x44, 0x14, 0x44, 0x00,
            0x28, (byte) 0x94, 0x03, (byte) 0xb4};
    /** The placeholder of an mp4 effect (VAP): an MP4 of one second, 100x100, whose track holds no frames (nothing here encodes video). */
    private static final byte[] CLIP = clip();

    private static final Map<BackendServer, VoiceRoomEndpoints> BY_SERVER = new WeakHashMap<>();
    private final BackendServer server;
    private final Map<String, Room> rooms = new LinkedHashMap<>();

    private VoiceRoomEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        VoiceRoomEndpoints voice = new VoiceRoomEndpoints(server);
        BY_SERVER.put(server, voice);
        for (String effect : EFFECTS.values()) {
            server.files.put(effect, effect.endsWith(".mp4") ? CLIP : MOVIE);
        }
        List<Map<String, Object>> reports = new ArrayList<>();

        // A user has one room, listed under the owner's id.
        server.register("createRoom", call -> {
            BackendState.User user = call.requireUser();
            String title = call.string("title");
            if (title == null || title.trim().isEmpty()) {
                throw new BackendServer.BackendError(400, "title is empty");
            }
            if (voice.home().rooms.containsKey(user.userId)) {
                throw new BackendServer.BackendError(400, "you have a room already");
            }
            RoomHomeEndpoints.Room home = voice.home().addRoom(user, title, "");
            home.members.add(user.userId);
            home.cover = orEmpty(call.string("cover"), home.cover);
            home.type = intOf(call.string("type"), 0);
            Room room = new Room(home);
            room.tag = orEmpty(call.string("tag"), room.tag);
            room.announcement = orEmpty(call.string("announcement"), room.announcement);
            room.streamType = intOf(call.string("streamType"), 1);
            voice.rooms.put(room.roomId, room);
            Map<String, Object> reply = new HashMap<>();
            reply.put("roomId", room.roomId);
            reply.put("cname", room.roomId + "_" + room.streamType);
            return reply;
        });

        // The caller's own room to enter (cname), or none: the app then offers to create one.
        server.register("checkCreateRoom", call -> {
            BackendState.User user = call.requireUser();
            Map<String, Object> reply = new HashMap<>();
            RoomHomeEndpoints.Room home = voice.home().rooms.get(user.userId);
            if (home != null) {
                reply.put("cname", home.roomId + "_" + voice.room(home.roomId).streamType);
            }
            return reply;
        });

        server.register("enterRoom", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            if (room.kicked.contains(user.userId)) {
                throw new BackendServer.BackendError(KICKED, "kicked out of the room");
            }
            if (room.password != null && !user.userId.equals(room.ownerId)
                    && !room.password.equals(call.string("password"))) {
                throw new BackendServer.BackendError(NEED_PASSWORD, "password needed");
            }
            if (room.closed && !user.userId.equals(room.ownerId)) {
                throw new BackendServer.BackendError(ROOM_CLOSED, "room closed");
            }
            room.closed = false;
            if (room.members.add(user.userId)) {
                // the room, the user too, sees them come in (EnterRoom 2201: the welcome banner, and the ride they wear)
                Map<String, Object> entered = new HashMap<>();
                entered.put("roomId", room.roomId);
                entered.put("userId", user.userId);
                entered.put("appId", user.appId);
                entered.put("userName", user.nickname);
                entered.put("avaterUrl", user.headImg);
                entered.put("rideUrl", voice.rideOf(user));
                // a fan of the owner comes in wearing their fans badge
                GiftEndpoints.of(server).putFanState(entered, room.ownerId, user.userId);
                voice.push(room.members, 2201, entered);
                voice.pushOnline(room);
            }
            room.home.onlineNumber = room.members.size();
            return voice.roomBean(room, user);
        });

        server.register("queryRoomInfo", call -> voice.roomBean(voice.room(call), call.requireUser()));

        server.register("queryUserIsInRoom", call -> voice.room(call).members.contains(call.requireUser().userId));

        // The role in the room of each user asked for (identification as in roomBean).
        server.register("queryUsersRole", call -> {
            call.requireUser();
            Room room = voice.room(call);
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
                    role.put("identification", voice.roomBean(room, user).get("identification"));
                    role.put("isSuperAdmin", user.role.contains("7") ? 1 : 0); // role 7: the app's super admin
                    roles.add(role);
                }
            }
            return roles;
        });

        // The RTC channel's join (1002) and leave (1003) reports.
        server.register("accessRoomCallBack", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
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
            Room room = voice.room(call);
            if (!user.userId.equals(room.ownerId)) {
                throw new BackendServer.BackendError(NOT_MANAGER, "not the room owner");
            }
            room.closed = true;
            // its people are told the host has left, and leave (103041008)
            voice.pushTypeChange(room);
            room.members.clear();
            room.home.onlineNumber = 0;
            for (Seat seat : room.seats) {
                free(seat);
            }
            return new HashMap<>();
        });

        // The owner converts the room (type 0 chat, 1 dating, 2 cp; gameCategory the game it plays, none
        // if not sent): the room's info answers it, and its people are told (103041008).
        server.register("changeRoomType", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            if (!user.userId.equals(room.ownerId)) {
                throw new BackendServer.BackendError(NOT_MANAGER, "not the room owner");
            }
            room.home.type = intOf(call.string("type"), room.home.type);
            room.gameCategory = intOf(call.string("gameCategory"), 0);
            voice.pushTypeChange(room);
            return null;
        });

        server.register("leaveRoom", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            room.members.remove(user.userId);
            room.home.onlineNumber = room.members.size();
            for (Seat seat : room.seats) {
                if (user.userId.equals(seat.userId)) {
                    free(seat);
                    voice.pushSeatState(room, seat, 2102, user.userId);
                }
            }
            voice.pushOnline(room);
            return null;
        });

        // The seated users (a super admin's block list, MemberBean), the vsId shown as their ID.
        server.register("queryOnMicUsersByChannel", call -> {
            call.requireUser();
            Room room = voice.room(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Seat seat : room.seats) {
                BackendState.User seated = seat.userId == null ? null : state.users.get(seat.userId);
                if (seated != null) {
                    Map<String, Object> bean = member(seated, room);
                    bean.put("displayId", seated.id);
                    list.add(bean);
                }
            }
            return list;
        });

        server.register("queryRoomSeatInfoList", call -> {
            call.requireUser();
            Room room = voice.room(call);
            List<Map<String, Object>> seats = new ArrayList<>();
            for (Seat seat : room.seats) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("orderNo", seat.orderNo);
                bean.put("type", seat.type);
                bean.put("status", seat.status);
                bean.put("mute", seat.mute);
                if (seat.userId != null) {
                    // The seat's user as the room service reads it (flat), and as userInfo.
                    bean.putAll(member(state.users.get(seat.userId), room));
                    bean.put("userInfo", member(state.users.get(seat.userId), room));
                    // the calculator's points (MicroBean.giftPoints) since it was switched on, as its
                    // pushes count them (2315), so the app's re-read keeps them; none while it is off
                    Long start = ActivityEndpoints.calculatorStarts.get(room.roomId);
                    bean.put("giftPoints", start == null ? 0 : pointsSince(room, seat.userId, start));
                }
                seats.add(bean);
            }
            return seats;
        });

        // Seat events (MicroAo.eventType): 2001 take, 2002 leave, 2003 invite a user in the room onto
        // the seat (targetUserId; the seat is held for them until they agree, 2004, or refuse, 2005),
        // 2006 lock, 2007 mute, 2008 unlock, 2009 unmute, 2010 take another user off. The room sees a
        // seat taken (OnWheat 2101), come free (LeftWheat 2102), locked (2105) or unlocked (2106); a
        // user taken off (LeftWheatByAnchor 2104) is told so by it.
        server.register("updateSeatInfo", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            int orderNo = intOf(call.string("orderNo"), -1);
            if (orderNo < 0 || orderNo >= SEATS) {
                throw new BackendServer.BackendError(400, "no seat " + orderNo);
            }
            Seat seat = room.seats[orderNo];
            int event = intOf(call.string("eventType"), 0);
            boolean manager = user.userId.equals(room.ownerId) || room.admins.contains(user.userId);
            switch (event) {
                case 2004:
                case 2005:
                    Integer held = room.invited.remove(user.userId);
                    if (held == null || held != orderNo) {
                        throw new BackendServer.BackendError(400, "no invitation to seat " + orderNo);
                    }
                    if (event == 2005) {
                        voice.pushSeatState(room, seat, 2102, user.userId);
                        break;
                    }
                    // agreed: the user takes the seat as 2001 takes it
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
                            voice.pushSeatState(room, other, 2102, user.userId);
                        }
                    }
                    take(seat, user.userId);
                    // the room sees the seat taken (OnWheat 2101)
                    voice.pushSeat(room, seat, user);
                    break;
                case 2002:
                    if (!user.userId.equals(seat.userId)) {
                        throw new BackendServer.BackendError(400, "not your seat");
                    }
                    free(seat);
                    voice.pushSeatState(room, seat, 2102, user.userId);
                    break;
                case 2003:
                    String target = call.string("targetUserId");
                    if (!manager) {
                        throw new BackendServer.BackendError(NOT_MANAGER, "not a room manager");
                    }
                    if (target == null || !room.members.contains(target) || seat.status != 0) {
                        throw new BackendServer.BackendError(400, "can't take " + target + " onto seat " + orderNo);
                    }
                    room.invited.put(target, orderNo);
                    Map<String, Object> embrace = new HashMap<>();
                    embrace.put("roomId", room.roomId);
                    embrace.put("userId", target);
                    embrace.put("orderNo", orderNo);
                    voice.push(java.util.Collections.singleton(target), 2103, embrace);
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
                        voice.pushSeatState(room, seat, 2105, null);
                    } else if (event == 2008 && seat.status == 2) {
                        seat.status = 0;
                        voice.pushSeatState(room, seat, 2106, null);
                    } else if (event == 2007 || event == 2009) {
                        seat.mute = event == 2007 ? 1 : 0;
                        // the room hears of the seat's mic banned (CloseMic 2107) or the ban lifted (BanCanceled 2108)
                        Map<String, Object> mic = new HashMap<>();
                        mic.put("roomId", room.roomId);
                        mic.put("orderNo", orderNo);
                        voice.push(room.members, event == 2007 ? 2107 : 2108, mic);
                    } else if (event == 2010 && seat.userId != null) {
                        String off = seat.userId;
                        free(seat);
                        voice.pushSeatState(room, seat, 2104, off);
                    } else {
                        throw new BackendServer.BackendError(400, "seat " + orderNo + " can't take event " + event);
                    }
                    break;
                case 2011:
                case 2012:
                    Map<String, Object> applied = applicationOf(room, user.userId);
                    if (event == 2012 || applied != null) {
                        if (event == 2011) {
                            throw new BackendServer.BackendError(103041129, "already in the queue");
                        }
                        if (room.queue.remove(applied)) {
                            voice.pushQueue(room);
                        }
                        break;
                    }
                    if (!room.members.contains(user.userId) || seatOf(room, user.userId) != null) {
                        throw new BackendServer.BackendError(400, "not in the room, or on a seat");
                    }
                    applied = new HashMap<>();
                    applied.put("userId", user.userId);
                    applied.put("orderNo", orderNo);
                    applied.put("seatType", intOf(call.string("seatType"), 0));
                    room.queue.add(applied);
                    Map<String, Object> apply = new HashMap<>(applied);
                    apply.put("roomId", room.roomId);
                    apply.put("nickname", user.nickname);
                    apply.put("appId", user.appId);
                    Set<String> managers = new HashSet<>(room.admins);
                    managers.add(room.ownerId);
                    voice.push(managers, 2329, apply);
                    voice.pushQueue(room);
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

        // A listener asks for a seat (the mic button, the seat box's tip, a room invitation taken
        // up): they take the first free one, the owner's seat only its owner, as 2001 takes it;
        // one seated already keeps their seat.
        server.register("applyOnSeat", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            if (!room.members.contains(user.userId)) {
                throw new BackendServer.BackendError(400, "not in the room");
            }
            Seat seat = seatOf(room, user.userId);
            for (int i = 0; seat == null && i < SEATS; i++) {
                if (room.seats[i].status == 0 && (room.seats[i].type != 3 || user.userId.equals(room.ownerId))) {
                    seat = room.seats[i];
                    take(seat, user.userId);
                    voice.pushSeat(room, seat, user);
                }
            }
            if (seat == null) {
                throw new BackendServer.BackendError(400, "no free seat");
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("orderNo", seat.orderNo);
            reply.put("status", seat.status);
            reply.put("mute", seat.mute);
            return reply;
        });

        // The mic queue as ApplyerCpPopView reads it: the asker's identity and status (0 neither
        // queued nor seated, 2 queued, 1 seated) and a page of the applications.
        server.register("queryApplySeatQueue", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            int pageSize = intOf(call.string("pageSize"), 10);
            int from = (intOf(call.string("pageNo"), 1) - 1) * pageSize;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> applied : room.queue) {
                BackendState.User u = state.users.get((String) applied.get("userId"));
                Map<String, Object> item = new HashMap<>(member(u, room));
                item.put("nickname", u.nickname);
                item.put("headImg", u.headImg);
                item.put("userGrade", u.level);
                item.put("seatType", applied.get("seatType"));
                items.add(item);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("takeMicMode", room.takeMicMode);
            reply.put("identity", voice.roomBean(room, user).get("identification"));
            reply.put("status", seatOf(room, user.userId) != null ? 1 : applicationOf(room, user.userId) != null ? 2 : 0);
            reply.put("totalCount", items.size());
            reply.put("items", items.subList(Math.min(from, items.size()), Math.min(from + pageSize, items.size())));
            return reply;
        });

        // A manager agrees to (type 1) or refuses (type 2) an application; agreed, the user takes
        // the seat asked for, or the first free one, and the room sees it (OnWheat 2101).
        server.register("updateApplySeatQueue", call -> {
            Room room = requireManager(voice.room(call), call.requireUser());
            BackendState.User target = state.users.get(call.string("targetUserId"));
            Map<String, Object> applied = target == null ? null : applicationOf(room, target.userId);
            if (applied == null) {
                throw new BackendServer.BackendError(103041076, "not in the queue");
            }
            room.queue.remove(applied);
            voice.pushQueue(room);
            if (intOf(call.string("type"), 0) == 1) {
                Seat seat = room.seats[(Integer) applied.get("orderNo")];
                for (int i = 1; i < SEATS && seat.status != 0; i++) {
                    seat = room.seats[i];
                }
                if (seat.status != 0) {
                    throw new BackendServer.BackendError(400, "no free seat");
                }
                take(seat, target.userId);
                voice.pushSeat(room, seat, target);
            }
            return null;
        });

        server.register("sendMsg", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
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
            // To everyone in the room as the app sent it: msg is the whole chat line (ChatResMessage) as
            // JSON; the sender has shown it already (it comes back with asy 0, which the sender passes over).
            voice.push(room.members, 2011, msg);
            return item;
        });

        server.register("pullMsgList", call -> {
            call.requireUser();
            return new ArrayList<>(voice.room(call).chat);
        });

        server.register("clearChatMsg", call -> {
            BackendState.User user = call.requireUser();
            Room room = requireManager(voice.room(call), user);
            room.chat.clear();
            Map<String, Object> cleared = new HashMap<>();
            cleared.put("roomId", room.roomId);
            cleared.put("userId", user.userId);
            cleared.put("userName", user.nickname);
            voice.push(room.members, 2326, cleared);
            return null;
        });

        // A page of the room's people (pageNo from 1, pageSize of them).
        server.register("queryOnlineRoomUserList", call -> {
            call.requireUser();
            Room room = voice.room(call);
            int pageSize = intOf(call.string("pageSize"), 50);
            int from = (intOf(call.string("pageNo"), 1) - 1) * pageSize;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : room.members) {
                list.add(member(state.users.get(id), room));
            }
            return new BackendServer.Counted(new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size()))),
                    list.size());
        });

        server.register("updateRoomInfo", call -> {
            Room room = requireManager(voice.room(call), call.requireUser());
            room.home.title = orEmpty(call.string("title"), room.home.title);
            room.announcement = orEmpty(call.string("announcement"), room.announcement);
            room.tag = orEmpty(call.string("tag"), room.tag);
            room.takeMicMode = intOf(call.string("takeMicMode"), room.takeMicMode);
            if (call.string("takeMicMode") != null) {
                // the room's people switch to the new mode, with its chat notice (TakeMicModeChangeMsg 2327)
                Map<String, Object> mode = new HashMap<>();
                mode.put("roomId", room.roomId);
                mode.put("takeMicMode", room.takeMicMode);
                voice.push(room.members, 2327, mode);
            }
            room.home.cover = orEmpty(call.string("cover"), room.home.cover);
            if (call.string("announcement") != null) {
                Map<String, Object> notice = new HashMap<>();
                notice.put("roomId", room.roomId);
                notice.put("announcement", room.announcement);
                voice.push(room.members, 2310, notice);
            }
            if (call.string("messageState") != null) {
                room.messageState = intOf(call.string("messageState"), 0);
                Map<String, Object> screen = new HashMap<>();
                screen.put("roomId", room.roomId);
                screen.put("messageState", room.messageState);
                voice.push(room.members, 2338, screen);
            }
            if (call.string("password") != null) {
                room.password = call.string("password").isEmpty() ? null : call.string("password");
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("roomId", room.roomId);
            return reply;
        });

        // Kick out of the room (targetUserId; manageRoomUser with eventType 1004 and a reasonType):
        // the user can't come back in; an admin can't kick out the owner or another admin. The user
        // is told (2203), and the others in the room see it in the chat (103041014).
        BackendServer.Endpoint kick = call -> {
            BackendState.User user = call.requireUser();
            // a super admin (role 7) kicks out in any room
            Room room = user.role.contains("7") ? voice.room(call) : requireManager(voice.room(call), user);
            BackendState.User target = state.users.get(call.string("targetUserId"));
            if (call.string("eventType") != null && intOf(call.string("eventType"), 0) != 1004) {
                throw new BackendServer.BackendError(400, "unknown room event " + call.string("eventType"));
            }
            if (target == null || target.userId.equals(room.ownerId)) {
                throw new BackendServer.BackendError(400, "can't kick " + call.string("targetUserId"));
            }
            if (room.admins.contains(target.userId) && !user.userId.equals(room.ownerId)) {
                throw new BackendServer.BackendError(CANT_KICK_ADMIN, "can't kick out another admin");
            }
            room.members.remove(target.userId);
            room.home.onlineNumber = room.members.size();
            room.kicked.add(target.userId);
            for (Seat seat : room.seats) {
                if (target.userId.equals(seat.userId)) {
                    free(seat);
                    // The others see the seat come free (LeftWheat).
                    voice.pushSeatState(room, seat, 2102, target.userId);
                }
            }
            Map<String, Object> kicked = new HashMap<>();
            kicked.put("roomId", room.roomId);
            kicked.put("userId", target.userId);
            kicked.put("appId", target.appId);
            kicked.put("nickName", target.nickname);
            kicked.put("headImg", target.headImg);
            kicked.put("operatorNickName", user.nickname);
            kicked.put("operatorHeadImg", user.headImg);
            kicked.put("operatorDisplayId", Long.parseLong(user.id));
            kicked.put("operatorIdentity", voice.roomBean(room, user).get("identification"));
            voice.push(java.util.Collections.singleton(target.userId), 2203, kicked);
            voice.push(room.members, 103041014, kicked);
            voice.pushOnline(room);
            return null;
        };
        server.register("kickOutUser", kick);
        server.register("manageRoomUser", kick);

        // The user asked for (userId), as UserInfoBean reads it; the app keeps the role it answers on each room entry.
        server.register("queryUser", call -> {
            BackendState.User user = state.users.getOrDefault(String.valueOf(call.string("userId")), call.requireUser());
            Map<String, Object> info = new HashMap<>();
            info.put("userId", user.userId);
            info.put("appId", user.appId);
            info.put("id", Long.parseLong(user.id));
            info.put("nickname", user.nickname);
            info.put("headImg", user.headImg);
            info.put("level", user.level);
            info.put("role", user.roleCode());
            return info;
        });

        // Another user's profile as the user card shows it (v.u.queryUserOthers).
        server.register("queryUserOthers", call -> {
            call.requireUser();
            BackendState.User other = state.users.get(call.string("othersUserId"));
            if (other == null) {
                throw new BackendServer.BackendError(404, "no user " + call.string("othersUserId"));
            }
            Map<String, Object> info = new HashMap<>();
            info.put("userId", other.userId);
            info.put("appId", other.appId);
            info.put("id", Long.parseLong(other.id));
            info.put("nickname", other.nickname);
            info.put("headImg", other.headImg);
            info.put("role", other.role);
            info.put("level", other.level);
            return info;
        });

        // The people in the room who are not on a seat, to be taken onto one (2003).
        server.register("queryOfflineSeatUserInfoList", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : room.members) {
                if (seatOf(room, id) == null && !id.equals(user.userId)) {
                    list.add(member(state.users.get(id), room));
                }
            }
            // A page of them (pageNo from 1, pageSize of them).
            int pageSize = intOf(call.string("pageSize"), 30);
            int from = (intOf(call.string("pageNo"), 1) - 1) * pageSize;
            return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size())));
        });

        // Users to invite into the room: the stand-in keeps no friend list, so every other user
        // who is in an open room right now counts, with the room they are in.
        server.register("queryOnlineFriends", call -> {
            BackendState.User user = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Room room : voice.rooms.values()) {
                for (String id : room.members) {
                    BackendState.User friend = state.users.get(id);
                    if (!id.equals(user.userId) && friend != null) {
                        Map<String, Object> bean = new HashMap<>();
                        bean.put("appId", friend.appId);
                        bean.put("userId", friend.userId);
                        bean.put("nickname", friend.nickname);
                        bean.put("headImg", friend.headImg);
                        bean.put("roomId", Long.parseLong(room.roomId));
                        bean.put("streamType", room.streamType);
                        bean.put("needPassword", room.password == null ? "0" : "1");
                        bean.put("timeLimitSecs", 0);
                        list.add(bean);
                    }
                }
            }
            return list;
        });

        // An invitation into the room, sent to the receiver over the socket (InviteRoomMsg).
        server.register("inviteUser", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            BackendState.User receiver = state.users.get(call.string("receiverUserId"));
            if (receiver == null || room.members.contains(receiver.userId)) {
                throw new BackendServer.BackendError(400, "can't invite " + call.string("receiverUserId"));
            }
            Map<String, Object> invite = new HashMap<>();
            invite.put("roomId", room.roomId);
            invite.put("senderUserId", user.userId);
            invite.put("senderAppId", user.appId);
            invite.put("userId", receiver.userId);
            invite.put("appId", receiver.appId);
            invite.put("username", user.nickname);
            invite.put("title", room.home.title);
            invite.put("cover", room.home.cover);
            invite.put("needPassword", room.password == null ? 0 : 1);
            invite.put("streamType", room.streamType);
            voice.push(java.util.Collections.singleton(receiver.userId), 103041003, invite);
            return new HashMap<>();
        });

        // The owner makes a user a room admin (role 3, at most ADMIN_LIMIT) or takes it back (role 1).
        server.register("updateUserRole", call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            String target = call.string("beOperatedUserId");
            int role = intOf(call.string("role"), 0);
            if (!user.userId.equals(room.ownerId)) {
                throw new BackendServer.BackendError(NOT_MANAGER, "not the room owner");
            }
            if (!state.users.containsKey(target) || target.equals(room.ownerId) || role != 1 && role != 3) {
                throw new BackendServer.BackendError(400, "can't give " + target + " role " + role);
            }
            if (role == 3 && !room.admins.contains(target) && room.admins.size() >= ADMIN_LIMIT) {
                throw new BackendServer.BackendError(400, "no more than " + ADMIN_LIMIT + " admins");
            }
            if (role == 3) {
                room.admins.add(target);
            } else {
                room.admins.remove(target);
            }
            // the user hears of the new role on the socket (2311)
            Map<String, Object> change = new HashMap<>();
            change.put("identification", role);
            change.put("userId", target);
            voice.push(java.util.Collections.singleton(target), 2311, change);
            return null;
        });

        server.register("queryAdminList", call -> {
            call.requireUser();
            Room room = voice.room(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : room.admins) {
                BackendState.User admin = state.users.get(id);
                Map<String, Object> bean = new HashMap<>();
                bean.put("userId", admin.userId);
                bean.put("appId", admin.appId);
                bean.put("nickname", admin.nickname);
                bean.put("headImg", admin.headImg);
                list.add(bean);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("total", list.size());
            reply.put("limit", ADMIN_LIMIT);
            reply.put("list", list);
            return reply;
        });

        // The room's rank of gifts (RoomContributionBean): listType 1 the senders, 2 the receivers;
        // timeType 1 today, 2 the last seven days, else all.
        BackendServer.Endpoint rank = call -> {
            BackendState.User user = call.requireUser();
            Room room = voice.room(call);
            boolean receivers = intOf(call.string("listType"), 1) == 2;
            int timeType = intOf(call.string("timeType"), 4);
            long now = System.currentTimeMillis();
            long since = timeType == 1 ? now - now % 86_400_000L : timeType == 2 ? now - 7 * 86_400_000L : 0;
            Map<String, Long> scores = new LinkedHashMap<>();
            long total = 0;
            long week = 0;
            for (Gift gift : room.gifts) {
                if (gift.at >= since) {
                    scores.merge(receivers ? gift.receiverId : gift.senderId, gift.cost, Long::sum);
                }
                total += gift.cost;
                week += gift.at >= now - 7 * 86_400_000L ? gift.cost : 0;
            }
            List<Map.Entry<String, Long>> sorted = new ArrayList<>(scores.entrySet());
            sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> self = null;
            for (Map.Entry<String, Long> e : sorted) {
                BackendState.User u = state.users.get(e.getKey());
                Map<String, Object> bean = new HashMap<>();
                bean.put("userId", u.userId);
                bean.put("appId", u.appId);
                bean.put("uid", Long.parseLong(u.id));
                bean.put("nickName", u.nickname);
                bean.put("avatar", u.headImg);
                bean.put("userGrade", u.level);
                bean.put("role", u.role);
                bean.put("listType", receivers ? 2 : 1);
                bean.put("score", e.getValue());
                bean.put("rank", list.size() + 1);
                list.add(bean);
                self = u == user ? bean : self;
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("rankList", list);
            reply.put("selfInfo", self);
            reply.put("scoreTotal", total);
            reply.put("weekTotal", week);
            return reply;
        };
        server.register("queryRoomContributionList", rank);
        server.register("queryTopContributionList", rank);

        // The weekly charm rank of a room's owner (targetUserId) among the rooms' owners, by the gifts they
        // received this week (from Monday 00:00 GMT+8, as the weekly star counts).
        server.register("queryRankInfo4Charm", call -> {
            call.requireUser();
            long weekStart = System.currentTimeMillis() + PkGameEndpoints.msUntilWeekEnd() - 7 * 86_400_000L;
            Map<String, Long> received = new HashMap<>();
            for (RoomHomeEndpoints.Room home : voice.home().rooms.values()) {
                received.put(home.userId, 0L);
            }
            for (Room room : voice.rooms.values()) {
                for (Gift gift : room.gifts) {
                    if (gift.at >= weekStart && received.containsKey(gift.receiverId)) {
                        received.merge(gift.receiverId, gift.cost, Long::sum);
                    }
                }
            }
            Long own = received.get(call.string("targetUserId"));
            if (own == null) {
                throw new BackendServer.BackendError(404, "no room owner " + call.string("targetUserId"));
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("weekRank", 1 + received.values().stream().filter(v -> v > own).count());
            return reply;
        });

        // What a user has given (contribution) and been given (charisma) in all rooms.
        server.register("queryUserContributionCharisma", call -> {
            call.requireUser();
            String userId = call.string("userId");
            long contribution = 0;
            long charisma = 0;
            for (Room room : voice.rooms.values()) {
                for (Gift gift : room.gifts) {
                    contribution += gift.senderId.equals(userId) ? gift.cost : 0;
                    charisma += gift.receiverId.equals(userId) ? gift.cost : 0;
                }
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("contribution", contribution);
            reply.put("charisma", charisma);
            return reply;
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

    /** The MP4's boxes, by their sizes: ftyp (20), then moov (216) with mvhd (108; 1000 units a second, 1000 long) and trak (100) with tkhd (92). */
    private static byte[] clip() {
        ByteBuffer mp4 = ByteBuffer.allocate(236).putInt(20).put(ascii("ftypisom")).putInt(0x200).put(ascii("isom"))
                .putInt(216).put(ascii("moov")).putInt(108).put(ascii("mvhd")).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000)
                .putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        identity(mp4).put(new byte[24]).putInt(2)
                .putInt(100).put(ascii("trak")).putInt(92).put(ascii("tkhd")).putInt(3).putInt(0).putInt(0).putInt(1).putInt(0).putInt(1000)
                .put(new byte[16]);
        return identity(mp4).putInt(100 << 16).putInt(100 << 16).array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** A movie's or track's matrix: no transform. */
    private static ByteBuffer identity(ByteBuffer box) {
        return box.putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
    }

    /**
     * Told by sendGift: a gift sent in a room (GiftAo.roomId) counts in the room's ranks and goes
     * to everyone in the room (GiftMessage 2400, which plays its effect).
     */
    static void giftSent(BackendServer server, String roomId, BackendState.User sender, String receiverUserId,
                         RoomHomeEndpoints.Goods goods, int count, long cost) {
        VoiceRoomEndpoints voice = BY_SERVER.get(server);
        Room room = voice.rooms.get(roomId);
        if (room == null || !room.members.contains(sender.userId)) {
            return;
        }
        Gift gift = new Gift();
        gift.senderId = sender.userId;
        gift.receiverId = receiverUserId;
        gift.cost = cost;
        gift.at = System.currentTimeMillis();
        room.gifts.add(gift);
        // it counts in the room's PK, its weekly targets and the receiver's weekly star, and in a gifts game PK
        RoomHomeEndpoints.of(server).giftSent(roomId, sender.userId, cost);
        PkGameEndpoints.of(server).giftSent(roomId, sender.userId, receiverUserId, cost);
        // and its value fills the room's gem box
        ActivityEndpoints.boxFilled(server, roomId, (int) cost);
        // the calculator's points, while it counts
        ActivityEndpoints.giftCounted(server, roomId);
        if (receiverUserId.equals(room.ownerId)) {
            // the owner's wished gifts, and the owner's star as queryLevelInfo counts it (AnchorHonorExpChange)
            GiftEndpoints.of(server).wishGiftSent(server, roomId, room.ownerId, sender, goods.id, count, cost);
            voice.push(room.members, 103041020, PkGameEndpoints.of(server).starChange(roomId, room.ownerId));
        }
        BackendState.User receiver = server.state.users.get(receiverUserId);
        Map<String, Object> message = new HashMap<>();
        message.put("msgType", 2400);
        message.put("roomId", room.roomId);
        message.put("senderUserId", sender.userId);
        message.put("senderAppId", sender.appId);
        message.put("senderNickName", sender.nickname);
        message.put("senderHeadImg", sender.headImg);
        message.put("receiverUserId", receiverUserId);
        message.put("receiverNickName", receiver.nickname);
        message.put("goodsId", goods.id);
        message.put("goodsNum", count);
        message.put("totalPrice", cost);
        message.put("goodsImgUrl", "");
        message.put("goodsSpeUrl", EFFECTS.containsKey(goods.id) ? server.baseUrl() + "files/" + EFFECTS.get(goods.id) : "");
        message.put("sendType", "2");
        voice.push(room.members, 2400, message);
    }

    /**
     * Told by updateRoomTopic: the room's people see the topics chosen (TopicPushInfo 2312, type 1 a
     * plain chat line: the topics' names; topics the chosen TopicDetailData as JSON).
     */
    static void topicsSet(BackendServer server, String roomId, BackendState.User user, Set<Long> chosen,
                          Map<Integer, Map<Long, String>> topics) {
        Room room = BY_SERVER.get(server).rooms.get(roomId);
        if (room == null) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map<Long, String> tag : topics.values()) {
            for (Map.Entry<Long, String> topic : tag.entrySet()) {
                if (chosen.contains(topic.getKey())) {
                    Map<String, Object> bean = new HashMap<>();
                    bean.put("topicId", topic.getKey());
                    bean.put("topic", topic.getValue());
                    list.add(bean);
                    names.add(topic.getValue());
                }
            }
        }
        Map<String, Object> push = new HashMap<>();
        push.put("roomId", Long.parseLong(room.roomId));
        push.put("userId", user.userId);
        push.put("appId", user.appId);
        push.put("uid", Long.parseLong(user.id));
        push.put("nickname", user.nickname);
        push.put("avatar", user.headImg);
        push.put("userGrade", user.level);
        push.put("type", 1);
        push.put("msg", String.join(", ", names));
        push.put("topics", new Gson().toJson(list));
        BY_SERVER.get(server).push(room.members, 2312, push);
    }

    /** Each seated user of the room with the worth of the gifts they received since then (the calculator's points, UserPoints), highest first (the results' rank). */
    static List<Map<String, Object>> seatPoints(BackendServer server, String roomId, long since) {
        Room room = BY_SERVER.get(server).rooms.get(roomId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Seat seat : room == null ? new Seat[0] : room.seats) {
            BackendState.User user = seat.userId == null ? null : server.state.users.get(seat.userId);
            if (user != null) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("userId", user.userId);
                bean.put("appId", user.appId);
                bean.put("nickname", user.nickname);
                bean.put("headImg", user.headImg);
                bean.put("giftPoints", pointsSince(room, user.userId, since));
                list.add(bean);
            }
        }
        list.sort((a, b) -> Long.compare((long) b.get("giftPoints"), (long) a.get("giftPoints")));
        return list;
    }

    /** The worth of the gifts the user received in the room since then (a seat's points in the calculator). */
    private static long pointsSince(Room room, String userId, long since) {
        long points = 0;
        for (Gift gift : room.gifts) {
            points += gift.receiverId.equals(userId) && gift.at >= since ? gift.cost : 0;
        }
        return points;
    }

    /** The gifts sent in the room so far (the calculator's supporters of a seat). */
    static List<Gift> giftsIn(BackendServer server, String roomId) {
        Room room = BY_SERVER.get(server).rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.gifts);
    }

    /** Who is in the room now (the PK battle's pushes go to them). */
    static List<String> membersOf(BackendServer server, String roomId) {
        Room room = BY_SERVER.get(server).rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.members);
    }

    /** Whether the user holds a seat in some room (the seat box counts down for them). */
    static boolean seated(BackendServer server, String userId) {
        for (Room room : BY_SERVER.get(server).rooms.values()) {
            if (seatOf(room, userId) != null) {
                return true;
            }
        }
        return false;
    }

    /** The tag the room was given ("" when none; the popular list's Chat and Game tabs ask by it). */
    static String tagOf(BackendServer server, String roomId) {
        Room room = BY_SERVER.get(server).rooms.get(roomId);
        return room == null ? "" : room.tag;
    }

    private RoomHomeEndpoints home() {
        return RoomHomeEndpoints.of(server);
    }

    /** The room the call names (roomId), one of the listed rooms. */
    private Room room(BackendServer.Call call) throws BackendServer.BackendError {
        return room(call.string("roomId"));
    }

    private Room room(String roomId) throws BackendServer.BackendError {
        RoomHomeEndpoints.Room home = roomId == null ? null : home().rooms.get(roomId);
        if (home == null) {
            throw new BackendServer.BackendError(ROOM_CLOSED, "room closed");
        }
        return rooms.computeIfAbsent(roomId, id -> new Room(home));
    }

    /** Sends a socket message to each of these users who is connected. */
    private void push(java.util.Collection<String> userIds, int msgType, Map<String, Object> content) {
        push(userIds, msgType, new Gson().toJson(content));
    }

    private void push(java.util.Collection<String> userIds, int msgType, String json) {
        if (server.state.socket == null) {
            return;
        }
        for (String userId : new ArrayList<>(userIds)) {
            try {
                server.state.socket.push(userId, msgType, json, false);
            } catch (IOException gone) {
                // The user's connection dropped; the message is lost, as it would be.
            }
        }
    }

    private static Seat seatOf(Room room, String userId) {
        for (Seat seat : room.seats) {
            if (userId.equals(seat.userId)) {
                return seat;
            }
        }
        return null;
    }

    private static Map<String, Object> applicationOf(Room room, String userId) {
        for (Map<String, Object> applied : room.queue) {
            if (userId.equals(applied.get("userId"))) {
                return applied;
            }
        }
        return null;
    }

    private static Room requireManager(Room room, BackendState.User user) throws BackendServer.BackendError {
        if (!user.userId.equals(room.ownerId) && !room.admins.contains(user.userId)) {
            throw new BackendServer.BackendError(NOT_MANAGER, "not a room manager");
        }
        return room;
    }

    private static void take(Seat seat, String userId) {
        seat.status = 1;
        seat.userId = userId;
        seat.since = System.currentTimeMillis();
    }

    private static void free(Seat seat) {
        if (seat.userId != null) {
            seat.heldMillis += System.currentTimeMillis() - seat.since;
        }
        seat.status = 0;
        seat.userId = null;
    }

    /** The room sees the user on the seat (OnWheat 2101). */
    private void pushSeat(Room room, Seat seat, BackendState.User user) {
        Map<String, Object> up = new HashMap<>();
        up.put("roomId", room.roomId);
        up.put("orderNo", seat.orderNo);
        up.put("status", 1);
        up.put("userId", user.userId);
        up.put("content", new Gson().toJson(member(user, room)));
        push(room.members, 2101, up);
    }

    /** The room sees the seat's new status (LeftWheat 2102, LeftWheatByAnchor 2104, LockedWheat 2105, LockedWheatCancel 2106): the user who left or was taken off, if any. */
    private void pushSeatState(Room room, Seat seat, int msgType, String userId) {
        Map<String, Object> state = new HashMap<>();
        state.put("roomId", room.roomId);
        state.put("orderNo", seat.orderNo);
        state.put("status", seat.status);
        state.put("userId", userId);
        push(room.members, msgType, state);
    }

    /** The room's open applicants panels refresh (ApplyQueueRefreshMsg 2328). */
    private void pushQueue(Room room) {
        Map<String, Object> refresh = new HashMap<>();
        refresh.put("roomId", room.roomId);
        push(room.members, 2328, refresh);
    }

    /** The room's people and their count (UserListChanged 2301: the online count). */
    private void pushOnline(Room room) {
        List<Map<String, Object>> people = new ArrayList<>();
        for (String id : room.members) {
            people.add(member(server.state.users.get(id), room));
        }
        Map<String, Object> online = new HashMap<>();
        online.put("roomId", room.roomId);
        online.put("userList", people);
        online.put("totalNum", people.size());
        push(room.members, 2301, online);
    }

    /** The room's people but its owner hear its type changed (RoomTypeChangeBean 103041008), which the app takes as the host gone: they leave. */
    private void pushTypeChange(Room room) {
        Map<String, Object> change = new HashMap<>();
        change.put("roomId", room.roomId);
        change.put("type", String.valueOf(room.home.type));
        change.put("password", room.password);
        Set<String> people = new HashSet<>(room.members);
        people.remove(room.ownerId);
        push(people, 103041008, change);
    }

    /** The effect of the ride the user wears (the store's props of category 5 in use), a movie the server serves; null if none. */
    private String rideOf(BackendState.User user) {
        for (Map<String, Object> prop : home().props.getOrDefault(user.userId, new HashMap<>()).values()) {
            if (Integer.valueOf(5).equals(prop.get("category")) && Integer.valueOf(1).equals(prop.get("status"))) {
                String name = "ride_" + prop.get("propId") + ".svga";
                server.files.putIfAbsent(name, MOVIE);
                return server.baseUrl() + "files/" + name;
            }
        }
        return null;
    }

    /** The seconds the room's seats have been held by users (the weekly targets' time on mic). */
    static long micSecondsOf(BackendServer server, String roomId) {
        Room room = BY_SERVER.get(server).rooms.get(roomId);
        long millis = 0;
        for (Seat seat : room == null ? new Seat[0] : room.seats) {
            millis += seat.heldMillis + (seat.userId == null ? 0 : System.currentTimeMillis() - seat.since);
        }
        return millis / 1000;
    }

    /** RoomBean as the caller sees it: identification 2 owner, 3 admin, 1 member, 0 outside. */
    private Map<String, Object> roomBean(Room room, BackendState.User user) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("roomId", room.roomId);
        bean.put("userId", room.ownerId);
        bean.put("roomOfUserId", room.ownerId);
        // the owner's appId (the app asks for the owner's weekly rank and wish gifts by it)
        bean.put("appId", server.state.users.get(room.ownerId).appId);
        // the owner's name and picture (the gift panel's receiver when no seat is picked, the call entry's icon, the targets' host)
        bean.put("userName", server.state.users.get(room.ownerId).nickname);
        bean.put("avatarUrl", server.state.users.get(room.ownerId).headImg);
        // the theme its owner uses, the room's background for whoever enters (RoomManager.getThemeUrl reads propDetails)
        Integer theme = home().themeInUse.get(room.ownerId);
        if (theme != null) {
            Map<String, Object> prop = new HashMap<>();
            prop.put("propId", theme);
            prop.put("propUrl", home().themePicture(String.valueOf(theme)));
            bean.put("propDetails", java.util.Collections.singletonList(prop));
        }
        bean.put("title", room.home.title);
        bean.put("tag", room.tag);
        bean.put("announcement", room.announcement);
        bean.put("cover", room.home.cover);
        bean.put("type", room.home.type);
        bean.put("streamType", room.streamType);
        bean.put("needPassword", room.password == null ? 0 : 1);
        bean.put("takeMicMode", room.takeMicMode);
        bean.put("messageState", room.messageState);
        bean.put("gameCategory", room.gameCategory);
        // the Room type sheet offers its games when the room activity list holds any
        bean.put("showGameType", ActivityEndpoints.offersGames());
        // the calculator: counting (1) or not (0), and the seconds it has left (0: without end)
        Long counter = ActivityEndpoints.calculators.get(room.roomId);
        bean.put("counterState", counter == null ? 0 : 1);
        bean.put("counterLeft", counter == null || counter == 0 ? 0 : Math.max(0, (counter - System.currentTimeMillis()) / 1000));
        bean.put("onlineNumber", room.members.size());
        // its members as queryRoomMemberList lists them: the owner and the ones who joined
        Set<String> joined = new HashSet<>(RoomRestEndpoints.of(server).joined.getOrDefault(room.roomId, new HashSet<>()));
        joined.add(room.ownerId);
        bean.put("roomMembers", joined.size());
        // the caller's fan state of the owner (the heart joined, the fans badge on their chat lines)
        bean.put("fans", GiftEndpoints.of(server).putFanState(bean, room.ownerId, user.userId));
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
