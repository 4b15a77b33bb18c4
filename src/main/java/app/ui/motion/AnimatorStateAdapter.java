/*
 * Animator listener whose behaviour is chosen by kind. Kind 0 clears a field on a
 * HideBottomViewOnScrollBehavior when the animation ends, kind 1 updates a g_2 target on end, and
 * kind 2 forwards start, cancel and end to a y_2 target.
 */
package app.ui.motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.g_2;

import k0.y_2;

public final class AnimatorStateAdapter extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorStateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view argument is ignored; this constructor always sets kind 2.
     */
    public AnimatorStateAdapter(y_2 listener, View view) {
        this.kind = 2;
        this.target = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((HideBottomViewOnScrollBehavior) this.target).c = null;
                return;
            case 1:
                g_2 delegate = (g_2) this.target;
                delegate.c.setChecked(delegate.j);
                delegate.p.start();
                return;
            // Every kind other than 0 and 1 casts target to y_2 here, so kind must match the
            // target's type or a ClassCastException follows.
            default:
                ((y_2) this.target).a();
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 2:
                ((y_2) this.target).b();
                return;
            default:
                // For kinds 0 and 1, cancel and start fall through to the adapter's empty default.
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 2:
                ((y_2) this.target).c();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
