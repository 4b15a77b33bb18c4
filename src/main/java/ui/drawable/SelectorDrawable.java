/*
 * Selects which child drawable to show from the current view state. Each child index has a state
 * set in a SelectorState, whose array is shared with drawables built from it. onStateChange finds
 * the first matching set, falls back to the wildcard match and hands the index to selectDrawable.
 * mutate gives this drawable its own copy of the sets, so edits stop reaching other instances.
 */
package ui.drawable;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

@SuppressLint("RestrictedAPI")
public class SelectorDrawable extends DrawableContainerBase {
    public SelectorState selectorState;
    public boolean mutated;

    public SelectorDrawable(SelectorState state, Resources resources) {
        // The new SelectorState takes the given state's stateSets array reference. The following
        // onStateChange then picks the initial child for the current state.
        setConstantState(new SelectorState(state, this, resources));
        onStateChange(getState());
    }

    @Override
    public final void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        // The child is selected again for the current state once the theme is applied.
        onStateChange(getState());
    }

    @Override
    public DrawableContainerBase.ContainerState copyState() {
        return createConstantState();
    }

    @Override
    public void setConstantState(DrawableContainerBase.ContainerState state) {
        containerState = state;
        int currentIndex = this.currentIndex;
        // A negative current index means no child is selected, so no drawable is looked up.
        // lastDrawable is cleared in both cases.
        if (currentIndex >= 0) {
            Drawable drawable = state.getChild(currentIndex);
            currentDrawable = drawable;
            if (drawable != null) {
                initDrawable(drawable);
            }
        }
        lastDrawable = null;
        // Only a SelectorState updates selectorState; a plain ContainerState leaves the previous
        // one in place.
        if (state instanceof SelectorState) {
            selectorState = (SelectorState) state;
        }
    }

    public SelectorState createConstantState() {
        return new SelectorState(selectorState, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // The mutated flag limits copying to the first call; later calls just return this.
        if (!mutated) {
            super.mutate();
            selectorState.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int index = selectorState.indexOfMatch(stateSet);
        // Fall back to the wildcard entry when no state set matches
        if (index < 0) {
            // If even the wildcard matches nothing, index stays -1 and is passed on as it is.
            index = selectorState.indexOfMatch(StateSet.WILD_CARD);
        }
        // selectDrawable is evaluated first, so it always runs. The result is true if either it or
        // the parent reported a change.
        return selectDrawable(index) || changed;
    }

    public SelectorDrawable() {}

    public static class SelectorState extends DrawableContainerBase.ContainerState {
        public int[][] stateSets;

        public SelectorState(SelectorState state, SelectorDrawable drawable, Resources resources) {
            super(state, drawable, resources);
            // Copying from another state shares its stateSets array rather than cloning it; mutate
            // later replaces it with a deep copy.
            if (state != null) {
                stateSets = state.stateSets;
            }
            else {
                // Without a source state, one null slot is allocated per entry of the children
                // array.
                stateSets = new int[children.length][];
            }
        }

        @Override
        public Drawable newDrawable() {
            return new SelectorDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources resources) {
            return new SelectorDrawable(this, resources);
        }

        @Override
        public void mutate() {
            // Each inner array is cloned and null entries stay null. After this, edits to this
            // drawable's sets no longer affect drawables sharing the old array.
            int[][] cloned = new int[stateSets.length][];
            for (int i = stateSets.length - 1; i >= 0; i--) {
                cloned[i] = stateSets[i] != null ? stateSets[i].clone() : null;
            }
            stateSets = cloned;
        }

        /**
         * Returns the first index below childCount whose set matches, or -1. Earlier entries win,
         * so child order sets priority.
         */
        public final int indexOfMatch(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            int count = childCount;
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
