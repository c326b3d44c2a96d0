package com.qualerex.chatplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.ralneria.message.AbsMessage;

import standin.backend.BackendServer;
import standin.socket.SocketServer;

/**
 * The start command (bin/start): Robolectric hosts the app as Android would. The backend stand-in
 * runs on a free port of 127.0.0.1 and the app's base URL points at it; the application starts,
 * then the launcher activity, and each activity that the app starts after it, with a tap where a
 * user would tap to go on (Login: the device-ID login; the language choice: Start). Each screen's
 * activity and visible texts are printed and its screenshot saved in target/screenshots/.
 * -Dchatplay.open=ActivityName (in com.valmelor.activity, or a full class name) opens that screen
 * after the last one.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Where a user taps to go on from a screen: activity simple name, view id name. */
    private static final String[][] TAPS = {
            {"LoginActivity", "phone_id_login"},
            {"SelectLanguageActivity", "start"},
    };

    private final File dir = new File("target/screenshots");
    private int screen;

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        System.setProperty("chatplay.baseUrl", backend.baseUrl());
        System.out.println("backend stand-in: " + backend.baseUrl());
        // The socket stand-in, which the home screen connects to (settings chatplay.socketHost/Port).
        SocketServer socket = new SocketServer(backend.state, AbsMessage.sEncryKey).start(0);
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(socket.port()));
        System.out.println("socket stand-in: 127.0.0.1:" + socket.port());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The device's ANDROID_ID, as a phone has one (the device-ID login sends it).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        dir.mkdirs();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            if (launcher == null) {
                System.out.println("no launcher activity in the manifest");
                return;
            }
            Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            List<String> seen = new ArrayList<>();
            while (next != null && next.getComponent() != null && seen.size() < 8) {
                Activity activity = open(next);
                seen.add(activity.getClass().getSimpleName());
                next = goOn(activity);
            }
            System.out.println("screens: " + seen);
            String extra = System.getProperty("chatplay.open", "");
            if (!extra.isEmpty()) {
                String name = extra.contains(".") ? extra : "com.valmelor.activity." + extra;
                open(new Intent().setClassName(RuntimeEnvironment.getApplication(), name));
            }
        } finally {
            socket.stop();
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(intent.getComponent().getClassName() + " is not in the build (build/left-out.txt)");
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle(activity, 300);
        show(activity);
        return activity;
    }

    /** Taps where a user would go on, then waits (up to 10 s) for the next activity the app starts. */
    private Intent goOn(Activity activity) throws Exception {
        for (String[] tap : TAPS) {
            if (tap[0].equals(activity.getClass().getSimpleName())) {
                int id = activity.getResources().getIdentifier(tap[1], "id", activity.getPackageName());
                View view = activity.findViewById(id);
                System.out.println("  tap: " + tap[1]);
                view.performClick();
            }
        }
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        show(activity);
        return null;
    }

    private void settle(Activity activity, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Prints the activity and its visible texts and saves its screenshot. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        System.out.println("screen " + (++screen) + ": " + activity.getClass().getName());
        System.out.println("  texts: " + texts);
        if (toast != null) {
            System.out.println("  toast: " + toast);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
