package target;

import android.graphics.drawable.Drawable;

/**
 * A ResourceTarget that only takes the loaded resource; clearing leaves the view as it is.
 */
public abstract class ResourceReadyTarget<T> extends ResourceTarget<T> {
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
