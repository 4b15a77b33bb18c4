/*
 * close(true) and close(false) both go through TransitionPanel's animateOut, which gets the flag
 * unchanged.
 */
package app.ui.navigation;

/**
 * A panel shown over the app's screens as a dialog; closing it slides it out.
 */
public class BaseDialogView extends TransitionPanel {
    public BaseDialogView(int layoutId) {
        super(layoutId);
    }

    /** Slides the view out, with the animation or at once. */
    public void close(boolean animated) {
        animateOut(animated);
    }
}
