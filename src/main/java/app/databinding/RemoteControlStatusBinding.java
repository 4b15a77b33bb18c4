/*
 * Binds a RemoteControlViewModel's statusInfo to the visibility of a single Group. Three dirty
 * bits share mDirtyFlags: R sets 0x1 when local field 0 reports a change, setViewModel sets 0x2,
 * and the constructor sets 0x4 for the first pass. L takes and clears the bits under the lock and,
 * if any of the three is set, reads the status and sets the group's visibility from its play
 * sub-status. N reports pending work by testing the same field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;

import app.remote.RemoteControlViewModel;

public final class RemoteControlStatusBinding extends GroupBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public RemoteControlStatusBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Q resolves fourteen slots. Slot 0 is the root ConstraintLayout and slot 1 the group,
        // neither listed in sViewsWithIds, which covers slots 2 to 13.
        this(bindingComponent, root, ViewDataBinding.Q(root, 14, sViewsWithIds));
    }

    private RemoteControlStatusBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        super(bindingComponent, root, (Group)mapBindings[1]);
        // -1 keeps every bit set while setup runs, and the value 4 replaces it below.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)mapBindings[0]).setTag(null);
        this.group.setTag(null);
        this.X(root);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.T();
    }

    @Override
    public void setViewModel(final RemoteControlViewModel viewModel) {
        // The field is assigned before bit 0x2 is raised, so any later L that sees the bit also
        // sees the new model. Passing null is accepted, and L then treats the status as null and
        // hides the group.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.C();
        this.T();
    }

    @Override
    public final boolean R(final int localFieldId, final int fieldId, final Object obj) {
        // Local field 0 is the index L passes to Y together with statusInfo, and any other index
        // is ignored.
        if (localFieldId != 0) {
            return false;
        }
        // For that field only change id 0 raises bit 0x1 and returns true; other ids return false
        // and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        long mDirtyFlags;
        int n;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during the rest of L
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final RemoteControlViewModel viewModel = this.viewModel;
        // 0x7 covers the three known bits. For example, right after construction the flags are 4,
        // so 4 & 7 = 4 and the status is evaluated even with no view model, which leaves the group
        // hidden.
        long n2 = mDirtyFlags & 0x7L;
        int visibility = 0;
        if (n2 != 0L) {
            // A null view model gives null here, and that null is still passed to Y on the next
            // line.
            final androidx.lifecycle.MutableLiveData<RemoteControlStatusInfo> statusLiveData = (viewModel != null) ? viewModel.statusInfo : null;
            this.Y(0, (LiveData)statusLiveData);
            RemoteControlStatusInfo remoteControlStatusInfo;
            if (statusLiveData != null) {
                remoteControlStatusInfo = (RemoteControlStatusInfo)statusLiveData.d();
            }
            else {
                remoteControlStatusInfo = null;
            }
            // The group is only visible while playback is in the normal sub-status.
            if (((remoteControlStatusInfo != null) ? remoteControlStatusInfo.getPlaySubStatus() : null) == RemoteControlStatusInfo.PlaySubStatus.NORMAL) {
                n = 1;
            }
            else {
                n = 0;
            }
            if (n2 != 0L) {
                if (n != 0) {
                    n2 = 16L;
                }
                else {
                    n2 = 8L;
                }
                mDirtyFlags |= n2;
            }
            if (n == 0) {
                // 8 is View.GONE, so the group takes no layout space, while the default 0 is
                // View.VISIBLE. A null status, a null sub-status or any value other than NORMAL
                // ends up here.
                visibility = 8;
            }
        }
        else {
            n = 0;
        }
        // This repeats the 0x7 test: when none of those bits were set, the group's visibility is
        // left as it was.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            this.group.setVisibility(visibility);
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131232178, 2);
        // Twelve resource ids map to slots 2 through 13, while slots 0 and 1, used as the root and
        // the group, have no entry.
        RemoteControlStatusBinding.sViewsWithIds.put(2131231075, 3);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231074, 4);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231086, 5);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231073, 6);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231063, 7);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231067, 8);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231059, 9);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231991, 10);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231989, 11);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231988, 12);
        RemoteControlStatusBinding.sViewsWithIds.put(2131231990, 13);
    }
}
