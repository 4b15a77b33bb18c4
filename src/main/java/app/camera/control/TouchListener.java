/*
 * Returns true from onTouch, so Android treats each event as handled and the view's own
 * onTouchEvent, including its click handling, does not run. Kind only picks which static field is
 * read before returning.
 */
package app.camera.control;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.camera.shooting.ShootingScreen;
import app.ui.navigation.TransitionPanel;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    // every kind consumes the touch
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                AccelerateInterpolator interpolator = AppState.interpolator;
                return true;
            }
            case 1: {
                int viewMode = ShootingScreen.viewMode;
                return true;
            }
            default:
        }
        int panelHeight = TransitionPanel.panelHeight;
        return true;
    }
}
