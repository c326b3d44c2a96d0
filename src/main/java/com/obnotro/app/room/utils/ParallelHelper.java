/*
 * Decides whether the app runs as a cloned or multi-instance copy by running checks in a fixed
 * order and stopping at the first hit. isInParallel returns null when none fires, otherwise a map
 * naming the check under checkType plus any evidence it recorded. The ps check runs shell commands
 * through exec, which blocks the calling thread until the shell exits.
 */
package com.obnotro.app.room.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParallelHelper {

    public final static String TAG = "ParallelHelper";

    /**
     * 返回shell命令执行的结果 注意：不要在主线程中调用本方法
     */
    private static String exec(String cmd) {
        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream is = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            is = new BufferedInputStream(process.getInputStream());

            os.write(cmd.getBytes());
            os.write('\n');
            os.flush();
            os.close();
            process.waitFor();
            return getStrFromBufferInputSteam(is);
        } catch (Exception e) {
            // 执行失败时返回 null
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * A normal install lists this package once, so more than one entry with the same name counts
     * as a hit. A package manager failure gives false.
     */
    private static boolean checkByPackageName(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String name = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            List<PackageInfo> list = manager.getInstalledPackages(0);
            int count = 0;
            for (PackageInfo pi : list) {
                if (name.equals(pi.packageName)) {
                    count++;
                }
            }
            return count > 1;
        } catch (Exception ex) {
        }

        return false;
    }

    private static boolean checkByPath(Context context) {
        if (context == null) {
            return false;
        }
        String dir = context.getFilesDir().getAbsolutePath();
        if (dir != null && dir.length() > 0) {
            // Any files directory outside these two prefixes counts as a hit.
            return !dir.startsWith("/data/user/0/") && !dir.startsWith("/data/data/");
        }
        return false;
    }

    /**
     * Takes the text after the last "uid" plus four characters, up to the last "/pid" or the end.
     * For ".../uid_10123/pid_456" that is 10123, and minus 10000 gives "u0_a123". A missing "uid",
     * non-numeric text or no output returns null.
     */
    public static String getUidStrFormat() {
        String result = exec("cat /proc/self/cgroup");
        if (result != null && result.length() != 0) {
            int start = result.lastIndexOf("uid");
            int next = result.lastIndexOf("/pid");
            if (start < 0) {
                return null;
            }
            if (next <= 0) {
                next = result.length();
            }
            result = result.substring(start + 4, next);
            try {
                result = result.replaceAll("\n", "");
                if (isNumber(result)) {
                    int value = Integer.valueOf(result);
                    value = value - 10000;
                    result = String.format("u0_a%d", value);
                    return result;
                }
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Lines containing this app's ps user name are kept, and their last space-separated field is
     * taken as a process name. A name counts only if /data/data/<name> exists and is not already
     * in the collected string. More than one distinct package under the same uid is a hit, and the
     * names are stored under process.
     */
    public static boolean checkByPs(Map<String, String> map) {
        String uidStrFormat = getUidStrFormat();
        if (TextUtils.isEmpty(uidStrFormat)) return false;

        String result = exec("ps");
        if (result == null || result.isEmpty()) {
            return false;
        }
        String[] array = result.split("\n");
        if (array != null && array.length > 0) {
            int count = 0;
            String process = "";
            for (int index = 0; index < array.length; index++) {
                try {
                    if (array[index].contains(uidStrFormat)) {
                        int start = array[index].lastIndexOf(" ");
                        String processName = array[index].substring(start <= 0 ? 0 : (start + 1), array[index].length());
                        File dataDir = new File(String.format("/data/data/%s", processName, Locale.CHINA));
                        if (dataDir.exists()) {
                            if (!process.contains(processName)) {
                                process += " " + processName;
                                count++;
                            }
                        }
                    }
                } catch (Exception ex) {
                    // An exception stops the scan, and the count reached so far still decides.
                    ex.printStackTrace();
                    break;
                }
            }
            if (count > 1) {
                map.put("process", process);
            }
            return count > 1;
        }

        return false;
    }

    /**
     * Looks up the phone service through ServiceManager by reflection. Any class other than
     * android.os.BinderProxy is recorded under binder and counts as a hit; reflection failures
     * give false.
     */
    private static boolean checkBySystemManager(Map<String, String> map) {
        try {
            Class<?> smClass = Class.forName("android.os.ServiceManager");
            Method method = smClass.getMethod("getService", String.class);
            Object phoneBinder = method.invoke(smClass.newInstance(), "phone");
            if (phoneBinder != null && !phoneBinder.getClass().getName().equals("android.os.BinderProxy")) {
                map.put("binder", phoneBinder.getClass().getName());
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private static int getCertificateValue(Context context) {
        int sigValue = 0;
        try {
            Signature[] arrSignature = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    android.content.pm.SigningInfo singInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                    arrSignature = singInfo.getApkContentsSigners();
                } catch (Throwable tr) {
                }
            }

            if (arrSignature == null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES);
                arrSignature = packageInfo.signatures;
            }
            sigValue = 1;

            for (Signature sig : arrSignature) {
                sigValue = sigValue * sig.hashCode();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            sigValue = 0;
        }
        return sigValue;
    }

    /**
     * Only one fixed package compares its certificate product with sigRef, where a mismatch is a
     * hit. Every other package returns true.
     */
    private static boolean checkCertificate(Context context, int sigRef) {
        if (context.getPackageName().equals("com.sofei.tami")) {
            int sigValue = getCertificateValue(context);
            return sigValue != sigRef;
        }
        return true;
    }

    /**
     * Stops at the first read shorter than 512 bytes, including -1, and decodes with the default
     * charset. A read error keeps the text gathered so far.
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream is) {
        if (is == null) {
            return "";
        }

        final int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            while (true) {
                int read = is.read(buffer);
                if (read > 0) {
                    result.append(new String(buffer, 0, read));
                }
                if (read < BUFFER_SIZE) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Accepts only non-empty all-digit text, so null, "" and "-5" give false.
     */
    public static boolean isNumber(String text) {
        if (text != null && text.length() != 0) {
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isDigit(text.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * @return null:not in parallel mode
     * non null：in parallel mode
     */
    public static Map<String, String> isInParallel(Context context) {
        Map<String, String> map = new HashMap<>();

        boolean check = false;
        // The do-while(false) runs once and each hit breaks out, so later checks are skipped.
        // Because checkCertificate returns true for all but one package, reaching it there always
        // yields a map.
        do {
            // 根据包名判断
            if (checkByPackageName(context)) {
                map.put("checkType", "checkByPackageName");
                check = true;
                break;
            }

            // ps
            if (checkByPs(map)) {
                map.put("checkType", "checkByPS");
                check = true;
                break;
            }

            // ServiceManager
            if (checkBySystemManager(map)) {
                map.put("checkType", "checkBySystemManager");
                check = true;
                break;
            }

            // Signature
            if (checkCertificate(context, -1708903896)) {
                map.put("checkType", "checkCertificate");
                check = true;
                break;
            }

        } while (false);

        // check is set only together with checkType, so a non-null result always names the check
        // that fired.
        return check ? map : null;
    }
}
