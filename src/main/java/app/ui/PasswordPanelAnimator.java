/*
 * Slides both panels of the password page up by 160 density-scaled units when the keyboard shows
 * and back when it hides. The running animator is kept in fragment.slideAnimator so that a later
 * call can cancel it. If the primary panel already sits at the target offset, the method only
 * cancels any running slide, sets animating true and returns. Otherwise animating goes false, a
 * 200 ms slide starts, and on its final frame animating goes true and the animator reference is
 * cleared.
 */
package app.ui;

import app.camera.control.AppState;
import app.ui.navigation.ImeStateListener;

import android.animation.ValueAnimator;

public final class PasswordPanelAnimator implements ImeStateListener {
	public final PasswordPageFragment fragment;

	public PasswordPanelAnimator(PasswordPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onImeVisibilityChanged(final boolean shown) {
		if (shown) {
			// This is an exact match, so only a panel resting at the end offset skips the slide. A
			// panel stopped partway starts a new one.
			if (fragment.primaryPanel.getTranslationY() == (AppState.density * -160.0F)) {
				if (fragment.slideAnimator != null) {
					fragment.slideAnimator.cancel();
					fragment.slideAnimator = null;
				}

				AppState.animating = true;
				return;
			}
		} else if (fragment.primaryPanel.getTranslationY() == 0.0F) {
			if (fragment.slideAnimator != null) {
				fragment.slideAnimator.cancel();
				fragment.slideAnimator = null;
			}

			AppState.animating = true;
			return;
		}

		AppState.animating = false;
		fragment.slideAnimator = ValueAnimator.ofFloat(1.0F);
		fragment.slideAnimator.setDuration(200);

		fragment.slideAnimator.addUpdateListener(
				new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public final void onAnimationUpdate(ValueAnimator animation) {
						float floatValue = (Float) animation.getAnimatedValue();

						if (shown) {
							// Both panels get the same offset, so they move as one. For example,
							// at value 0.5 with density 2 both are at -160.
							fragment.primaryPanel.setTranslationY(((-floatValue * 160.0F) * AppState.density));
							fragment.secondaryPanel.setTranslationY(((-floatValue * 160.0F) * AppState.density));
						} else {
							fragment.primaryPanel.setTranslationY(((160.0F * floatValue - 160.0F) * AppState.density));
							fragment.secondaryPanel.setTranslationY(((160.0F * floatValue - 160.0F) * AppState.density));
						}

						// Clearing the reference on the final frame means a later call finds no
						// running animator to cancel.
						if (floatValue == 1) {
							AppState.animating = true;
							fragment.slideAnimator = null;
						}
					}
				}
		);

		fragment.slideAnimator.start();
	}
}
