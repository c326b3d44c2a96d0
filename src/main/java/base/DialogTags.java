package base;

/**
 * Tag under which the app's dialog fragments are added to a FragmentManager.
 */
public final class DialogTags {
    public static final String TAG = "dialog";
}
