/*
 * Per-frame update listener that moves SlidingPanel's infoPanel horizontally by a translation
 * derived from the animated Float fraction p, and at the end of the animation updates shared
 * transition state in AppState.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides the info panel of a {@link SlidingPanel}: mode 0 slides it out and hides it, other modes slide it in.
 */
public final class ValueAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final SlidingPanel owner;

    public ValueAnimationListener(SlidingPanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch(mode) {
            case 0: {
                SlidingPanel panel = owner;
                float progress = ((Float)animator.getAnimatedValue()).floatValue();
                // Translation is (290 × (1 − p) − 1) dp: at density 2, p = 0 gives 578 px and p =
                // 1 gives −2 px.
                float translation = Math.round((290.0F * (1.0F - progress) - 1.0F) * AppState.density);
                View infoPanel;
                (infoPanel = panel.infoPanel).setTranslationX(translation);
                // End work runs only on an update whose value is exactly 1.0F: hide the panel,
                // update the main view, mark the transition done, then refresh the current view.
                if(progress == 1.0F) {
                    infoPanel.setVisibility(8);
                    AppState.activity.getMainView().update();
                    AppState.transitionDone = true;
                    BaseDialogView current = AppState.activity.getCurrentView();
                    if(current != null) {
                        current.refresh();
                    }
                }
                return;
            }
            default: {
                SlidingPanel panel = owner;
                float progress = ((Float)animator.getAnimatedValue()).floatValue();
                // Translation is (290 × p − 1) dp, the mirror of mode 0: at density 2, p = 0 gives
                // −2 px and p = 1 gives 578 px.
                int translation = Math.round((290.0F * progress - 1.0F) * AppState.density);
                panel.infoPanel.setTranslationX(translation);
                // At the end only the flag is set; the panel stays visible and nothing is
                // refreshed.
                if(progress == 1.0F) {
                    AppState.transitionDone = true;
                }
                return;
            }
        }
    }
}
