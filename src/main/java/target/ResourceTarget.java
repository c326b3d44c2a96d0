package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ResourceTransition;

/**
 * Glide's CustomTarget in the form the app's targets override: the loaded resource arrives as an Object.
 */
public abstract class ResourceTarget<T> extends CustomTarget<T> {
    @Override
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady((Object) resource, transition instanceof ResourceTransition ? (ResourceTransition) transition : null);
    }

    public abstract void onResourceReady(Object resource, ResourceTransition transition);

    @Override
    public abstract void onLoadCleared(Drawable placeholder);
}
