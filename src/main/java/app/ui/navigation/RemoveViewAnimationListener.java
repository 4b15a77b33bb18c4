/*
 * When a close animation ends, takes the given navigation view off the activity's root layout,
 * re-enables the main view, sets AppState.idle, fires the panel's closeCompletion and restores the
 * panel that is then current.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.animation.Animator;

import anim.AnimatorListenerBase;

public final class RemoveViewAnimationListener extends AnimatorListenerBase {
    public final TransitionPanel view;

    public final SlidingPanel navigationView;

    public RemoveViewAnimationListener(TransitionPanel view, SlidingPanel navigationView) {
        this.view = view;
        this.navigationView = navigationView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AppState.activity.rootLayout.removeView(this.navigationView);
        AppState.activity.getMainView().setActive(true);
        AppState.idle = true;
        // closeCompletion, always given 1, runs before the next panel's onRestore; each is skipped
        // when null.
        ResultCallback callback = this.view.closeCompletion;
        if (callback != null) {
            callback.onResult(1);
        }

        TransitionPanel next = AppState.activity.getCurrentPanel();
        if (next != null) {
            next.onRestore();
        }
    }
}
