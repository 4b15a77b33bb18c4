/*
 * Sets AppState.idle to true when an animation ends. The action code is stored, but 0 and every
 * other value take the same path.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ResetAnimationListener extends AnimatorListenerAdapter {
    public final int action;

    public ResetAnimationListener(int action) {
        super();
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (action) {
            case 0:
                AppState.idle = true;
                return;
            default:
                AppState.idle = true;
                return;
        }
    }
}
