package app.touch;

import android.animation.Animator;

import app.anim.AnimatorListenerBase;
import app.camera.control.AppGlobals;

public final class ShowTapListener extends AnimatorListenerBase {
  public final CameraTabView tabView;

  public ShowTapListener(CameraTabView cameraTabView) {
    this.tabView = cameraTabView;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    AppGlobals.tutorialTapEnabled = true;
    CameraTabView.showTapHint(this.tabView);
  }
}
