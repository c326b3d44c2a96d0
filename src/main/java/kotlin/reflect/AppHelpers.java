package kotlin.reflect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dallavan.match.common.room.RoleAEntryRoomConfigBean;
import com.obnotro.app.room.room.rank.RoomContributionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * The program's JSON, display, network and sign helpers and some process-wide caches (not part of
 * kotlin.reflect).
 */
public final class AppHelpers {
    /** CRC-16 table, reflected polynomial 0x8408, for the socket frame check (AbsMessage). */
    public static final int[] CRC16_TABLE = new int[256];
    /** AB-test results loaded from "ABRESULT" (UserInfoBean.isRoleA/isRoleB). */
    public static Map<String, Integer> abTestResults;
    /** Parsed role-A room-entry config, shared by RoomManager and the role-A dialogs. */
    public static RoleAEntryRoomConfigBean roleAEntryRoomConfig;
    /** Free-card config loaded once (JoinBecomeFansDialog): loaded flag, mix and link lists. */
    public static boolean freeCardConfigLoaded;
    public static List<String> freeCardMixFree;
    public static List<String> freeCardLinkFree;

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
            CRC16_TABLE[i] = crc;
        }
    }

    /** dp to px. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Left in place of a stripped debug log. */
    public static void strippedDebugLog() {
    }

    public static String toJson(Object src) {
        return new Gson().toJson(src);
    }

    /** Parses JSON text, or converts another object through JSON. */
    public static <T> T fromJson(Object src, Class<T> cls) {
        Gson gson = new Gson();
        return src instanceof String || src == null ? gson.fromJson((String) src, cls) : gson.fromJson(gson.toJson(src), cls);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> listFromJson(String json, Class<T> cls) {
        return (List<T>) new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Fills each %s in turn; extra arguments are appended in square brackets. */
    public static String lenientFormat(String template, Object... args) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int i = 0;
        for (; args != null && i < args.length; i++) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            sb.append(template, start, at).append(args[i]);
            start = at + 2;
        }
        sb.append(template.substring(start));
        if (args != null && i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /** Request sign: MD5 of the text, lower-case hex. */
    public static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Purchase sign, the same hash as md5Hex. */
    public static String y0(String text) {
        return md5Hex(text);
    }

    /** Above a million or a thousand, floored to one decimal with M or k: 1500 gives "1.5k". */
    public static String formatCount(long value) {
        return RoomContributionBean.convertScore(value);
    }

    /** Hides the soft keyboard of the edit box. */
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isNonEmptyDigits(String s) {
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    /** Folder of downloaded gift effects (where ResourceDownloader stores them). */
    public static File giftEffectDir(Context context) {
        return context.getApplicationContext().getExternalFilesDir("");
    }

    /** File name of a URL: the part after the last slash. */
    public static String fileNameOfUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf('/') + 1);
    }

    /** Anchor target rules page. */
    public static String targetRulesUrl() {
        return "https://hybrid.h5host.example/web/target-rules/index.html";
    }

    /** Fans team rules page. */
    public static String fansRulesUrl() {
        return "https://hybrid.h5host.example/web/fans-rules/index.html";
    }
}
