/*
 * Binds a layout whose ConstraintLayout root holds two id'd FrameLayouts, and binds no data. The
 * constructor reads them from a three-slot array, stores the root as mRootLayout through the
 * superclass, tags the root with this binding and requests one rebind. executeBindings then only
 * resets mDirtyFlags, which hasPendingBindings checks under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameContainerBinding extends ConstraintLayoutBinding {
    
    /**
     * Values are the slot indices the constructor casts: 1 and 2 are FrameLayouts, and slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slave, 1);
        sViewsWithIds.put(R.id.master, 2);
    }
    
    public long mDirtyFlags = -1;
    
    public FrameContainerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.Q(view, 3, sViewsWithIds));
    }
    
    private FrameContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0]);
        // master
        final FrameLayout bindingmaster13 = (FrameLayout) bindings[2];
        // slave
        final FrameLayout bindingslave11 = (FrameLayout) bindings[1];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Marks one pending bind; hasPendingBindings stays true until executeBindings clears
            // the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean R(int localFieldId, int fieldId, Object object) {
        // Always false, since no local fields exist to react to.
        return false;
    }

}
