package app.util2;

/** The app's run state that MediaFileCopier reads while it copies a picked file; 0 until set. */
public final class AppConstants {
    public static int STATE;

    private AppConstants() {
    }
}
