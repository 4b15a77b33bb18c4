/*
 * Measures one constraint widget at a time by copying its sizing behaviours and current size into
 * a single reused MeasureResult, passing that to a Measurer, and writing the measured width and
 * height back onto the widget. applyDimensions separately sets a parent's size and then calls B on
 * the stored layout. Because the state object is shared, each measure call overwrites the previous
 * result, so calls must not overlap.
 */
package constraint.solver;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintMeasurer {
    public final ArrayList<S.e_2> constrained;
    public final S.f_2 layout;
    public final MeasureResult state;

    public ConstraintMeasurer(S.f_2 layout) {
        this.constrained = new ArrayList<>();
        this.state = new MeasureResult();
        this.layout = layout;
    }

    /**
     * Returns the measured flag left by the Measurer; it is reset to false first, so a Measurer
     * that never sets it yields false. updateState travels as needsMeasure and is cleared after
     * measuring. The measurer must be a ConstraintLayout.b_2 or the cast throws
     * ClassCastException.
     */
    public final boolean measure(Measurer measurer, S.e_2 constraint, boolean updateState) {
        state.horizontalBehavior = constraint.J[0];
        state.verticalBehavior = constraint.J[1];
        state.width = constraint.m();
        state.height = constraint.j();
        state.measured = false;
        state.needsMeasure = updateState;

        final boolean isHorizontalMatchOrSpread = state.horizontalBehavior == S.e_2.a_2.MATCH_CONSTRAINT;
        final boolean isVerticalMatchOrSpread = state.verticalBehavior == S.e_2.a_2.MATCH_CONSTRAINT;

        final boolean isValidHorizontalRatio = isHorizontalMatchOrSpread && constraint.N > 0.0F;
        final boolean isValidVerticalRatio = isVerticalMatchOrSpread && constraint.N > 0.0F;

        // Example: horizontal MATCH_CONSTRAINT with N 1.5 and l[0] equal to 4 makes the Measurer
        // see FIXED horizontally; with N 0 it stays MATCH_CONSTRAINT.
        if (isValidHorizontalRatio && constraint.l[0] == 4) {
            state.horizontalBehavior = S.e_2.a_2.FIXED;
        }
        if (isValidVerticalRatio && constraint.l[1] == 4) {
            state.verticalBehavior = S.e_2.a_2.FIXED;
        }

        ((ConstraintLayout.b_2) measurer).a(constraint, state);

        constraint.y(state.measuredWidth);
        constraint.v(state.measuredHeight);
        constraint.w = state.wrapped;
        constraint.w = (constraint.R_3 = state.baseline) > 0;
        state.needsMeasure = false;

        return state.measured;
    }

    public static final class MeasureResult {
        public int baseline;
        public S.e_2.a_2 horizontalBehavior;
        public int height;
        public int measuredHeight;
        public int measuredWidth;
        public boolean measured;
        public boolean needsMeasure;
        public S.e_2.a_2 verticalBehavior;
        public boolean wrapped;
        public int width;

        public MeasureResult() {
        }
    }

    public final void applyDimensions(S.f_2 parent, int width2, int height2) {
        int minWidth = parent.S_3;
        int minHeight = parent.T_3;
        // S_3 and T_3 are cleared while y and v run, then restored with negative saved values
        // raised to 0, so -5 becomes 0 and 12 stays 12.
        parent.S_3 = 0;
        parent.T_3 = 0;
        parent.y(width2);
        parent.v(height2);
        if (minWidth < 0) {
            parent.S_3 = 0;
        } else {
            parent.S_3 = minWidth;
        }
        if (minHeight < 0) {
            parent.T_3 = 0;
        } else {
            parent.T_3 = minHeight;
        }
        this.layout.B();
    }

    public interface Measurer {
    }
}
