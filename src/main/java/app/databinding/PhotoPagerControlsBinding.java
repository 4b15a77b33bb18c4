/*
 * Concrete binding extending BonjourDiscoveryService. Its constructor resolves thirteen view slots
 * using sViewsWithIds, clears the root ConstraintLayout's tag, and marks itself dirty before
 * calling T. It keeps no bound variables: R always returns false and L only clears mDirtyFlags, so
 * N reports false after one L call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class PhotoPagerControlsBinding extends BonjourDiscoveryService {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public PhotoPagerControlsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root and has no entry in sViewsWithIds, which fills slots 1 through 12,
        // hence the count of 13 given to Q.
        final ConstraintLayout mRootLayout = (ConstraintLayout) ViewDataBinding.Q(root, 13, sViewsWithIds)[0];
        mRootLayout.setTag(null);
        this.X(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.T();
    }

    @Override
    public final boolean R(final int localFieldId, final int mDirtyFlags, final Object o) {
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
        (sViewsWithIds = new SparseIntArray()).put(2131231670, 1);
        // Twelve resource ids map to slots 1 to 12 in order, so adding a view means a new slot and
        // raising the count given to Q.
        PhotoPagerControlsBinding.sViewsWithIds.put(2131231439, 2);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131230877, 3);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131231023, 4);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131231022, 5);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131230961, 6);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131230960, 7);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131230947, 8);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131230946, 9);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131232143, 10);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131232093, 11);
        PhotoPagerControlsBinding.sViewsWithIds.put(2131230870, 12);
    }
}
