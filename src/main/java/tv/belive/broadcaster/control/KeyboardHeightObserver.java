/*
 * Callback that reports a keyboard height together with an orientation value.
 */
package tv.belive.broadcaster.control;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
