/*
 * Concrete binding whose root ConstraintLayout is handed to the PanelBaseBinding superclass. The
 * constructor resolves views through sViewsWithIds, clears the root's tag, marks itself dirty and
 * then calls T. R never reports a change and L only resets mDirtyFlags, so N turns false again
 * after each L call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ConstraintFrameBinding extends PanelBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public ConstraintFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Q is asked for three slots, one more than the highest index (2) in sViewsWithIds, and
        // slot 0 is cast to the root ConstraintLayout.
        super(bindingComponent, root, (ConstraintLayout) ViewDataBinding.Q(root, 3, sViewsWithIds)[0]);
        // -1 keeps every bit set while setup runs, and the value 1 replaces it below.
        this.mDirtyFlags = -1L;
        this.layout.setTag(null);
        this.X(root);
        // This uses the same lock as N and L, which read and reset this field.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.T();
    }

    @Override
    public final boolean R(final int field, final int localFieldId, final Object obj) {
        return false;
    }

    @Override
    public final boolean N() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131231980, 1);
        // Two resource ids map to slots 1 and 2, and the root in slot 0 has no entry.
        ConstraintFrameBinding.sViewsWithIds.put(2131231222, 2);
    }
}
