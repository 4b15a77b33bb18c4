/*
 * Binds a single action button to a FirmUpViewModel, with a tap that passes FIRMUP_LICENSE to
 * AppLogger.d and sets agreeEvent. The constructor wires one ClickListener and marks the listeners
 * pending; L drains the flags and attaches the listener when bit 0x2 is set. No LiveData is
 * observed, so R always returns false and setViewModel only raises bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.resources.ActionType;
import app.resources.AnalyticsArea;
import app.resources.ScreenName;
import callback.ClickListener;
import logging.AppLogger;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel;

public final class FirmupWebBinding extends FirmupButtonBinding implements ClickListener.ClickHandler {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 hold cutLine and webView, which have ids but no bindings here.
    sViewsWithIds.put(R.id.cutLine, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }

  public final ClickListener mCallback0;

  // dirty flags: 0x1 view model set, 0x2 listeners pending
  public long mDirtyFlags = -1L;

  public FirmupWebBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0, actionButton at 1, and the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.Q(root, 4, sViewsWithIds));
  }

  private FirmupWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1]
    );
    this.actionButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    X(root);
    mCallback0 = new ClickListener(this, 1);
    synchronized(this) {
        // Only the listener bit 0x2 is pending at first, so the first L pass attaches mCallback0.
        mDirtyFlags = 0x2L;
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x1 from setViewModel starts a pass but changes no view, since the click handler reads
    // mViewModel at tap time.
    if ((dirtyFlags & 0x2L) != 0) {
        this.actionButton.setOnClickListener(mCallback0);
    }
  }

  @Override
  public final void onClick(View view, int sourceId) {
    // localize variables for thread safety
    // viewModel
    FirmUpViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // viewModel != null
    if (viewModelJavaLangObjectNull) {
      AppLogger.d("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP_LICENSE,

          AnalyticsArea.AGREE, ActionType.TAP);
      // setAction(true) runs only when a view model is set, and only after AppLogger.d has been
      // called.
      viewModel.agreeEvent.setAction(true);
    }
  }

  @Override
  public final void setViewModel(@Nullable FirmUpViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    C();
    T();
  }
}
