/*
 * Contract for a controller that can be shown, hidden and checked for visibility.
 */
package player;

public interface MediaController {
    boolean isShowing();
    void hide();
    void show();
}
