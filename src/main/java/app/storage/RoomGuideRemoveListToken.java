/*
 * Gson type token for the guide list, a CopyOnWriteArrayList of RoomUnJoinGuideBean, used when
 * removing entries.
 */
package app.storage;

import com.google.gson.reflect.TypeToken;
import com.dordeno.vivashow.library.commonutils.RoomUnJoinGuideBean;

import java.util.concurrent.CopyOnWriteArrayList;

class RoomGuideRemoveListToken extends
        TypeToken<CopyOnWriteArrayList<RoomUnJoinGuideBean>> {
    public RoomGuideRemoveListToken() {
    }
}
