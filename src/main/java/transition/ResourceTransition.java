package transition;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's Transition under the name the app's targets take it by.
 */
public interface ResourceTransition extends Transition<Object> {
}
