/*
 * Positions a CoordinatorLayout child directly below an AppBarLayout it depends on; subclasses
 * decide how that dependency is found. During measurement, i gives a match-height or wrap-height
 * child a height built from the parent's available height, the dependency's height and
 * getOverlapPixels. During layout, layoutChild places the child under the dependency's bottom
 * edge, optionally pulled up by overlapOffset scaled by getOverlapRatio, and stores the remaining
 * gap in verticalOffset. With no dependency, i returns false and layout is handed to
 * coordinatorLayout.q.
 */
package app.appbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import util.cache.FileCacheHelper;

public abstract class AppBarDependentBehavior
extends ViewOffsetBehavior<View> {
    /**
     * Largest number of pixels the child is pulled up over the dependency; at 0 no overlap is
     * applied.
     */
    public int overlapOffset;
    /**
     * Scratch rectangles reused on every layout pass: tempRect holds the available area, finalRect
     * the result of Gravity.apply.
     */
    public final Rect tempRect = new Rect();
    public final Rect finalRect = new Rect();
    /**
     * Set by layoutChild to the child's top minus the dependency's bottom, or to 0 when no
     * dependency was found.
     */
    public int verticalOffset = 0;

    public AppBarDependentBehavior() {
    }

    public AppBarDependentBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract AppBarLayout findFirstDependency(ArrayList dependencies);

    /**
     * Scales overlapOffset; the default 1.0 applies the full offset.
     */
    public float getOverlapRatio(View view) {
        return 1.0f;
    }

    /**
     * The default returns the dependency's own measured height, which cancels the subtraction in
     * i, so the child gets the full available height.
     */
    public int getOverlapPixels(View view) {
        return view.getMeasuredHeight();
    }

    @Override
    public final boolean i(CoordinatorLayout coordinatorLayout, View view, int widthSpec, int widthUsed, int heightSpec) {
        int height = view.getLayoutParams().height;
        // Only heights -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) are measured here; fixed heights
        // fall through to return false so the parent measures them normally.
        if (height == -1 || height == -2) {
            View dependency = this.findFirstDependency(coordinatorLayout.d(view));
            if (dependency != null) {
                int size = View.MeasureSpec.getSize(heightSpec);
                // A spec size of 0 gives no usable bound, so the parent's current height is used
                // instead.
                if (size > 0) {
                    WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
                    // When the dependency fits system windows, the two inset values are added to
                    // the available size.
                    if (dependency.getFitsSystemWindows()) {
                        WindowInsetsCompat insets = coordinatorLayout.getLastWindowInsets();
                        if (insets != null) {
                            int inset = insets.d();
                            size += insets.a() + inset;
                        }
                    }
                } else {
                    size = coordinatorLayout.getHeight();
                }
                // Spec size is getOverlapPixels + size - dependency height; for example, size 800
                // and a 150 px dependency with the default overlap of 150 gives 800. The mode is
                // EXACTLY for MATCH_PARENT and AT_MOST for WRAP_CONTENT.
                coordinatorLayout.r(widthSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(this.getOverlapPixels(dependency) + size - dependency.getMeasuredHeight(),
                        height == -1 ? 0x40000000 : Integer.MIN_VALUE), view);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        View dependency = this.findFirstDependency(coordinatorLayout.d(view));
        int overlap = 0;
        if (dependency != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            int left = coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin;
            // The available area starts at the dependency's bottom and reaches one full parent
            // height below it, less padding and margins.
            int top = dependency.getBottom() + layoutParams.topMargin;
            int right = coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight() - layoutParams.rightMargin;
            int height = coordinatorLayout.getHeight();
            int bottom = dependency.getBottom() + height - coordinatorLayout.getPaddingBottom() - layoutParams.bottomMargin;
            Rect rect = this.tempRect;
            rect.set(left, top, right, bottom);
            WindowInsetsCompat insets = coordinatorLayout.getLastWindowInsets();
            if (insets != null) {
                WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
                // Horizontal insets are subtracted only when the parent fits system windows and
                // the child does not.
                if (coordinatorLayout.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
                    int rectLeft = rect.left;
                    rect.left = insets.b() + rectLeft;
                    rect.right -= insets.c();
                }
            }
            int gravity = layoutParams.c;
            // A zero gravity value is replaced by a fixed default before Gravity.apply.
            int resolvedGravity = gravity == 0 ? 8388659 : gravity;
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            Rect out = this.finalRect;
            Gravity.apply(resolvedGravity, measuredWidth, measuredHeight, rect, out, layoutDirection);
            // For example, overlapOffset 50 with ratio 1.0 gives 50, so the child is laid out 50
            // px higher; coerceIn receives 0 and overlapOffset as its bounds.
            if (this.overlapOffset != 0) {
                float ratio = this.getOverlapRatio(dependency);
                int offset = this.overlapOffset;
                overlap = FileCacheHelper.coerceIn((int) (ratio * offset), 0, offset);
            }
            view.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            // This is measured from the gravity result before the overlap shift, so the overlap
            // does not change verticalOffset.
            this.verticalOffset = out.top - dependency.getBottom();
        } else {
            coordinatorLayout.q(view, layoutDirection);
            this.verticalOffset = 0;
        }
    }
}
