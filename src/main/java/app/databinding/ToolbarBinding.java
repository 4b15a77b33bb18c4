/*
 * Binds a layout with a ConstraintLayout root, a Toolbar, an ImageView and a Button, and binds no
 * data. The constructor reads them from a four-slot array, passes the Button up as the inherited
 * button field, clears the root's tag, tags the root with this binding and requests one rebind.
 * executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarBinding extends ButtonBaseBinding {
    
    /**
     * Values are the slot indices the constructor casts: 1 to Toolbar, 2 to ImageView and 3 to
     * Button.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_icon, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.guide_line, 3);
    }
    
    public long mDirtyFlags = -1;
    
    public ToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.Q(view, 4, sViewsWithIds));
    }
    
    private ToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3, mapped from guide_line, is the view that becomes the inherited button field.
        super(bindingComponent, view, (Button) bindings[3]);
        // close_button
        final ImageView bindingcloseButton = (ImageView) bindings[2];
        // status_icon
        final Toolbar bindingstatusIcon = (Toolbar) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Marks one pending bind; hasPendingBindings reports it until executeBindings clears
            // it.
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
        // Returns false for any input, since no local fields exist.
        return false;
    }

}
