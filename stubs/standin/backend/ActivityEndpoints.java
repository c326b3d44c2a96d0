/*
 * Stand-in for the app's backend (see BackendServer): the room activities' endpoints that the
 * calculator, the gem box and the game list call (com/app/activitylib, issue 11). State in memory.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityEndpoints {

    /** Durations offered by the room calculator, in seconds (the app adds the one without end). */
    public static final long[] CAL_TIMES = {300, 600, 900, 1800, 3600};
    /** Energy that each gem box level needs. */
    static final int[] BOX_LEVEL_ENERGY = {1000, 5000, 20000};

    /** Per room: the calculator's end time (0 = counting without end), absent when switched off. */
    public static final Map<String, Long> calculators = new HashMap<>();
    /** Per room: the gem box energy gathered from gifts. */
    static final Map<String, Integer> boxEnergy = new HashMap<>();
    /** Game entries of the room activity menu (ActivityBean). */
    public static final List<Map<String, Object>> games = new ArrayList<>();

    private ActivityEndpoints() {}

    static void register(BackendServer server) {
        // a new server starts from nothing
        calculators.clear();
        boxEnergy.clear();
        games.clear();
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
        // state 1 switches the room's calculator on for counterTime seconds (0: without end), 0 off.
        server.register("updateSwitch", call -> {
            call.requireUser();
            String roomId = requireRoom(call);
            String state = call.string("state");
            if ("1".equals(state)) {
                String counterTime = call.string("counterTime");
                long seconds = counterTime == null ? 0 : Long.parseLong(counterTime);
                calculators.put(roomId, seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000);
            } else if ("0".equals(state)) {
                calculators.remove(roomId);
            } else {
                throw new BackendServer.BackendError(400, "state must be 0 or 1");
            }
            return new HashMap<>();
        });
        // Every level of the room's box; curBoxLevel is the first level whose energy is not reached.
        server.register("queryBoxInfo", call -> {
            String roomId = requireRoom(call);
            int energy = boxEnergy.getOrDefault(roomId, 0);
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
        });
        server.register("queryActivityList", call -> {
            call.requireUser();
            return games;
        });
    }

    private static String requireRoom(BackendServer.Call call) throws BackendServer.BackendError {
        String roomId = call.string("roomId");
        if (roomId == null || roomId.isEmpty()) {
            throw new BackendServer.BackendError(400, "roomId is empty");
        }
        return roomId;
    }
}
