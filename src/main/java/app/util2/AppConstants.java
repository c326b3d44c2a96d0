package app.util2;

/**
 * The app's state flag that MediaFileCopier reads while it copies a file.
 */
public final class AppConstants {
    public static int STATE;
}
