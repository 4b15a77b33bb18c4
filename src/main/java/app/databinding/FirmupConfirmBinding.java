/*
 * Binds the confirm screen's views to a FirmUpViewModel. The constructor takes views out of the
 * root by slot, wires two ClickListener callbacks and marks the listeners pending; setViewModel
 * stores the model and raises a dirty bit. L later drains mDirtyFlags under the object lock and,
 * depending on which bits were set, writes the prefixed message into secondText and attaches the
 * click listeners. R routes changes of the observed messageValue into the dirty flags, and onClick
 * dispatches taps to the view model by source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.ActionType;
import app.resources.AnalyticsArea;
import app.resources.ScreenName;
import callback.ClickListener;
import logging.AppLogger;
import app.remotecontrol.FirmwareUpdateChecker;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel;

public final class FirmupConfirmBinding extends FirmupInfoBinding implements ClickListener.ClickHandler {
  /**
   * Maps view ids that carry no binding expression to slots 4 to 8 of the bindings array; the
   * constructor reads only slots 0 to 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cutLine, 4);
    sViewsWithIds.put(R.id.detailLayout, 5);
    sViewsWithIds.put(R.id.exitText, 6);
    sViewsWithIds.put(R.id.versionNewLabel, 7);
    sViewsWithIds.put(R.id.messageScrollView, 8);
  }

  /**
   * Source id 2, attached to firstText; a tap runs the close branch of onClick.
   */
  public final ClickListener mCallback1;
  /**
   * Source id 1, attached to firstButton; a tap runs the confirm branch of onClick.
   */
  public final ClickListener mCallback0;

  // dirty flags: 0x1 message changed, 0x2 view model set, 0x4 listeners pending
  public long mDirtyFlags = -1L;

  public FirmupConfirmBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots are requested because the highest slot in use is 8, from messageScrollView.
    this(bindingComponent, root, ViewDataBinding.Q(root, 9, sViewsWithIds));
  }

  private FirmupConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1]
        , (TextView) bindings[3], (TextView) bindings[2]
    );
    this.firstButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    X(root);
    mCallback1 = new ClickListener(this, 2);
    mCallback0 = new ClickListener(this, 1);
    synchronized(this) {
        // Overwrites the -1 initial value so that only the listener bit 0x4 is pending for the
        // first L pass; no view model bit is set yet.
        mDirtyFlags = 0x4L;
    }
    T();
  }

  @Override
  public final boolean R(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 matches the index that L passes to Y together with messageValue.
            return onChangeMessageValue(((LiveData<String>) object), fieldId);
        default:
            return false;
    }
  }

  private boolean onChangeMessageValue(LiveData<String> object, int fieldId) {
    // Only field id 0 marks the message dirty; any other field id leaves the flags alone and
    // returns false.
    if (fieldId != 0) {
        return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public final boolean N() {
    synchronized(this) {
        // Reports pending work whenever any bit is set, including the constructor's 0x4.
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
        // Flags are copied and cleared in one locked step, so a bit that setViewModel or
        // onChangeMessageValue sets during this pass stays set for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    FirmUpViewModel viewModel = mViewModel;
    // The mask 0x7 covers all three bits, so any change recomputes the message; for example, the
    // constructor's 0x4 alone gives messageFlags 4 and still runs this branch.
    long messageFlags = dirtyFlags & 0x7L;
    String messageText = null;
    if (messageFlags != 0) {
        // viewModel.messageValue
        MutableLiveData<String> messageValue = viewModel != null ? viewModel.messageValue : null;
        Y(0, messageValue);
        if (messageValue != null) {
            messageText = messageValue.d();
        }
        // The firmup_detail_message string resource is always prepended to whatever messageText
        // holds at this point.
        messageText = this.secondText.getResources().getString(R.string.firmup_detail_message) + messageText;
    }
    // Listeners are attached only on a pass carrying 0x4, which only the constructor sets.
    if ((dirtyFlags & 0x4L) != 0) {
        this.firstButton.setOnClickListener(mCallback0);
        this.firstText.setOnClickListener(mCallback1);
    }
    if (messageFlags != 0) {
        this.secondText.setText(messageText);
    }
  }

  @Override
  public final void onClick(View view, int sourceId) {
    switch(sourceId) {
      // With a view model set, passes the confirm-tap screen, area and action to AppLogger.d,
      // clears the checker's update flag, finishes the checker, then fires detailEvent; with no
      // view model the tap does nothing.
      case 1: {
        // localize variables for thread safety
        // viewModel
        FirmUpViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {
          AppLogger.d("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP_CONFIRM,

              AnalyticsArea.CONFIRM, ActionType.TAP);
          // viewModel.firmupChecker
          FirmwareUpdateChecker viewModelFirmupChecker = viewModel.firmupChecker;
          viewModelFirmupChecker.clearUpdateFlag();
          viewModelFirmupChecker.finish();
          viewModel.detailEvent.call();
        }
        break;
      }
      // Closes the view model, and only when one is set.
      case 2: {
        // localize variables for thread safety
        // viewModel
        FirmUpViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {
          viewModel.close();
        }
        break;
      }
    }
  }

  @Override
  public final void setViewModel(@Nullable FirmUpViewModel viewModel) {
    // The model is stored before the dirty bit is raised, so the next L pass reads the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    C();
    T();
  }
}
