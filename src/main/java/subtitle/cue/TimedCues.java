/*
 * Stores cues and cueTimes as parallel arrays, where cues[i] belongs to cueTimes[i]. The searches
 * need cueTimes sorted in ascending order and the same length as cues, and a Cue.EMPTY entry shows
 * no text.
 */
package subtitle.cue;

import util.Assertions;
import util.Util;

import java.util.Collections;
import java.util.List;

import text.Cue;
import text.Subtitle;

public final class TimedCues implements Subtitle {
    public final long[] cueTimes;
    public final Cue[] cues;

    public TimedCues(Cue[] cues, long[] cueTimes) {
        this.cues = cues;
        this.cueTimes = cueTimes;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(cueTimes, timeUs, false);
        // A result equal to the array length is reported as -1: with three times, index 3 becomes
        // -1.
        return ((index < cueTimes.length) ? index : -1);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        int index = Util.binarySearchFloor(cueTimes, timeUs, false);
        // An index of -1, or a slot holding Cue.EMPTY, gives an empty list.
        if (index == -1 || cues[index] == Cue.EMPTY) {
            return Collections.emptyList();
        }
        return Collections.singletonList(cues[index]);
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < cueTimes.length);
        return cueTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return cueTimes.length;
    }
}
