/*
 * Binding whose only resolved view is its root ConstraintLayout. The constructor asks Q for one
 * slot with no id map, clears that view's tag, sets the dirty flags to 2 and calls T. It binds
 * nothing, so R always returns false and L merely clears the flags, after which N reports false.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SingleLayoutBinding extends ViewDataBinding {
    public long mDirtyFlags;
    
    public SingleLayoutBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Only slot 0 is requested, and null is passed where the other bindings give their id map.
        final ConstraintLayout mboundView0 = (ConstraintLayout)ViewDataBinding.Q(root, 1, null)[0];
        mboundView0.setTag((Object)null);
        this.X(root);
        synchronized (this) {
            // The constructor stores 2 here, where the sibling bindings store 1 or 4.
            this.mDirtyFlags = 2L;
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
}
