/*
 * Gives Animator listeners empty bodies for all four callbacks, so a subclass overrides only the
 * start, end, cancel or repeat events it needs.
 */
package anim;

import android.animation.Animator;

/**
 * Animator listener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class AnimatorListenerBase implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
