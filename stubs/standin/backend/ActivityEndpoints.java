/*
 * Stand-in for the app's backend (see BackendServer): the room activities' endpoints that the
 * calculator, the gem box, the game list and the lucky coins call (com/app/activitylib),
 * and the seat box (joinActivity 56). State in memory. The calculator switched (2314), the seats'
 * points after each gift while it counts (2315), lucky coins sent (3102) and, once their last packet is
 * grabbed, the winners (3103), the gem box's level (3106) and its opening (3015002) go to the room's people over
 * the socket stand-in. A seat's supporters during the count: querySeatCounterList.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ActivityEndpoints {

    /** Durations offered by the room calculator, in seconds (the app adds the one without end). */
    public static final long[] CAL_TIMES = {300, 600, 900, 1800, 3600};
    /** Energy that each gem box level needs. */
    static final int[] BOX_LEVEL_ENERGY = {1000, 5000, 20000};

    /** Seconds until a seated user's seat box opens (activity 56), and what it gives: a free call card (goodsType 30). */
    static final int SEAT_BOX_SECONDS = 300;
    /** Per userId: when their seat box opens. */
    public static final Map<String, Long> seatBoxes = new HashMap<>();
    /** A seat box is claimed before it opens, or off a seat. */
    public static final int SEAT_BOX_SHUT = 3016002;

    /** Per room: the calculator's end time (0 = counting without end), absent when switched off. */
    public static final Map<String, Long> calculators = new HashMap<>();
    /** Per room: when its calculator was switched on (the gifts from then on are its points). */
    static final Map<String, Long> calculatorStarts = new HashMap<>();
    /** Per room: the gem box energy gathered from gifts. */
    public static final Map<String, Integer> boxEnergy = new HashMap<>();
    /** Game entries of the room activity menu (ActivityBean); a new server offers the lucky wheel and the lucky coins. */
    public static final List<Map<String, Object>> games = new ArrayList<>();
    /** The lucky coins' chips: the coins that each packs (chipNum), by chipId. */
    static final String COINS_CHIPS = "[{\"chipId\":1,\"chipNum\":100,\"chipType\":2},{\"chipId\":2,\"chipNum\":500,\"chipType\":2}]";
    /** Lucky coins: a game is running in the room; the sender can't pay the chip; no packet is left; the user has one. */
    public static final int COINS_RUNNING = 3015047;
    public static final int COINS_NO_GOLD = 3015051;
    public static final int COINS_ALL_TAKEN = 3015048;
    public static final int COINS_TAKEN_BEFORE = 3015049;

    /** One lucky-coins game: the sender's chip split into packets that the room's users grab. */
    public static final class CoinsGame {
        public int gameId;
        public String roomId;
        public BackendState.User sender;
        public int amount;
        public final List<Integer> packets = new ArrayList<>();
        /** Per userId: the coins grabbed. */
        public final Map<String, Integer> grabbed = new LinkedHashMap<>();
    }

    /** Per roomId: the room's last lucky-coins game. */
    public static final Map<String, CoinsGame> coins = new HashMap<>();
    private static int nextCoinsId = 1;

    /** Switches each calculator off at its end time. */
    private static final java.util.Timer clock = new java.util.Timer("calculator", true);

    private ActivityEndpoints() {}

    static void register(BackendServer server) {
        // a new server starts from nothing
        calculators.clear();
        calculatorStarts.clear();
        boxEnergy.clear();
        seatBoxes.clear();
        games.clear();
        coins.clear();
        games.add(entry(1, "[{\"chipId\":7,\"chipNum\":20,\"chipType\":2,\"chipPrice\":20}]", null));
        games.add(entry(4, COINS_CHIPS, "{\"minJoin\":5,\"maxJoin\":50}"));
        server.register("getCalTimes", call -> {
            call.requireUser();
            List<Map<String, Object>> times = new ArrayList<>();
            for (long seconds : CAL_TIMES) {
                Map<String, Object> time = new HashMap<>();
                time.put("seconds", seconds);
                times.add(time);
            }
            return times;
        });
        // state 1 switches the room's calculator on for counterTime seconds (0: without end), 0 off;
        // the room's people hear of it (SwitchCaLMessage 2314: the seconds left; switched off, the
        // seated users' points, the worth of the gifts they received while it counted).
        server.register("updateSwitch", call -> {
            call.requireUser();
            String roomId = requireRoom(call);
            String state = call.string("state");
            Map<String, Object> push = new HashMap<>();
            if ("1".equals(state)) {
                String counterTime = call.string("counterTime");
                long seconds = counterTime == null ? 0 : Long.parseLong(counterTime);
                calculators.put(roomId, seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000);
                Long started = System.currentTimeMillis();
                calculatorStarts.put(roomId, started);
                push.put("leftSeconds", seconds);
                if (seconds != 0) {
                    // At its end time, on the stand-in's clock, it is switched off as by state 0.
                    clock.schedule(new java.util.TimerTask() {
                        @Override
                        public void run() {
                            synchronized (server.state) {
                                // the same switching on (not switched off or on again since)
                                if (calculatorStarts.get(roomId) != started) {
                                    cancel();
                                } else if (System.currentTimeMillis() >= calculators.get(roomId)) {
                                    cancel();
                                    switchOff(server, roomId);
                                }
                            }
                        }
                    }, 1000, 1000);
                }
            } else if ("0".equals(state)) {
                switchOff(server, roomId);
                return new HashMap<>();
            } else {
                throw new BackendServer.BackendError(400, "state must be 0 or 1");
            }
            push.put("roomId", roomId);
            push.put("state", Integer.parseInt(state));
            push(server, roomId, 2314, push, null);
            return new HashMap<>();
        });
        // The calculator's supporters of a seat's user (RoomCalBean): who gave them how much since it was
        // switched on, the most first; none while it is off.
        server.register("querySeatCounterList", call -> {
            call.requireUser();
            String roomId = requireRoom(call);
            Long start = calculatorStarts.get(roomId);
            Map<String, Long> given = new HashMap<>();
            for (VoiceRoomEndpoints.Gift gift : VoiceRoomEndpoints.giftsIn(server, roomId)) {
                if (start != null && gift.at >= start && gift.receiverId.equals(call.string("userId"))) {
                    given.merge(gift.senderId, gift.cost, Long::sum);
                }
            }
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(given.entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Long> supporter : ranked) {
                BackendState.User user = server.state.users.get(supporter.getKey());
                Map<String, Object> bean = new HashMap<>();
                bean.put("headImg", user.headImg);
                bean.put("nickname", user.nickname);
                bean.put("giftValue", supporter.getValue());
                list.add(bean);
            }
            return list;
        });
        // Every level of the room's box; curBoxLevel is the first level whose energy is not reached.
        server.register("queryBoxInfo", call -> boxLevels(boxEnergy.getOrDefault(requireRoom(call), 0)));
        server.register("queryActivityList", call -> {
            call.requireUser();
            return games;
        });
        // The lucky coins (category 4) here; the other games go on to the endpoint registered before.
        BackendServer.Endpoint wheel = server.endpoint("updateGame");
        server.register("updateGame", call -> "4".equals(call.string("category")) ? updateCoins(server, call)
                : wheel.handle(call));
        // The seat box (activity 56) here; the other activities go on to the endpoint registered before.
        BackendServer.Endpoint activities = server.endpoint("joinActivity");
        server.register("joinActivity", call -> "56".equals(call.string("activityType")) ? seatBox(server, call)
                : activities.handle(call));
    }

    /** Whether the room activity list offers games (categories 8, 100 and 101, the ones IGameManager.getGameActivities picks): the room bean's showGameType. */
    static boolean offersGames() {
        for (Map<String, Object> game : games) {
            if (java.util.Arrays.asList(8, 100, 101).contains(game.get("category"))) {
                return true;
            }
        }
        return false;
    }

    /** Every level of a box with this energy; curBoxLevel is the first level whose energy is not reached. */
    private static List<Map<String, Object>> boxLevels(int energy) {
        int current = 0;
        while (current < BOX_LEVEL_ENERGY.length - 1 && energy >= BOX_LEVEL_ENERGY[current]) {
            current++;
        }
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int i = 0; i < BOX_LEVEL_ENERGY.length; i++) {
            Map<String, Object> level = new HashMap<>();
            level.put("curBoxLevel", current);
            level.put("boxLevel", i + 1);
            level.put("boxLevelEnergy", BOX_LEVEL_ENERGY[i]);
            level.put("curEnergy", Math.min(energy, BOX_LEVEL_ENERGY[i]));
            level.put("content", "[{\"goodsValue\":\"" + BOX_LEVEL_ENERGY[i] / 10
                    + "\",\"goodsUrl\":\"\",\"goodsNum\":\"1\"}]");
            levels.add(level);
        }
        return levels;
    }

    /**
     * Told by sendGift: the gift's value fills the room's gem box. The room's people see the level
     * it fills now (BoxLevleMessage 3106), and each level that this gift fills opens for them
     * (BoxResultDetailMsg 3015002, boxLevel from 0): each of them is awarded its gold (goodsType 1,
     * the level's goodsValue).
     */
    static void boxFilled(BackendServer server, String roomId, int value) {
        int before = boxEnergy.getOrDefault(roomId, 0);
        int energy = boxEnergy.merge(roomId, value, Integer::sum);
        List<Map<String, Object>> levels = boxLevels(energy);
        Map<String, Object> level = levels.get((Integer) levels.get(0).get("curBoxLevel"));
        level.put("roomId", roomId);
        push(server, roomId, 3106, level, null);
        for (int i = 0; i < BOX_LEVEL_ENERGY.length; i++) {
            if (before < BOX_LEVEL_ENERGY[i] && energy >= BOX_LEVEL_ENERGY[i]) {
                List<Map<String, Object>> awarded = new ArrayList<>();
                for (String userId : VoiceRoomEndpoints.membersOf(server, roomId)) {
                    BackendState.User user = server.state.users.get(userId);
                    server.state.addGold(user, BOX_LEVEL_ENERGY[i] / 10);
                    Map<String, Object> award = new HashMap<>();
                    award.put("appId", user.appId);
                    award.put("userId", user.userId);
                    award.put("headImg", user.headImg);
                    award.put("nickname", user.nickname);
                    award.put("goodsType", 1);
                    award.put("goodsValue", BOX_LEVEL_ENERGY[i] / 10);
                    award.put("goodsUrl", "");
                    awarded.add(award);
                }
                Map<String, Object> opened = new HashMap<>();
                opened.put("roomId", roomId);
                opened.put("boxLevel", i);
                opened.put("awardUsers", awarded);
                push(server, roomId, 3015002, opened, null);
            }
        }
    }

    /**
     * The seat box: recType 0 tells the seconds left until the user's box opens (its countdown
     * begins when they are first seen on a seat; an opened box answers 1, so the app shows it
     * ready a second later); recType 1 claims an opened box from a seat, gives its free call card
     * (JoinActivityCardBean goodsType, goodsNum) and begins the next countdown.
     */
    private static Map<String, Object> seatBox(BackendServer server, BackendServer.Call call) throws BackendServer.BackendError {
        BackendState.User user = call.requireUser();
        long now = System.currentTimeMillis();
        boolean seated = VoiceRoomEndpoints.seated(server, user.userId);
        if (seated) {
            seatBoxes.putIfAbsent(user.userId, now + SEAT_BOX_SECONDS * 1000L);
        }
        Long opens = seatBoxes.get(user.userId);
        Map<String, Object> card = new HashMap<>();
        String extra = call.string("extra");
        if (extra != null && extra.replace(" ", "").contains("\"recType\":1")) {
            if (!seated || opens > now) {
                throw new BackendServer.BackendError(SEAT_BOX_SHUT, "the box is not open");
            }
            user.freeCards++;
            card.put("goodsType", 30);
            card.put("goodsNum", 1);
            seatBoxes.put(user.userId, opens = now + SEAT_BOX_SECONDS * 1000L);
        }
        card.put("countDown", opens == null ? SEAT_BOX_SECONDS : Math.max(1, (opens - now + 999) / 1000));
        Map<String, Object> reply = new HashMap<>();
        reply.put("extra", new com.google.gson.Gson().toJson(card));
        return reply;
    }

    /** Told by sendGift: while the room's calculator counts, the room hears each seat's points (CalPointsMessage 2315). */
    static void giftCounted(BackendServer server, String roomId) {
        Long start = calculatorStarts.get(roomId);
        if (start != null) {
            Map<String, Object> push = new HashMap<>();
            push.put("roomId", roomId);
            push.put("users", VoiceRoomEndpoints.seatPoints(server, roomId, start));
            push(server, roomId, 2315, push, null);
        }
    }

    /** Switches the room's calculator off: the room hears it (2314, state 0) with the seated users' points. */
    private static void switchOff(BackendServer server, String roomId) {
        calculators.remove(roomId);
        Long start = calculatorStarts.remove(roomId);
        Map<String, Object> push = new HashMap<>();
        push.put("users", VoiceRoomEndpoints.seatPoints(server, roomId, start == null ? Long.MAX_VALUE : start));
        push.put("roomId", roomId);
        push.put("state", 0);
        push(server, roomId, 2314, push, null);
    }

    private static Map<String, Object> entry(int category, String chip, String rule) {
        Map<String, Object> game = new HashMap<>();
        game.put("category", category);
        game.put("chip", chip);
        game.put("rule", rule);
        return game;
    }

    /**
     * 3001 sends the chip's coins in maxJoin packets of random size (the sender pays them), and the
     * room's other people hear of it (LuckyCoinsInfo 3102, which opens their grab dialog); 3002
     * grabs one packet of the game, and once the last is grabbed the room's people get the winners
     * (LuckyCoinsResult 3103); the answer is LuckyCoinsInfo with the coins sent or grabbed.
     */
    private static Map<String, Object> updateCoins(BackendServer server, BackendServer.Call call) throws BackendServer.BackendError {
        BackendState.User user = call.requireUser();
        String roomId = requireRoom(call);
        CoinsGame game = coins.get(roomId);
        int amount;
        if ("3001".equals(call.string("eventType"))) {
            if (game != null && !game.packets.isEmpty()) {
                throw new BackendServer.BackendError(COINS_RUNNING, "lucky coins are running");
            }
            int chipId = number(call, "chipId");
            int count = number(call, "maxJoin");
            com.google.gson.JsonArray chips = com.google.gson.JsonParser.parseString(COINS_CHIPS).getAsJsonArray();
            amount = 0;
            for (com.google.gson.JsonElement chip : chips) {
                if (chip.getAsJsonObject().get("chipId").getAsInt() == chipId) {
                    amount = chip.getAsJsonObject().get("chipNum").getAsInt();
                }
            }
            if (amount < count || count < 1) {
                throw new BackendServer.BackendError(400, "no such chip or too many packets");
            }
            if (user.gold < amount) {
                throw new BackendServer.BackendError(COINS_NO_GOLD, "not enough gold");
            }
            server.state.addGold(user, -amount);
            game = new CoinsGame();
            game.gameId = nextCoinsId++;
            game.roomId = roomId;
            game.sender = user;
            game.amount = amount;
            // count - 1 random cuts of the amount, each packet one coin at least
            List<Integer> cuts = new ArrayList<>();
            Random random = new Random();
            while (cuts.size() < count - 1) {
                int cut = 1 + random.nextInt(amount - 1);
                if (!cuts.contains(cut)) {
                    cuts.add(cut);
                }
            }
            Collections.sort(cuts);
            cuts.add(amount);
            for (int i = 0, last = 0; i < cuts.size(); last = cuts.get(i++)) {
                game.packets.add(cuts.get(i) - last);
            }
            coins.put(roomId, game);
        } else if ("3002".equals(call.string("eventType"))) {
            if (game == null || game.gameId != number(call, "gameId")) {
                throw new BackendServer.BackendError(404, "no such lucky coins game");
            }
            if (game.grabbed.containsKey(user.userId)) {
                throw new BackendServer.BackendError(COINS_TAKEN_BEFORE, "a packet was grabbed before");
            }
            if (game.packets.isEmpty()) {
                throw new BackendServer.BackendError(COINS_ALL_TAKEN, "every packet is taken");
            }
            amount = game.packets.remove(0);
            game.grabbed.put(user.userId, amount);
            server.state.addGold(user, amount);
        } else {
            throw new BackendServer.BackendError(400, "unknown eventType");
        }
        Map<String, Object> info = new HashMap<>();
        info.put("redPacketAmount", amount);
        info.put("nickname", game.sender.nickname);
        info.put("appId", game.sender.appId);
        info.put("userId", game.sender.userId);
        info.put("headImg", game.sender.headImg);
        info.put("roomId", roomId);
        info.put("gameId", game.gameId);
        if ("3001".equals(call.string("eventType"))) {
            push(server, roomId, 3102, info, user.userId);
        } else if (game.packets.isEmpty()) {
            // the last packet grabbed: the room's people see who grabbed how much (LuckyCoinsResult 3103)
            List<Map<String, Object>> winners = new ArrayList<>();
            for (Map.Entry<String, Integer> grab : game.grabbed.entrySet()) {
                BackendState.User winner = server.state.users.get(grab.getKey());
                Map<String, Object> packet = new HashMap<>();
                packet.put("appId", winner.appId);
                packet.put("userId", winner.userId);
                packet.put("headImg", winner.headImg);
                packet.put("nickName", winner.nickname);
                packet.put("coin", grab.getValue());
                winners.add(packet);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("nickName", game.sender.nickname);
            result.put("roomId", Long.parseLong(roomId));
            result.put("redPackets", winners);
            push(server, roomId, 3103, result, null);
        }
        return info;
    }

    /** Sends a socket message to the room's people (but the one left out) who are connected. */
    private static void push(BackendServer server, String roomId, int msgType, Map<String, Object> content, String leftOut) {
        if (server.state.socket == null) {
            return;
        }
        String json = new com.google.gson.Gson().toJson(content);
        for (String userId : VoiceRoomEndpoints.membersOf(server, roomId)) {
            try {
                if (!userId.equals(leftOut)) {
                    server.state.socket.push(userId, msgType, json, false);
                }
            } catch (java.io.IOException gone) {
                // The user's connection dropped; the message is lost, as it would be.
            }
        }
    }

    /** The whole number sent under key, -1 when there is none. */
    private static int number(BackendServer.Call call, String key) {
        try {
            return (int) Double.parseDouble(call.string(key));
        } catch (RuntimeException absent) {
            return -1;
        }
    }

    private static String requireRoom(BackendServer.Call call) throws BackendServer.BackendError {
        String roomId = call.string("roomId");
        if (roomId == null || roomId.isEmpty()) {
            throw new BackendServer.BackendError(400, "roomId is empty");
        }
        return roomId;
    }
}
