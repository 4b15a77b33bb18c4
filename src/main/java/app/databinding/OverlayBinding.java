/*
 * Binds a layout with a ConstraintLayout root, a plain View and a FrameLayout, and binds no data.
 * The constructor reads them from a three-slot array, gives the root to the superclass as
 * mRootLayout, tags the root with this binding and requests one rebind. executeBindings only
 * clears mDirtyFlags, which hasPendingBindings checks under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class OverlayBinding extends OverlayBaseBinding {
    
    /**
     * Each view id maps to the slot the constructor reads it from; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_line_status_icon, 1);
        sViewsWithIds.put(R.id.button, 2);
    }
    
    public long mDirtyFlags = -1;
    
    public OverlayBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.Q(view, 3, sViewsWithIds));
    }
    
    private OverlayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0]);
        // button
        final FrameLayout bindingbutton13 = (FrameLayout) bindings[2];
        // guide_line_status_icon
        final View bindingguideLineStatusIcon11 = (View) bindings[1];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Marks one pending bind, keeping hasPendingBindings true until executeBindings zeroes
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
        // False for every argument, because no local fields are registered.
        return false;
    }

}
