/*
 * Concrete binding for the list layout that only binds views. The constructor takes eleven
 * id-bearing views from the root by slot and passes nine of them up. L clears the single pending
 * flag without touching any view, and R never handles a field change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.belvelia.solreza.cmru.R;

public final class FirmupListBinding extends FirmupLayoutBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 11 are the id views; slot 0 is the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.firstButton, 2);
    sViewsWithIds.put(R.id.firstIconView, 3);
    sViewsWithIds.put(R.id.firstLayout, 4);
    sViewsWithIds.put(R.id.firstLabel, 5);
    sViewsWithIds.put(R.id.secondButton, 6);
    sViewsWithIds.put(R.id.secondIconView, 7);
    sViewsWithIds.put(R.id.secondLayout, 8);
    sViewsWithIds.put(R.id.secondLabel, 9);
    sViewsWithIds.put(R.id.thirdButton, 10);
    sViewsWithIds.put(R.id.thirdIconView, 11);
  }

  // dirty flags: 0x1 initial binding pending
  public long mDirtyFlags = -1L;

  public FirmupListBinding(DataBindingComponent bindingComponent, View root) {
    // The 12 slots cover the root at 0 plus the eleven mapped ids.
    this(bindingComponent, root, ViewDataBinding.Q(root, 12, sViewsWithIds));
  }

  private FirmupListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (firstIconView) becomes iconView; the second and third icon views at slots 7 and 11
    // are not kept.
    super(bindingComponent, root, (LinearLayout) bindings[1], (Button) bindings[2]
        , (Button) bindings[6], (Button) bindings[10], (ImageView) bindings[3], (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[8], (TextView) bindings[5], (TextView) bindings[9]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    X(root);
    synchronized(this) {
        // The single bit 0x1 makes N report pending work until the first L pass clears it.
        mDirtyFlags = 0x1L;
    }
    T();
  }

  @Override
  public final boolean R(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean N() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void L() {
    synchronized(this) {
        // No view is updated because the layout has no expressions; L only clears the pending bit.
        mDirtyFlags = 0;
    }
  }
}
