/*
 * Binds a layout whose ConstraintLayout root holds six id'd views (three radio buttons, a radio
 * group, a text view and an image button), and binds no data. The constructor reads them from a
 * seven-slot array, clears the root's tag and tags the root with this binding. It then marks a
 * bind pending with 0x2 and requests a rebind. executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImagePanelBinding extends BaseBinding {
    
    /**
     * Values are slot indices: 1 to 6 for the mapped views, with slot 0 read as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.not_added_tag_retry, 2);
        sViewsWithIds.put(R.id.not_added_tag_retry_not_save, 3);
        sViewsWithIds.put(R.id.not_added_tag_cancel, 4);
        sViewsWithIds.put(R.id.radio_group_filter_index, 5);
        sViewsWithIds.put(R.id.photo_viewer_title, 6);
    }
    
    public long mDirtyFlags = -1;
    
    public ImagePanelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.Q(view, 7, sViewsWithIds));
    }
    
    private ImagePanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields are passed up because nothing observable is registered. Each cast
        // below must match the inflated widget, or ClassCastException is thrown.
        super(bindingComponent, view, 0);
        // photo_viewer_title
        final ImageButton bindingphotoViewerTitle = (ImageButton) bindings[6];
        // not_added_tag_cancel
        final RadioButton bindingnotAddedTagCancel = (RadioButton) bindings[4];
        // not_added_tag_retry
        final RadioButton bindingnotAddedTagRetry = (RadioButton) bindings[2];
        // not_added_tag_retry_not_save
        final RadioButton bindingnotAddedTagRetryNotSave = (RadioButton) bindings[3];
        // titlebar
        final RadioGroup bindingtitlebar = (RadioGroup) bindings[1];
        // radio_group_filter_index
        final TextView bindingradioGroupFilterIndex = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it to
            // 0.
            mDirtyFlags = 0x2L;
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
        // Declines every call with false, as no local fields exist.
        return false;
    }

}
