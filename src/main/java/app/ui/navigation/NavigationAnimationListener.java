/*
 * Finishes a navigation animation: it marks the app idle, removes the navigation view's current
 * child from its body container, then copies the activity's current panel's bar title and type
 * onto the navigation bar.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.animation.Animator;

import anim.AnimatorListenerBase;

public final class NavigationAnimationListener extends AnimatorListenerBase {
    public final TransitionPanel view;

    public final boolean returnToPrevious;

    public NavigationAnimationListener(TransitionPanel view, boolean returnToPrevious) {
        this.view = view;
        this.returnToPrevious = returnToPrevious;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AppState.idle = true;
        SlidingPanel navigationView = this.view.getNavigationView();
        // A panel with no navigation view only gets the idle flag set.
        if (navigationView != null) {
            TransitionPanel currentView = navigationView.getCurrentView();
            if (currentView != null) {
                navigationView.bodyContainer.removeView(currentView);
            }

            TransitionPanel topPanel = AppState.activity.getCurrentPanel();
            if (topPanel != null) {
                navigationView.setBarTitle(topPanel.getBarTitle());
                navigationView.setBarType(topPanel.getBarType());
                // With returnToPrevious true, the panel now on top also receives onAttached;
                // otherwise it is only relabelled.
                if (this.returnToPrevious) {
                    topPanel.onAttached();
                }
            }
        }
    }
}
