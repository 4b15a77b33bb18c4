/*
 * Binds the firmware detail screen to a FirmUpViewModel, using the same dirty-flag scheme as
 * FirmupConfirmBinding but with a single callback. The constructor takes three views by slot and
 * marks the listeners pending. L drains the flags under the lock, attaches the close callback to
 * messageView and writes the prefixed message into titleView through BindingAdapters.setText. R
 * feeds messageValue changes into the flags, and setViewModel raises bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.BindingAdapters;
import callback.ClickListener;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel;

public final class FirmupDetailBinding extends FirmupTextsBinding implements ClickListener.ClickHandler {
  /**
   * Slots 3 to 20 hold views that have ids but no expressions; the constructor reads only slots 0
   * to 2.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cutLine, 3);
    sViewsWithIds.put(R.id.cancelButton, 4);
    sViewsWithIds.put(R.id.detailLayout, 5);
    sViewsWithIds.put(R.id.versionNowLayout, 6);
    sViewsWithIds.put(R.id.versionNowIcon, 7);
    sViewsWithIds.put(R.id.versionNowLabel, 8);
    sViewsWithIds.put(R.id.versionNowText, 9);
    sViewsWithIds.put(R.id.cutLine2, 10);
    sViewsWithIds.put(R.id.versionNewIcon, 11);
    sViewsWithIds.put(R.id.versionNewLabel, 12);
    sViewsWithIds.put(R.id.versionNewText, 13);
    sViewsWithIds.put(R.id.fileSizeLayout, 14);
    sViewsWithIds.put(R.id.fileSizeValueLayout, 15);
    sViewsWithIds.put(R.id.fileSizeValueLabel, 16);
    sViewsWithIds.put(R.id.fileSizeValueText, 17);
    sViewsWithIds.put(R.id.dateLayout, 18);
    sViewsWithIds.put(R.id.dateIcon, 19);
    sViewsWithIds.put(R.id.dateValueLabel, 20);
  }

  public final ClickListener mCallback0;

  // dirty flags: 0x1 message changed, 0x2 view model set, 0x4 listeners pending
  public long mDirtyFlags = -1L;

  public FirmupDetailBinding(DataBindingComponent bindingComponent, View root) {
    // The 21 slots cover indices 0 through 20, the highest being dateValueLabel.
    this(bindingComponent, root, ViewDataBinding.Q(root, 21, sViewsWithIds));
  }

  private FirmupDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes messageView and slot 1 becomes titleView, following the base constructor's
    // parameter order.
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.messageView.setTag(null);
    this.titleView.setTag(null);
    X(root);
    // Source id 1 is the only one in use, so onClick does not switch on sourceId.
    mCallback0 = new ClickListener(this, 1);
    synchronized(this) {
        // Only the listener bit is pending at first; 0x4 masked with 0x7 also makes the first L
        // pass compute the message.
        mDirtyFlags = 0x4L;
    }
    T();
  }

  @Override
  public final boolean R(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        case 0 :
            return onChangeMessageValue(((LiveData<String>) object), fieldId);
        default:
            return false;
    }
  }

  private boolean onChangeMessageValue(LiveData<String> messageValue, int fieldId) {
    // Any field id other than 0 leaves the flags unchanged and returns false.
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
        // Reading and zeroing under one lock keeps any bit set concurrently for the next pass
        // instead of losing it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    FirmUpViewModel viewModel = mViewModel;
    long messageFlags = dirtyFlags & 0x7L;
    String messageText = null;
    if (messageFlags != 0) {
        // viewModel.messageValue
        MutableLiveData<String> messageValue = viewModel != null ? viewModel.messageValue : null;
        Y(0, messageValue);
        if (messageValue != null) {
            messageText = messageValue.d();
        }
        // The prefix comes from titleView's resources, and titleView is also the view that
        // receives the text.
        messageText = this.titleView.getResources().getString(R.string.firmup_detail_message) + messageText;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // messageView is the clickable view here; its listener leads to close() in onClick.
        this.messageView.setOnClickListener(mCallback0);
    }
    if (messageFlags != 0) {
        // The text goes through BindingAdapters.setText rather than TextView.setText directly.
        BindingAdapters.setText(this.titleView, messageText);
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
      // A tap does nothing while no view model is set.
      viewModel.close();
    }
  }

  @Override
  public final void setViewModel(@Nullable FirmUpViewModel viewModel) {
    // There is no null check: passing null clears the model, and the next L pass then finds
    // messageValue null.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    C();
    T();
  }
}
