/*
 * When a tutorial bubble's entrance animation ends, re-enables tutorial taps and shows the tap
 * hint on the CameraTabView this listener was created with.
 */
package app.touch;

import android.animation.Animator;

import anim.AnimatorListenerBase;
import app.camera.control.AppState;

public final class ShowTapListener extends AnimatorListenerBase {
  public final CameraTabView tabView;

  public ShowTapListener(CameraTabView cameraTabView) {
    this.tabView = cameraTabView;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    AppState.tutorialTapEnabled = true;
    CameraTabView.showTapHint(this.tabView);
  }
}
