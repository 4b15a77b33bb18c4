package app.ui.navigation;

import app.camera.control.AppGlobals;

import android.animation.Animator;

import anim.AnimatorListenerBase;

public final class ResetAnimationListener extends AnimatorListenerBase {
    public final int action;

    public ResetAnimationListener(int action) {
        super();
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Both branches do the same thing, so action does not change the result.
        switch (action) {
            case 0:
                AppGlobals.idle = true;
                return;
            default:
                AppGlobals.idle = true;
                return;
        }
    }
}
