package listener;

import android.widget.TextView;

/** Told when the wear dialog's button wears or removes a prop; gets the dialog's wear button. */
public interface WearListener {
    void onWearChanged(TextView tvWear);
}
