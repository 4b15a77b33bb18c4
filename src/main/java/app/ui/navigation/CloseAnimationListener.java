/*
 * Runs one of five follow-up steps when an animation on a TransitionPanel ends, chosen by the
 * action code given at construction. Codes 0 to 3 each have their own branch, and every other
 * value takes the default branch. Each branch except code 3 sets AppState.idle to true.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.animation.Animator;
import android.view.ViewGroup;

import anim.AnimatorListenerBase;

public final class CloseAnimationListener extends AnimatorListenerBase {
    public final int action;
    public final TransitionPanel view;

    public CloseAnimationListener(TransitionPanel view, int action) {
        super();
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (action) {
            case 0: {
                // idle is set before handleAction, so anything that handleAction starts already
                // sees the app as idle.
                AppState.idle = true;
                this.view.handleAction("closeViewByActionSheet");
                return;
            }
            case 1: {
                TransitionPanel panel = this.view;
                SlidingPanel nav = panel.getNavigationView();
                // The navigation view's bar takes the title and bar type of the panel whose
                // animation just ended.
                nav.setBarTitle(panel.getBarTitle());
                int type = panel.getBarType();
                nav.setBarType(type);
                AppState.idle = true;
                return;
            }
            case 2: {
                AppState.idle = true;
                ResultCallback closeCb = view.openCompletion;
                if (closeCb != null) {
                    // This branch fires openCompletion, not closeCompletion, always with result 1.
                    // A null callback is skipped.
                    closeCb.onResult(1);
                }
                return;
            }
            // Unlike the other branches, this one leaves AppState.idle unchanged.
            case 3: {
                this.view.handleAction("closeViewByDialog");
                return;
            }
            default: {
                TransitionPanel v = this.view;
                // Any other action code requires the panel to be a SlidingPanel itself; otherwise
                // the cast throws ClassCastException.
                SlidingPanel panel = (SlidingPanel) v;
                ViewGroup group = AppState.activity.rootLayout;
                // The panel is detached from the root layout and the main view is re-enabled
                // before the panel reported as current, if there is one, gets onRestore.
                group.removeView(panel);
                AppState.activity.getMainView().setActive(true);
                AppState.idle = true;
                TransitionPanel restorable = AppState.activity.getCurrentPanel();
                if (restorable != null) {
                    restorable.onRestore();
                }
                return;
            }
        }
    }
}
