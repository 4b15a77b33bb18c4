/*
 * Binds a layout to FirmUpViewModel, with the view model's text LiveData filling messageView and
 * taps on actionButton going through onClick to the view model. Pending work is kept as bits in
 * mDirtyFlags: R sets 0x1 when the observed text changes, setViewModel sets 0x2, and the init
 * block seeds 0x4. L takes and clears those bits under the lock and then touches only the views
 * whose bits are set. onClick reads the view model's state and then either confirms, starts a
 * rectify request or sets previousPart.
 */
package app.databinding

import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import callback.OnClickListener
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel
import firmup.FirmUpSendCallback
import logging.AppLogger

// The layout's views are mapped once and handed to the superclass through the private constructor.
class FirmUpBinding private constructor(
  d: DataBindingComponent?, view: View, bindings: Array<Any?>
) : FirmupActionBinding(d, view,
  bindings[1] as Button,
  bindings[2] as TextView), OnClickListener.ClickHandler {
  /**
   * Bit set of pending refreshes: 0x1 means the text LiveData changed, 0x2 means the view model
   * was replaced and 0x4 means the first pass; every read and write happens inside
   * synchronized(this).
   */
  var mDirtyFlags:Long = -1
  val callback1:OnClickListener
  
  /**
   * Q is given the root view, a slot count of 23 and sViewsWithIds; the resulting array feeds the
   * primary constructor, which casts slots 1 and 2 to the button and the text view.
   */
  constructor(d: DataBindingComponent?, view: View) : this(d, view, ViewDataBinding.Q(view, 23, sViewsWithIds))
  
  init
  {
    actionButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    messageView.setTag(null)
    X(view)
    // The callback is created before the first T(), so it already exists when L attaches it on the
    // pass that carries 0x4.
    callback1 = OnClickListener(this, 1)
    synchronized(this) {
      // Only 0x4 is seeded, and because 0x4 falls inside the 0x7 text mask, the first L also fills
      // messageView.
      mDirtyFlags = 4L
    }
    
    T()
  }
  
  override fun N():Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    
    return false
  }
  
  /**
   * Only local field 0, the text LiveData registered by Y(0, ...) in L, together with fieldId 0
   * marks anything dirty; every other combination returns false and leaves the flags unchanged.
   */
  override fun R(localFieldId: kotlin.Int, fieldId: kotlin.Int, `object`: kotlin.Any?):kotlin.Boolean {
    var changed = false
    if (localFieldId != 0) {
      return false
    }
    `object` as LiveData<*>?
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
        changed = true
      }
    }
    
    return changed
  }
  
  override fun L() {
    var localTextValue: String? = null
    var jDirtyFlags = 0L
    // Copying and clearing under the lock means a change that arrives while L runs sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
      jDirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val viewModel: FirmUpViewModel? = mViewModel
    // Any of the three bits refreshes the text. Example: after setViewModel on a freshly seeded
    // binding the flags are 0x6; 0x6 and 0x7 is nonzero, so the text is re-read, and 0x6 and 0x4
    // is nonzero, so the listener is attached too. A later text change gives 0x1, which refreshes
    // only the text.
    val textDirtyFlags = jDirtyFlags and 0x7L
    
    if (textDirtyFlags != 0L) {
      // With no view model, or a null LiveData, localTextValue stays null and that null is passed
      // to setText.
      val viewModelText = if (viewModel != null) viewModel.text else null
      
      Y(0, viewModelText)
      if (viewModelText != null) {
        localTextValue = viewModelText.d()
      }
    }
    
    if (jDirtyFlags and 0x4L != 0L) {
      actionButton.setOnClickListener(callback1)
    }
    
    if (textDirtyFlags != 0L) {
      messageView.setText(localTextValue)
    }
  }
  
  
  override fun setViewModel(viewModel: FirmUpViewModel?):Unit {
    mViewModel = viewModel
    
    // 0x2 lies inside the text mask, so swapping the view model makes the next L re-read and
    // re-register viewModel.text.
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    
    C()
    T()
  }
  
  override fun onClick(view: View, id: kotlin.Int):kotlin.Unit {
    val viewModel = mViewModel
    
    if (viewModel != null) {
      // Comparing with true treats a null value the same as false.
      val isRectifying = viewModel.isRectifying.d() == true
      val action = ActionType.TAP
      val screenName = ScreenName.FIRMUP_PROGRESS
      // The rectifying state is checked before the action-enabled state; when both are false the
      // tap does nothing beyond reading them.
      if (isRectifying) {
        AppLogger.d("ScreenName:%s Area:%s Action:%s", screenName, AnalyticsArea.CONFIRM, action)
        
        viewModel.confirmListener.onConfirmClick()
      } else if (viewModel.isActionEnabled.d() == true) {
        AppLogger.d("ScreenName:%s Area:%s Action:%s", screenName, AnalyticsArea.RESTART, action)
        
        // With rectify support, the status is reset, actions are disabled and the device is marked
        // busy before sendRectify starts with a FirmUpSendCallback; without it, only previousPart
        // is set.
        if (viewModel.isSupportRectify.d() == true) {
          viewModel.statusInput.k(0)
          viewModel.onActionEnabled(false)
          viewModel.isDeviceBusy.k(true)
          val sendCallback = FirmUpSendCallback(viewModel, 0)
          viewModel.firmUpUseCase.sendRectify(sendCallback)
        } else {
          viewModel.previousPart.k(true)
        }
      }
    }
  }
  
  companion object {
    @JvmField
    val sViewsWithIds:SparseIntArray
    /**
     * Maps layout ids to binding slots 3 to 22; none of those slots is cast in this class.
     */
    init {
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(2131231124, 3)
      sViewsWithIds.put(2131231729, 4)
      sViewsWithIds.put(2131231273, 5)
      sViewsWithIds.put(2131231266, 6)
      sViewsWithIds.put(2131231276, 7)
      sViewsWithIds.put(2131231948, 8)
      sViewsWithIds.put(2131231905, 9)
      sViewsWithIds.put(2131231950, 10)
      sViewsWithIds.put(2131231274, 11)
      sViewsWithIds.put(2131231267, 12)
      sViewsWithIds.put(2131231277, 13)
      sViewsWithIds.put(2131231680, 14)
      sViewsWithIds.put(2131231684, 15)
      sViewsWithIds.put(2131231937, 16)
      sViewsWithIds.put(2131231938, 17)
      sViewsWithIds.put(2131231945, 18)
      sViewsWithIds.put(2131231906, 19)
      sViewsWithIds.put(2131231764, 20)
      sViewsWithIds.put(2131231889, 21)
      sViewsWithIds.put(2131231888, 22)
    }
  }
}
