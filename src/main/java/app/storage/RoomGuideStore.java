/*
 * Keeps key-value settings and a per-room guide list in the default MMKV instance. Every storage
 * accessor first calls importSharePreferences, which copies the "share_data" SharedPreferences
 * into MMKV once, tracked by a persisted flag and by the cached MmkvStore.sharePrefImported. The
 * guide list is stored as Gson JSON under a single key. recordRoomGuide and removeRoomGuide each
 * parse that JSON, change the list in memory, and write the whole list back. The methods ending in
 * App use AppContextHolder.appContext instead of a context passed by the caller.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dordeno.vivashow.library.commonutils.RoomUnJoinGuideBean;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.logproducer.AppContextHolder;
import kotlinx.coroutines.SessionAndViewUtils;

public final class RoomGuideStore {

    public static void importSharePreferences(final Context appCxt) {
        // Locking on MmkvStore.class makes threads wait their turn, so the copy runs only once
        // even when several threads call at the same moment; later calls still take the lock but
        // only read the cached flag.
        synchronized (MmkvStore.class) {
            // A null cache means this process has not checked yet, so the persisted
            // "hasImportSharePreference" flag is read once and cached.
            final boolean bImported = (MmkvStore.sharePrefImported != null) ? MmkvStore.sharePrefImported
                    : (MmkvStore.sharePrefImported = MMKV.defaultMMKV().getBoolean("hasImportSharePreference", false));
            if (!bImported) {
                SessionAndViewUtils.logDebug("importFromSharePreference info: ======== start import");
                int importSize = 0;
                // 读取以确保 CommonConstants 已初始化
                int defaultValue = CommonConstants.defaultInt;
                // Copies every entry of the private "share_data" file; an empty or missing file
                // still marks the import as done.
                final Map<String, ?> maps = appCxt.getSharedPreferences("share_data", Context.MODE_PRIVATE).getAll();
                if (maps != null && maps.size() > 0) {
                    // importSize is the size of the whole map, so entries skipped below for a null
                    // key or value are still counted.
                    importSize = maps.size();
                    for (final Map.Entry<String, ?> entry : maps.entrySet()) {
                        final String k = entry.getKey();
                        final Object v = entry.getValue();
                        if (k == null || v == null) {
                            continue;
                        }
                        // Each value goes to the MMKV setter for its own type, so a Long stays a
                        // long and a Set is stored as a string set; any other type is only logged
                        // and not copied.
                        if (v instanceof Boolean) {
                            MmkvStore.putBoolean(k, (Boolean) v);
                        } else if (v instanceof Integer) {
                            MmkvStore.putInt(k, (int) v);
                        } else if (v instanceof Long) {
                            MMKV.defaultMMKV().putLong(k, (long) v);
                        } else if (v instanceof Float) {
                            MMKV.defaultMMKV().putFloat(k, (float) v);
                        } else if (v instanceof String) {
                            MmkvStore.putString(k, (String) v);
                        } else if (v instanceof Set) {
                            MMKV.defaultMMKV().putStringSet(k, (Set<String>) v);
                        } else {
                            SessionAndViewUtils.logDebug("importFromSharePreference ERROR: unknown type: " + v.getClass());
                        }
                    }
                }
                SessionAndViewUtils.logDebug("importFromSharePreference info: import size = " + importSize);
                // Both flags are set only after the loop, so an exception partway through leaves
                // them false and the whole import runs again on the next call.
                MmkvStore.sharePrefImported = true;
                MMKV.defaultMMKV().putBoolean("hasImportSharePreference", true);
                SessionAndViewUtils.logDebug("importFromSharePreference info: ======== end import");
            }
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        importSharePreferences(context);
        return MMKV.defaultMMKV().getBoolean(key, defValue);
    }

    /**
     * Uses false as the default and the application context, so the caller needs no context of its
     * own.
     */
    public static boolean getBooleanApp(String key) {
        importSharePreferences(AppContextHolder.appContext);
        return MMKV.defaultMMKV().getBoolean(key, false);
    }

    /**
     * Returns null when nothing is stored, because Gson parses the empty default string to null.
     */
    public static CopyOnWriteArrayList<RoomUnJoinGuideBean> getRoomGuideList(Context context) {
        String json = getString(context, ROOM_GUIDE_JOIN_KEY, "");
        return new Gson().fromJson(json, new RoomGuideReadListToken().getType());
    }

    public static int getInt(Context context, String key, int defValue) {
        importSharePreferences(context);
        return MMKV.defaultMMKV().getInt(key, defValue);
    }

    public static int getIntApp(String key, int defValue) {
        importSharePreferences(AppContextHolder.appContext);
        return MMKV.defaultMMKV().getInt(key, defValue);
    }

    /**
     * String reads go through MmkvStore, which uses the same default MMKV instance as the other
     * getters.
     */
    public static String getString(Context context, String key, String defValue) {
        importSharePreferences(context);
        return MmkvStore.getString(key, defValue);
    }

    public static String getStringApp(String key, String defValue) {
        importSharePreferences(AppContextHolder.appContext);
        return MmkvStore.getString(key, defValue);
    }

    /**
     * The list must be non-null. An empty roomId never matches, and stored beans with an empty
     * roomId are skipped, so two empty ids never count as equal.
     */
    public static boolean containsRoomId(CopyOnWriteArrayList<RoomUnJoinGuideBean> list, String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return false;
        }
        if (list.size() == 0) {
            return false;
        }
        for (RoomUnJoinGuideBean bean : list) {
            if (TextUtils.isEmpty(bean.roomId)) {
                continue;
            }
            if (roomId.equals(bean.roomId)) {
                return true;
            }
        }
        return false;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        importSharePreferences(context);
        MmkvStore.putBoolean(key, value);
    }

    public static void putInt(Context context, String key, int value) {
        importSharePreferences(context);
        MmkvStore.putInt(key, value);
    }

    public static void putIntApp(String key, int value) {
        importSharePreferences(AppContextHolder.appContext);
        MmkvStore.putInt(key, value);
    }

    public static void putString(Context context, String key, String value) {
        importSharePreferences(context);
        MmkvStore.putString(key, value);
    }

    public static void putStringApp(String key, String value) {
        importSharePreferences(AppContextHolder.appContext);
        MmkvStore.putString(key, value);
    }

    /**
     * Adds the bean if its room is not in the list yet. Otherwise it updates the stored bean for
     * that room by date and message, and then saves. Example: a stored message stamped yesterday
     * is restamped today with an empty message. A second call today stamps it again, and with type
     * 1 copies in the new message. A third call today returns without saving.
     */
    public static void recordRoomGuide(Context context, RoomUnJoinGuideBean roomUnJoinGuideBean, int type) {
        String stored = getString(context, ROOM_GUIDE_JOIN_KEY, "");
        // Gson returns null for an empty store, and that case starts a new list.
        CopyOnWriteArrayList list = new Gson().fromJson(stored, new RoomGuideAddListToken().getType());
        if (list == null) {
            list = new CopyOnWriteArrayList();
        }
        // Today's date is year/month/day text in the default time zone, compared as plain text
        // with the stored currentDate.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        if (!containsRoomId(list, roomUnJoinGuideBean.roomId)) {
            // A new room is stored exactly as passed in; its date and message are not touched
            // here.
            list.add(roomUnJoinGuideBean);
        } else {
            int index = 0;
            while (index < list.size()) {
                RoomUnJoinGuideBean existing = (RoomUnJoinGuideBean) list.get(index);
                if (roomUnJoinGuideBean.roomId.equals(existing.roomId)) {
                    if (TextUtils.isEmpty(existing.msg)) {
                        existing.setCurrentDate(today);
                        if (type == 1) {
                            existing.setMsg(roomUnJoinGuideBean.msg);
                        }
                    } else if (TextUtils.equals(today, existing.currentDate)) {
                        // Returns before anything is saved, so an entry whose message was set
                        // today is left unchanged.
                        return;
                    } else {
                        existing.setCurrentDate(today);
                        existing.setMsg("");
                    }
                }
                index++;
            }
        }
        // Writing always replaces the whole list under roomGuideJoin, and the full JSON is also
        // logged under the tag OkHttpResult.
        String json = new Gson().toJson(list);
        putString(context, ROOM_GUIDE_JOIN_KEY, json);
        Log.e("OkHttpResult", "roomGuideJoin =" + json);
    }

    /**
     * Removes every bean whose roomId equals roomId and writes the list back; if no list is
     * stored, nothing is written.
     */
    public static void removeRoomGuide(Context context, String roomId) {
        String stored = getString(context, ROOM_GUIDE_JOIN_KEY, "");
        CopyOnWriteArrayList list = new Gson().fromJson(stored, new RoomGuideRemoveListToken().getType());
        if (list == null) {
            return;
        }
        // Removing from the list during this loop works because a CopyOnWriteArrayList iterator
        // walks a snapshot, so every match is still visited.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            RoomUnJoinGuideBean roomUnJoinGuideBean = (RoomUnJoinGuideBean) iterator.next();
            if (roomUnJoinGuideBean.roomId.equals(roomId)) {
                list.remove(roomUnJoinGuideBean);
            }
        }
        putString(context, ROOM_GUIDE_JOIN_KEY, new Gson().toJson(list));
    }

    /**
     * The single MMKV key that holds the guide list JSON for reading, recording and removing.
     */
    private static final String ROOM_GUIDE_JOIN_KEY = "roomGuideJoin";
}
