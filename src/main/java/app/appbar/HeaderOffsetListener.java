/*
 * Forwards each frame's animated value from a ValueAnimator to an AuthCallback through onFraction;
 * the animator must produce Float values, or the cast fails.
 */
package app.appbar;

import android.animation.ValueAnimator;

import app.auth.AuthCallback;

public final class HeaderOffsetListener implements ValueAnimator.AnimatorUpdateListener {
  public final AuthCallback callback;

  public HeaderOffsetListener(AuthCallback authCallback) {
    this.callback = authCallback;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    float floatValue = (Float) valueAnimator.getAnimatedValue();
    this.callback.onFraction(floatValue);
  }
}
