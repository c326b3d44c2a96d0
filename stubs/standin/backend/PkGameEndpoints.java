/*
 * Stand-in for the app's backend (see BackendServer): the endpoints of the one-to-one PK battle
 * (createPkGame, vote, queryPkInfo and queryPersonalPkTimeOption of module vivalive-activity), the
 * game PK (listGamePkConfig, createGamePk, queryGamePkInfo), the weekly star (queryLevelInfo) and
 * the room targets (queryTargetInfo). A battle's start (3107), each vote (3108) and, once its time is
 * up, its result (3109) go to the people in its room over the socket stand-in (BackendState.socket).
 * A game PK's start (3015009) and, at its end time, its end (3015010) go to the people in its room.
 * The room-vs-room PK lives in RoomHomeEndpoints; queryPkInfo
 * is shared by name, so the activity module's calls are answered here and the others handed on.
 * Battles, game PKs, star experience and target progress are kept in memory.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

public final class PkGameEndpoints {

    /** Error codes the battle screens act on: a battle already runs in the room; the battle has ended. */
    public static final int PK_IN_PROGRESS = 3015064;
    public static final int PK_ENDED = 3015067;
    public static final int GAME_PK_IN_PROGRESS = 3015070;

    /** A one-to-one battle: channel 0 counts votes, 1 gems, 3 winner takes the loser's income. */
    public static final class Battle {
        public int pkId;
        public String roomId;
        public String creatorUserId;
        public int channel;
        public long startTime;
        public long expireTime;
        public final List<String> userIds = new ArrayList<>();
        /** Polls by the two users' ids, and each voter's choice by voter id. */
        public final Map<String, Integer> polls = new HashMap<>();
        public final Map<String, String> votes = new LinkedHashMap<>();
    }

    /** A game PK of a room; profit by player id. */
    public static final class GamePk {
        public String pkId;
        public String roomId;
        public int gameCategory;
        public int pkRule;
        public long expireTime;
        public final Map<String, Integer> profit = new LinkedHashMap<>();
    }

    private static final Map<BackendServer, PkGameEndpoints> BY_SERVER = new WeakHashMap<>();

    /** The battle lengths (seconds) a room may pick, and the game PK's games, rules and lengths. */
    public final List<Long> battleTimeOptions = new ArrayList<>(Arrays.asList(60L, 180L, 300L));
    public final Map<Integer, String> games = new LinkedHashMap<>();
    public final Map<Integer, String> pkRules = new LinkedHashMap<>();
    public final List<Integer> gamePkTimes = new ArrayList<>(Arrays.asList(300, 600, 900));
    public final Map<Integer, Battle> battles = new HashMap<>();
    public final Map<String, GamePk> gamePks = new HashMap<>();
    /** Weekly star gift experience by user id (the gifts they received), and the weekly targets' gift experience by room id (the gifts sent in it). */
    public final Map<String, Integer> starExp = new HashMap<>();
    public final Map<String, Integer> targetGiftExp = new HashMap<>();
    /** The days (counted as today() counts them) on which gifts were sent in each room: the targets' valid days. */
    public final Map<String, java.util.Set<Long>> targetGiftDays = new HashMap<>();
    /** Experience of each half-star stage of the weekly star, and of the weekly targets' cards. */
    public final int starStageExp = 1000;
    public final int[] targetGiftLimits = {5000, 20000, 50000};
    /** Looks each second whether a running battle's time is up. */
    private final Timer clock = new Timer("pk-battles", true);
    private int nextBattleId = 1;
    private int nextGamePkId = 1;

    private PkGameEndpoints() {
        games.put(1, "Lucky wheel");
        games.put(2, "Greedy");
        games.put(98, "Gifts");
        pkRules.put(0, "Most coins won");
        pkRules.put(1, "Most rounds played");
    }

    public static PkGameEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer server) {
        PkGameEndpoints pk = new PkGameEndpoints();
        BY_SERVER.put(server, pk);
        BackendServer.Endpoint roomPkInfo = server.endpoint("queryPkInfo");
        BackendServer.Endpoint roomPkSupporters = server.endpoint("queryPkSupporters");
        server.register("queryPersonalPkTimeOption", call -> {
            call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long t : pk.battleTimeOptions) {
                Map<String, Object> option = new HashMap<>();
                option.put("timeOption", t);
                option.put("isCheck", false);
                list.add(option);
            }
            return list;
        });
        server.register("createPkGame", call -> {
            BackendState.User user = call.requireUser();
            String roomId = call.string("roomId");
            if (roomId == null || roomId.isEmpty()) {
                throw new BackendServer.BackendError(400, "no room");
            }
            if (pk.runningBattle(roomId) != null) {
                throw new BackendServer.BackendError(PK_IN_PROGRESS, "a PK is in progress");
            }
            JsonElement users = call.business.get("users");
            long duration = number(call, "durationTime", -1);
            if (users == null || !users.isJsonArray() || users.getAsJsonArray().size() != 2
                    || !pk.battleTimeOptions.contains(duration)) {
                throw new BackendServer.BackendError(400, "two users and a time option are needed");
            }
            Battle battle = new Battle();
            for (JsonElement e : users.getAsJsonArray()) {
                JsonElement id = e.getAsJsonObject().get("userId");
                if (id == null || id.isJsonNull() || battle.userIds.contains(id.getAsString())) {
                    throw new BackendServer.BackendError(400, "two different users are needed");
                }
                battle.userIds.add(id.getAsString());
                battle.polls.put(id.getAsString(), 0);
            }
            battle.pkId = pk.nextBattleId++;
            battle.roomId = roomId;
            battle.creatorUserId = user.userId;
            battle.channel = (int) number(call, "channel", 0);
            battle.startTime = System.currentTimeMillis();
            battle.expireTime = battle.startTime + duration * 1000;
            pk.battles.put(battle.pkId, battle);
            pk.push(server, battle, 3107);
            pk.clock.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (server.state) {
                        if (System.currentTimeMillis() >= battle.expireTime) {
                            cancel();
                            pk.push(server, battle, 3109);
                        }
                    }
                }
            }, 1000, 1000);
            return pk.battleInfo(server, battle, user, 0);
        });
        // One vote a user and battle, for one of its two users, while it runs.
        server.register("vote", call -> {
            BackendState.User user = call.requireUser();
            Battle battle = pk.battles.get((int) number(call, "pkId", -1));
            if (battle == null) {
                throw new BackendServer.BackendError(404, "no such PK");
            }
            if (System.currentTimeMillis() >= battle.expireTime) {
                throw new BackendServer.BackendError(PK_ENDED, "the PK has ended");
            }
            JsonElement target = call.business.get("targetUser");
            JsonElement targetId = target != null && target.isJsonObject() ? target.getAsJsonObject().get("userId") : null;
            if (targetId == null || targetId.isJsonNull() || !battle.userIds.contains(targetId.getAsString())) {
                throw new BackendServer.BackendError(400, "not a user of this PK");
            }
            if (battle.votes.containsKey(user.userId)) {
                throw new BackendServer.BackendError(409, "already voted");
            }
            battle.votes.put(user.userId, targetId.getAsString());
            battle.polls.merge(targetId.getAsString(), 1, Integer::sum);
            pk.push(server, battle, 3108);
            return pk.battleInfo(server, battle, user, 0);
        });
        // The battle of the room (running, or its result once the time is up); the voice room's PK otherwise.
        server.register("queryPkInfo", call -> {
            if (!"vivalive-activity".equals(call.module)) {
                return roomPkInfo.handle(call);
            }
            BackendState.User user = call.requireUser();
            Battle battle = pk.latestBattle(call.string("roomId"));
            if (battle == null) {
                return null;
            }
            return pk.battleInfo(server, battle, user, System.currentTimeMillis() >= battle.expireTime ? 3109 : 0);
        });
        // The supporters of one user of a battle (module vivalive-activity): each viewer who voted for
        // that user, one poll a vote, in the order of voting; the voice room's PK otherwise.
        server.register("queryPkSupporters", call -> {
            if (!"vivalive-activity".equals(call.module)) {
                return roomPkSupporters.handle(call);
            }
            BackendState.User caller = call.requireUser();
            Battle battle = pk.battles.get((int) number(call, "pkId", -1));
            String pkUserId = call.string("pkUserId");
            if (battle == null || !battle.userIds.contains(pkUserId)) {
                throw new BackendServer.BackendError(404, "no such PK user");
            }
            List<Map<String, Object>> supporters = new ArrayList<>();
            Map<String, Object> self = null;
            for (String voterId : pk.votersOf(battle, pkUserId)) {
                BackendState.User u = server.state.users.get(voterId);
                Map<String, Object> row = new HashMap<>();
                row.put("userId", voterId);
                row.put("appId", u == null ? "" : u.appId);
                row.put("nickname", u == null ? "" : u.nickname);
                row.put("headImg", u == null ? "" : u.headImg);
                row.put("poll", 1);
                row.put("rank", supporters.size() + 1);
                supporters.add(row);
                if (voterId.equals(caller.userId)) {
                    self = row;
                }
            }
            Map<String, Object> details = new HashMap<>();
            details.put("supporters", supporters);
            details.put("self", self);
            return details;
        });
        server.register("listGamePkConfig", call -> {
            call.requireUser();
            List<Map<String, Object>> gameList = new ArrayList<>();
            for (Map.Entry<Integer, String> g : pk.games.entrySet()) {
                Map<String, Object> game = new HashMap<>();
                game.put("gameCategory", g.getKey());
                game.put("gameTitle", g.getValue());
                game.put("gameUrl", "");
                gameList.add(game);
            }
            List<Map<String, Object>> ruleList = new ArrayList<>();
            for (Map.Entry<Integer, String> r : pk.pkRules.entrySet()) {
                Map<String, Object> rule = new HashMap<>();
                rule.put("pkRule", r.getKey());
                rule.put("desc", r.getValue());
                ruleList.add(rule);
            }
            Map<String, Object> config = new HashMap<>();
            config.put("gameConfigList", gameList);
            config.put("pkRuleList", ruleList);
            config.put("pkTimeList", pk.gamePkTimes);
            return config;
        });
        server.register("createGamePk", call -> {
            call.requireUser();
            String roomId = call.string("roomId");
            int category = (int) number(call, "gameCategory", -1);
            int rule = (int) number(call, "pkRule", -1);
            int duration = (int) number(call, "durationTime", -1);
            if (roomId == null || !pk.games.containsKey(category) || !pk.pkRules.containsKey(rule)
                    || !pk.gamePkTimes.contains(duration)) {
                throw new BackendServer.BackendError(400, "a room, game, rule and time are needed");
            }
            GamePk running = pk.gamePks.get(roomId);
            if (running != null && System.currentTimeMillis() < running.expireTime) {
                throw new BackendServer.BackendError(GAME_PK_IN_PROGRESS, "a game PK is in progress");
            }
            GamePk game = new GamePk();
            game.pkId = String.valueOf(pk.nextGamePkId++);
            game.roomId = roomId;
            game.gameCategory = category;
            game.pkRule = rule;
            game.expireTime = System.currentTimeMillis() + duration * 1000L;
            pk.gamePks.put(roomId, game);
            // The room's people see its panel (GamePKStartMsg 3015009), and at its end time, on the
            // stand-in's clock, its ranking (GamePKEndMsg 3015010).
            for (String member : VoiceRoomEndpoints.membersOf(server, roomId)) {
                server.state.tell(member, 3015009, pk.gamePkInfo(server, game));
            }
            pk.clock.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (server.state) {
                        if (System.currentTimeMillis() >= game.expireTime) {
                            cancel();
                            for (String member : VoiceRoomEndpoints.membersOf(server, roomId)) {
                                server.state.tell(member, 3015010, pk.gamePkInfo(server, game));
                            }
                        }
                    }
                }
            }, 1000, 1000);
            return pk.gamePkInfo(server, game);
        });
        // The room's game PK: the one named by pkId (its ranking, after its end too), else the
        // room's running one (the panel of a user entering the room); null when there is none.
        server.register("queryGamePkInfo", call -> {
            call.requireUser();
            GamePk game = pk.gamePks.get(call.string("roomId"));
            String pkId = call.string("pkId");
            if (game == null || (pkId != null ? !pkId.equals(game.pkId) : System.currentTimeMillis() >= game.expireTime)) {
                return null;
            }
            return pk.gamePkInfo(server, game);
        });
        // The weekly star of the target user (none given: the caller, who owns the room they entered
        // by its id alone): half-star stages of starStageExp each, up to 10.
        server.register("queryLevelInfo", call -> {
            BackendState.User caller = call.requireUser();
            String targetUserId = call.string("targetUserId");
            BackendState.User target = targetUserId == null || targetUserId.isEmpty() ? caller : server.state.users.get(targetUserId);
            if (target == null) {
                throw new BackendServer.BackendError(404, "user not found");
            }
            int exp = pk.starExp.getOrDefault(target.userId, 0);
            int stage = Math.min(10, exp / pk.starStageExp);
            Map<String, Object> info = new HashMap<>();
            info.put("curLevel4Real", stage);
            info.put("curStageLevel4Real", stage);
            info.put("lastStageLevel4Real", Math.max(0, stage - 1));
            info.put("curStageExp", stage == 10 ? pk.starStageExp : exp % pk.starStageExp);
            info.put("curStageExpLimit", pk.starStageExp);
            info.put("bonus", stage * 100);
            info.put("restTimeMills", msUntilWeekEnd());
            info.put("headImg", target.headImg);
            info.put("nickname", target.nickname);
            List<Map<String, Object>> cards = new ArrayList<>();
            // One card a half-star stage (the star page shows cards pos * 2 and pos * 2 + 1 for star pos).
            for (int i = 1; i <= 10; i++) {
                Map<String, Object> card = new HashMap<>();
                card.put("state", stage >= i ? 1 : 0);
                card.put("bonus", i * 100);
                card.put("giftExp", Math.min(exp, i * pk.starStageExp));
                card.put("giftExpLimit", i * pk.starStageExp);
                cards.add(card);
            }
            info.put("cards", cards);
            return info;
        });
        // The weekly targets of the room (type 0, its gift experience) and of its owner (type 1,
        // minutes on mic as well), one card a stage; a stage is done (state 1) when reached. Valid days:
        // the days of this week on which gifts were sent in the room, out of the week's 7.
        server.register("queryTargetInfo", call -> {
            call.requireUser();
            String roomId = call.string("roomId");
            if (roomId == null || roomId.isEmpty()) {
                throw new BackendServer.BackendError(400, "no room");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            long today = today();
            long monday = today - Math.floorMod(today - 4, 7);
            long validDays = pk.targetGiftDays.getOrDefault(roomId, java.util.Collections.emptySet()).stream().filter(d -> d >= monday).count();
            for (int type = 0; type <= 1; type++) {
                int exp = pk.targetGiftExp.getOrDefault(roomId, 0);
                long mic = VoiceRoomEndpoints.micSecondsOf(server, roomId);
                List<Map<String, Object>> cards = new ArrayList<>();
                for (int limit : pk.targetGiftLimits) {
                    Map<String, Object> card = new HashMap<>();
                    card.put("state", exp >= limit ? 1 : 0);
                    card.put("giftCurExp", Math.min(exp, limit));
                    card.put("giftExpLimit", limit);
                    card.put("validDays", validDays);
                    card.put("validDaysLimit", 7);
                    card.put("onMicWeeklyDuration", mic);
                    card.put("onMicWeeklyDurationLimit", 600L * 60);
                    card.put("reward", String.valueOf(limit / 10));
                    card.put("rewardType", type);
                    cards.add(card);
                }
                Map<String, Object> target = new HashMap<>();
                target.put("type", type);
                target.put("state", 1);
                target.put("restTimeMills", msUntilWeekEnd());
                target.put("cards", cards);
                list.add(target);
            }
            return list;
        });
    }

    /** Told by a gift sent in a room: the room's targets, the receiver's star, and the sender's profit in a running gifts game PK (98). */
    void giftSent(String roomId, String senderId, String receiverId, long cost) {
        targetGiftExp.merge(roomId, (int) cost, Integer::sum);
        targetGiftDays.computeIfAbsent(roomId, r -> new java.util.HashSet<>()).add(today());
        starExp.merge(receiverId, (int) cost, Integer::sum);
        GamePk game = runningGamePk(roomId, 98);
        if (game != null) {
            game.profit.merge(senderId, (int) cost, Integer::sum);
        }
    }

    /** A room owner's star after a gift, as queryLevelInfo counts it (AnchorHonorExpChange 103041020). */
    Map<String, Object> starChange(String roomId, String ownerId) {
        int exp = starExp.getOrDefault(ownerId, 0);
        int stage = Math.min(10, exp / starStageExp);
        Map<String, Object> change = new HashMap<>();
        change.put("roomId", roomId);
        change.put("curStageLevel", stage);
        change.put("curStageLevel4Real", stage);
        change.put("curStageExp", stage == 10 ? starStageExp : exp % starStageExp);
        change.put("expLimit", starStageExp);
        return change;
    }

    /** Told by a lucky wheel drawn in a room: in a running wheel game PK (1) the winner wins the chips (rule 0), or each player has played a round (rule 1). */
    void wheelDrawn(String roomId, List<BackendState.User> players, BackendState.User winner, int chips) {
        GamePk game = runningGamePk(roomId, 1);
        if (game != null) {
            for (BackendState.User player : players) {
                int won = game.pkRule == 1 ? 1 : player == winner ? chips : 0;
                game.profit.merge(player.userId, won, Integer::sum);
            }
        }
    }

    private GamePk runningGamePk(String roomId, int gameCategory) {
        GamePk game = gamePks.get(roomId);
        return game != null && game.gameCategory == gameCategory && System.currentTimeMillis() < game.expireTime ? game : null;
    }

    /** Sends the battle, as each of the people in its room sees it, to them over the socket stand-in. */
    private void push(BackendServer server, Battle battle, int msgType) {
        if (server.state.socket == null) {
            return;
        }
        for (String userId : VoiceRoomEndpoints.membersOf(server, battle.roomId)) {
            String info = new Gson().toJson(battleInfo(server, battle, server.state.users.get(userId), msgType));
            try {
                server.state.socket.push(userId, msgType, info, false);
            } catch (IOException gone) {
                // The viewer's connection dropped; the message is lost, as it would be.
            }
        }
    }

    /** The viewers who voted for this user of the battle, in the order of voting. */
    private List<String> votersOf(Battle battle, String userId) {
        List<String> voters = new ArrayList<>();
        for (Map.Entry<String, String> vote : battle.votes.entrySet()) {
            if (vote.getValue().equals(userId)) {
                voters.add(vote.getKey());
            }
        }
        return voters;
    }

    private Battle runningBattle(String roomId) {
        Battle battle = latestBattle(roomId);
        return battle != null && System.currentTimeMillis() < battle.expireTime ? battle : null;
    }

    private Battle latestBattle(String roomId) {
        Battle latest = null;
        for (Battle b : battles.values()) {
            if (b.roomId.equals(roomId) && (latest == null || b.pkId > latest.pkId)) {
                latest = b;
            }
        }
        return latest;
    }

    /** A battle as PkInfoMessage reads it; once ended (msgType 3109) each user's state is 1 win, 2 loss, 3 draw. */
    private Map<String, Object> battleInfo(BackendServer server, Battle b, BackendState.User caller, int msgType) {
        boolean ended = System.currentTimeMillis() >= b.expireTime;
        Map<String, Object> info = new HashMap<>();
        info.put("pkId", b.pkId);
        info.put("roomId", Integer.parseInt(b.roomId));
        info.put("channel", b.channel);
        info.put("creatorUserId", b.creatorUserId);
        BackendState.User creator = server.state.users.get(b.creatorUserId);
        info.put("creatorNickname", creator == null ? "" : creator.nickname);
        info.put("startTime", b.startTime);
        info.put("expireTime", b.expireTime);
        info.put("remainTime", (int) Math.max(0, (b.expireTime - System.currentTimeMillis() + 999) / 1000));
        info.put("state", ended ? 1 : 0);
        info.put("msgType", msgType);
        String voted = b.votes.get(caller.userId);
        if (voted != null) {
            Map<String, Object> voter = new HashMap<>();
            voter.put("userId", voted);
            voter.put("appId", caller.appId);
            info.put("voter", voter);
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            String id = b.userIds.get(i);
            BackendState.User u = server.state.users.get(id);
            int poll = b.polls.get(id);
            int other = b.polls.get(b.userIds.get(1 - i));
            Map<String, Object> user = new HashMap<>();
            user.put("userId", id);
            user.put("appId", u == null ? "" : u.appId);
            user.put("nickname", u == null ? "" : u.nickname);
            user.put("headImg", u == null ? "" : u.headImg);
            user.put("poll", poll);
            user.put("state", !ended ? 0 : poll > other ? 1 : poll < other ? 2 : 3);
            List<Map<String, Object>> supporters = new ArrayList<>();
            for (String voterId : votersOf(b, id)) {
                BackendState.User voter = server.state.users.get(voterId);
                supporters.add(Map.of("headImg", voter == null ? "" : voter.headImg));
            }
            user.put("supporters", supporters);
            users.add(user);
        }
        info.put("users", users);
        return info;
    }

    /** A game PK as GamePkInfo (and the pushes' GamePKStartMsg, GamePKEndMsg) reads it: countDown is the ms left, the rank list by profit. */
    private Map<String, Object> gamePkInfo(BackendServer server, GamePk game) {
        Map<String, Object> info = new HashMap<>();
        info.put("pkId", game.pkId);
        info.put("roomId", game.roomId);
        info.put("gameCategory", game.gameCategory);
        info.put("gameTitle", games.get(game.gameCategory));
        info.put("gameUrl", "");
        info.put("countDown", Math.max(0L, game.expireTime - System.currentTimeMillis()));
        List<Map.Entry<String, Integer>> profits = new ArrayList<>(game.profit.entrySet());
        profits.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> rank = new ArrayList<>();
        for (Map.Entry<String, Integer> e : profits) {
            BackendState.User u = server.state.users.get(e.getKey());
            Map<String, Object> row = new HashMap<>();
            row.put("userId", e.getKey());
            row.put("appId", u == null ? "" : u.appId);
            row.put("nickname", u == null ? "" : u.nickname);
            row.put("headImg", u == null ? "" : u.headImg);
            row.put("profitNum", e.getValue());
            rank.add(row);
        }
        info.put("rankList", rank);
        return info;
    }

    /** Today as days since 1970-01-01 (a Thursday) on the week's clock, GMT+08:00. */
    private static long today() {
        long now = System.currentTimeMillis();
        return Math.floorDiv(now + TimeZone.getTimeZone("GMT+08:00").getOffset(now), 24L * 3600 * 1000);
    }

    /** Milliseconds until Monday 00:00 GMT+8, when the weekly star and targets start again. */
    static long msUntilWeekEnd() {
        long week = 7L * 24 * 3600 * 1000;
        long now = System.currentTimeMillis() + TimeZone.getTimeZone("GMT+08:00").getOffset(System.currentTimeMillis());
        // 1970-01-01 was a Thursday: Monday 00:00 falls 4 days into each epoch week.
        long sinceMonday = Math.floorMod(now - 4L * 24 * 3600 * 1000, week);
        return week - sinceMonday;
    }

    private static long number(BackendServer.Call call, String key, long fallback) {
        JsonObject business = call.business;
        JsonElement e = business.get(key);
        if (e != null && !e.isJsonNull()) {
            try {
                return e.getAsLong();
            } catch (RuntimeException notNumber) {
                return fallback;
            }
        }
        return fallback;
    }
}
