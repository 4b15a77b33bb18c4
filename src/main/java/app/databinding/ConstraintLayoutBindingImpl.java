/*
 * Concrete ConstraintLayoutBinding2 whose constructor only forwards its arguments, so mDirtyFlags
 * starts at Java's default of 0 and N reports false unless something outside this class sets it. R
 * always answers false, and L just clears the flags under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBindingImpl extends ConstraintLayoutBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public ConstraintLayoutBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ConstraintLayout layout) {
        // Unlike the sibling bindings, no view lookup, tag reset or initial dirty marking happens
        // here.
        super(bindingComponent, root, layout);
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
        ConstraintLayoutBindingImpl.sViewsWithIds.put(2131231222, 2);
    }
}
