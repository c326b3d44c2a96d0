package base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialog fragments that build their own dialog in onCreateDialog; TAG is the tag
 * they are shown under.
 */
public class DialogTags extends DialogFragment {
    public static final String TAG = "dialog";
}
