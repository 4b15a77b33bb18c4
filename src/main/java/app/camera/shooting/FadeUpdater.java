/*
 * Animator frame listener with two modes: for a shooting screen it fades out the alert view and
 * tidies up on the last frame, and for a dialog it only asks a parent view to redraw on each
 * frame.
 */
package app.camera.shooting;

import app.camera.control.AppState;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.p_2$c;

public final class FadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public FadeUpdater(ShootingScreen screen) {
        kind = 0;
        target = screen;
    }

    public FadeUpdater(p_2$c dialog, View view) {
        kind = 1;
        target = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                ShootingScreen screen = ((ShootingScreen) target);
                View alertView = screen.alertView;
                alertView.setAlpha(1.0F - alpha);
                // On the final frame (a value of exactly 1.0), the faded view is set GONE, the
                // helper is cancelled, button states are refreshed and the busy view is hidden, in
                // that order.
                if (alpha == 1.0F) {
                    alertView.setVisibility(8);
                    screen.helper.cancel();
                    screen.updateButtonStates();
                    AppState.setViewVisible(screen.busyView, false);
                    return;
                }
                return;
            }
            default: {
                ((View) (((p_2$c) target).this$0.d.getParent())).invalidate();
            }
        }
    }
}
