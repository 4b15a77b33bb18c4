/*
 * Moves a view fully off-screen and makes it transparent when the swipe behavior's s check accepts
 * it, and returns whether it did.
 */
package app.ui.motion;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import k0.u_2;
import k0.x_2;

import l0.e_2;

public final class SwipeDismissOffsetListener implements e_2 {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissOffsetListener(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override // l0.e_2
    public final boolean a(View view) {
        SwipeDismissBehavior behavior = this.swipeBehavior;
        if (behavior.s(view)) {
            WeakHashMap<View, x_2> animatorMap = u_2.a;
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = behavior.c;
            // Moves by -width when c is 0 in a right-to-left layout or 1 in a left-to-right one,
            // and otherwise by +width.
            view.offsetLeftAndRight((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }
}
