/*
 * Ties a delayed ActionRunnable(9) to an animation. It is posted 300 ms after the start on the
 * panel's Handler, which is created on first use, and the end of the animation clears that
 * Handler's queue and sets AppState.idle.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.wifi.ActionRunnable;

import android.animation.Animator;
import android.os.Handler;

import anim.AnimatorListenerBase;

public final class HandlerAnimationListener extends AnimatorListenerBase {
    public final TransitionPanel view;

    public HandlerAnimationListener(TransitionPanel view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Handler h = view.handler;
        if (h != null) {
            // A null token removes every pending callback and message, so an animation shorter
            // than 300 ms cancels the posted runnable.
            h.removeCallbacksAndMessages(null);
        }

        AppState.idle = true;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        TransitionPanel v = view;
        if (v.handler == null) {
            v.handler = new Handler();
        }
        v.handler.postDelayed(new ActionRunnable(9), 300L);
    }
}
