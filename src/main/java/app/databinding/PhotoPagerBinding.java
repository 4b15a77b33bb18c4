/*
 * Binds a layout with a ConstraintLayout root and ten id'd views of mixed widget types, and binds
 * no data. The constructor reads each view from an eleven-slot array, clears the root's tag, tags
 * the root with this binding and requests one rebind. After that, executeBindings only clears
 * mDirtyFlags, which hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelia.solreza.cmru.frontend.ui.NklCameraPhotoPager;

public final class PhotoPagerBinding extends FrameBaseBinding {
    
    /**
     * Maps each view id to the slot the constructor reads it from; slots run from 1 to 10, and
     * slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_list_barrier, 1);
        sViewsWithIds.put(R.id.photo_list, 2);
        sViewsWithIds.put(R.id.controller, 3);
        sViewsWithIds.put(R.id.button_top_of_photo_list, 4);
        sViewsWithIds.put(R.id.size_unit, 5);
        sViewsWithIds.put(R.id.size, 6);
        sViewsWithIds.put(R.id.all_delete, 7);
        sViewsWithIds.put(R.id.size_text, 8);
        sViewsWithIds.put(R.id.group, 9);
        sViewsWithIds.put(R.id.image_edge_frame, 10);
    }
    
    /**
     * Nonzero means a bind is pending. The constructor sets 0x1, executeBindings resets it to 0,
     * and the methods access it inside synchronized(this).
     */
    public long mDirtyFlags = -1;
    
    public PhotoPagerBinding(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: the root plus the ten mapped views.
        this(bindingComponent, view, ViewDataBinding.Q(view, 11, sViewsWithIds));
    }
    
    private PhotoPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass gets 0 local fields since nothing observable is registered. Each cast
        // below must match the inflated widget, or ClassCastException is thrown.
        super(bindingComponent, view, 0);
        // image_edge_frame
        final Barrier bindingimageEdgeFrame = (Barrier) bindings[10];
        // button_top_of_photo_list
        final FrameLayout bindingbuttonTopOfPhotoList = (FrameLayout) bindings[4];
        // size_text
        final ImageButton bindingsizeText = (ImageButton) bindings[8];
        // all_delete
        final RelativeLayout bindingallDelete = (RelativeLayout) bindings[7];
        // size
        final Button bindingsize = (Button) bindings[6];
        // size_unit
        final RelativeLayout bindingsizeUnit = (RelativeLayout) bindings[5];
        // controller
        final TextView bindingcontroller = (TextView) bindings[3];
        // image_list_barrier
        final NklCameraPhotoPager bindingimageListBarrier = (NklCameraPhotoPager) bindings[1];
        // group
        final Group bindinggroup = (Group) bindings[9];
        // photo_list
        final VideoView bindingphotoList = (VideoView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the single pending bind recorded by flag 0x1.
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing just marks the binding clean.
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
        // Returns false for every argument, since no local fields exist to react to.
        return false;
    }

}
