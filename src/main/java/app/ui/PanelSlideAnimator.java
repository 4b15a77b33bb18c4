/*
 * Slides the email panel's container up when the keyboard appears and back down when it hides,
 * over 200 ms. AppState.animating is false while the slide runs and is set true on the final
 * frame.
 */
package app.ui;

import app.camera.control.AppState;
import app.ui.navigation.ImeStateListener;

import android.animation.ValueAnimator;

public final class PanelSlideAnimator implements ImeStateListener {
	public final AccountEntryFragment fragment;

	public PanelSlideAnimator(AccountEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onImeVisibilityChanged(final boolean shown) {
		AppState.animating = false;
		ValueAnimator animator = ValueAnimator.ofFloat(1.0F);
		animator.setDuration(200);

		animator.addUpdateListener(
				new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public final void onAnimationUpdate(ValueAnimator animation) {
						float floatValue = (Float) animation.getAnimatedValue();

						if (shown) {
							fragment.container.setTranslationY(((-160.0F * floatValue) * AppState.density));
						} else {
							// The animated value runs up to 1. Hiding moves from -160*density at 0
							// to 0 at 1, and showing moves from 0 to -160*density.
							fragment.container.setTranslationY(((160.0F * floatValue - 160.0F) * AppState.density));
						}

						// Only the final frame reaches exactly 1, so animating is set true once,
						// at the end of the slide.
						if (floatValue == 1.0F) {
							AppState.animating = true;
						}
					}
				}
		);

		animator.start();
	}
}
