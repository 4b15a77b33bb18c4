/*
 * Binds a layout of four image buttons and one extra view to RemoteControlViewModel. Five LiveData
 * values decide enabled state, visibility, clickability and backgrounds, and four numbered
 * OnClickListener callbacks send taps back to the view model. Each observed LiveData has a dirty
 * bit (0x1 enabledState, 0x2 statusInfo, 0x4 isNotMovieRecording, 0x8 isIdleShooting, 0x10
 * isStillAllowed), while setViewModel adds 0x20 and init seeds 0x40. R maps a change in LiveData
 * slot 0 to 4 onto its bit, using the same slot indexes that L passes to Y. L snapshots and clears
 * the bits, recomputes only the values whose masks match, and then writes those results to the
 * views.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callback.OnClickListener
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import app.remote.RemoteControlInfoListener
import app.remote.RemoteControlViewModel
import resources.DrawableLoader

// The layout's views are mapped once and handed to the superclass through the private constructor.
class RemoteControlBinding private constructor(
  d: DataBindingComponent?, view: View, bindings: Array<Any?>
) : ControlButtonsBinding(d, view,
  bindings[3] as ImageButton,
  bindings[4] as ImageButton,
  bindings[1] as ImageButton,
  bindings[2] as ImageButton,
  bindings[5] as View), OnClickListener.ClickHandler {
  
  /**
   * Holds the dirty bits described above; it is always read and changed inside synchronized(this).
   */
  var mDirtyFlags:Long = -1
  
  val mCallback4:OnClickListener
  val mCallback1:OnClickListener
  val mCallback2:OnClickListener
  val mCallback3:OnClickListener
  
  /**
   * Q is given a slot count of 7; slots 1 to 5 become the superclass views and slot 0 is the root
   * layout.
   */
  constructor(d: DataBindingComponent?, view: View) : this(d, view, ViewDataBinding.Q(view, 7, sViewsWithIds))
  
  init
  {
    actionButton.setTag(null)
    recordButton.setTag(null)
    playbackModeButton.setTag(null)
    shootingModeButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    stillAllowedView.setTag(null)
    X(view)
    // Callbacks are numbered 1 to 4, the same numbers onClick branches on: 3 and 4 go on
    // actionButton and recordButton, and 1 and 2 go on the playback and shooting mode buttons.
    mCallback4 = OnClickListener(this, 4)
    mCallback1 = OnClickListener(this, 1)
    mCallback2 = OnClickListener(this, 2)
    mCallback3 = OnClickListener(this, 3)
    synchronized(this) {
      // Only the initial bit is set, and because 0x40 lies in every mask L tests, the first pass
      // computes and writes every view.
      mDirtyFlags = 64L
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
   * Each slot is accepted only with fieldId 0; any other fieldId or slot returns false and leaves
   * the flags unchanged.
   */
  override fun R(localFieldId: kotlin.Int, fieldId: kotlin.Int, `object`: kotlin.Any?):kotlin.Boolean {
    when (localFieldId) {
      0 -> {
        `object` as LiveData<*>?
        return onChangeViewModelEnabledState(fieldId)
      }
      1 -> {
        `object` as LiveData<*>?
        return onChangeViewModelStatusInfo(fieldId)
      }
      2 -> {
        `object` as LiveData<*>?
        return onChangeViewModelIsNotMovieRecording(fieldId)
      }
      3 -> {
        `object` as LiveData<*>?
        return onChangeViewModelIsIdleShooting(fieldId)
      }
      // Slot 4 is isStillAllowed, registered by Y(4, ...) in L, and is handled inline instead of
      // through a helper.
      4 -> {
        `object` as LiveData<*>?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
          }
          return true
        }
        return false
      }
    }
    
    return false
  }
  
  /**
   * The helpers for slots 0 to 3 each set one bit: 0x1, 0x2, 0x4 and 0x8 respectively.
   */
  fun onChangeViewModelEnabledState(fieldId: kotlin.Int):kotlin.Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
          return true
        }
      }
    }
    
    return false
  }
  
  fun onChangeViewModelStatusInfo(fieldId: kotlin.Int):kotlin.Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
          return true
        }
      }
    }
    
    return false
  }
  
  fun onChangeViewModelIsNotMovieRecording(fieldId: kotlin.Int):kotlin.Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
          return true
        }
      }
    }
    
    return false
  }
  
  fun onChangeViewModelIsIdleShooting(fieldId: kotlin.Int):kotlin.Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
          return true
        }
      }
    }
    
    return false
  }
  
  override fun L() {
    var recordEnabled = false
    var viewModelStatusInfo: MutableLiveData<RemoteControlStatusInfo>? = null
    var localStatusInfo: RemoteControlStatusInfo? = null
    var shootingModeClickable = false
    var playbackModeClickable = false
    var recordVisibility = 0
    var shootingModeBackground: Drawable? = null
    var playbackModeBackground: Drawable? = null
    var actionVisibility = 0
    var viewModelIsIdleShooting = false
    var stillAllowedVisibility = 0
    var jDirtyFlags:Long = 0
    synchronized(this) {
      jDirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val viewModel: RemoteControlViewModel? = this.viewModel
    
    // 0x7F covers every bit that R, setViewModel and init can set, so the whole computation is
    // skipped when nothing is pending.
    if (jDirtyFlags and 0x7FL != 0L) {
      
      if (jDirtyFlags and 0x61L != 0L) {
        val viewModelEnabledState = if (viewModel != null) viewModel.enabledState else null
        
        Y(0, viewModelEnabledState)
        // recordButton is enabled only when V applied to the enabledState value is false; with no
        // view model the value read is null.
        recordEnabled = !ViewDataBinding.V(viewModelEnabledState?.d())
      }
      
      // 0x62 combines the statusInfo bit, the view model bit and the initial bit.
      val statusDirtyFlags = jDirtyFlags and 0x62L
      if (statusDirtyFlags != 0L) {
        viewModelStatusInfo = if (viewModel != null) viewModel.statusInfo else null
        
        Y(1, viewModelStatusInfo)
        localStatusInfo = viewModelStatusInfo?.d()
        // A null status info gives a null main status, which matches neither PHOTO nor PLAY, so
        // both mode buttons stay clickable and recordButton is gone.
        val controlMainStatus = localStatusInfo?.getControlMainStatus()
        val controlMainStatusPHOTO = RemoteControlStatusInfo.ControlMainStatus.PHOTO
        val isPhoto = controlMainStatus == controlMainStatusPHOTO
        // Example: PHOTO makes recordButton visible and leaves the shooting mode button
        // unclickable, while PLAY makes only the playback mode button unclickable.
        shootingModeClickable = controlMainStatus != controlMainStatusPHOTO
        playbackModeClickable = controlMainStatus != RemoteControlStatusInfo.ControlMainStatus.PLAY
        
        if (statusDirtyFlags != 0L) {
          jDirtyFlags = jDirtyFlags or if (isPhoto) 0x1000L else 0x800L
        }
        
        if (jDirtyFlags and 0x62L != 0L) {
          jDirtyFlags = jDirtyFlags or if (shootingModeClickable) 0x40000L else 0x20000L
        }
        
        if (jDirtyFlags and 0x62L != 0L) {
          jDirtyFlags = jDirtyFlags or if (playbackModeClickable) 0x100L else 0x80L
        }
        
        recordVisibility = if (isPhoto) View.VISIBLE else View.GONE
        // Each mode button's background is chosen by the same clickable flag, so its look and its
        // clickability stay in step.
        shootingModeBackground = DrawableLoader.makeButtonVisible(shootingModeButton.getContext(), if (shootingModeClickable) 2131165883 else 2131165882)
        playbackModeBackground = DrawableLoader.makeButtonVisible(playbackModeButton.getContext(), if (playbackModeClickable) 2131165881 else 2131165880)
      }
      
      val movieDirtyFlags = jDirtyFlags and 0x64L
      if (movieDirtyFlags != 0L) {
        val viewModelIsNotMovieRecording = if (viewModel != null) viewModel.isNotMovieRecording else null
        
        Y(2, viewModelIsNotMovieRecording)
        val isNotMovieRecording = ViewDataBinding.V(viewModelIsNotMovieRecording?.d())
        
        if (movieDirtyFlags != 0L) {
          jDirtyFlags = jDirtyFlags or if (isNotMovieRecording) 0x400L else 0x200L
        }
        
        // actionButton is shown only while the isNotMovieRecording flag is true.
        actionVisibility = if (!isNotMovieRecording) View.GONE else View.VISIBLE
      }
      
      // 0x6A includes the statusInfo bit 0x2, so a status change alone also re-reads
      // isIdleShooting, because the mode buttons' visibility depends on both values.
      val idleDirtyFlags = jDirtyFlags and 0x6AL
      if (idleDirtyFlags != 0L) {
        val viewModelIdleShooting = if (viewModel != null) viewModel.isIdleShooting else null
        
        Y(3, viewModelIdleShooting)
        viewModelIsIdleShooting = ViewDataBinding.V(viewModelIdleShooting?.d())
        
        if (idleDirtyFlags != 0L) {
          // 0x100000 records that idle shooting is true, and the block below reads it to decide
          // whether statusInfo must be checked.
          jDirtyFlags = jDirtyFlags or if (viewModelIsIdleShooting) 0x100000L else 0x80000L
        }
      }
      
      val stillDirtyFlags = jDirtyFlags and 0x70L
      if (stillDirtyFlags != 0L) {
        val viewModelIsStillAllowed = if (viewModel != null) viewModel.isStillAllowed else null
        
        Y(4, viewModelIsStillAllowed)
        val isStillAllowed = ViewDataBinding.V(viewModelIsStillAllowed?.d())
        
        if (stillDirtyFlags != 0L) {
          jDirtyFlags = jDirtyFlags or if (isStillAllowed) 0x10000L else 0x8000L
        }
        
        stillAllowedVisibility = if (!isStillAllowed) View.GONE else View.VISIBLE
      }
      
    }
    
    // The mode buttons are shown only when idle shooting is true and the statusInfo value is
    // non-null. Example: idle true with a status present gives VISIBLE, while idle true with no
    // status, or idle false, gives GONE.
    var modeButtonsShown = false
    if (jDirtyFlags and 0x100000L != 0L) {
      if (viewModel != null) {
        viewModelStatusInfo = viewModel.statusInfo
      }
      
      modeButtonsShown = true
      // Slot 1 is registered again because this path can run when the 0x62 block above did not, as
      // on an isIdleShooting-only change (0x8).
      Y(1, viewModelStatusInfo)
      if ((if (viewModelStatusInfo != null) viewModelStatusInfo.d() else localStatusInfo) == null) {
        modeButtonsShown = false
      }
    }
    
    val modeDirtyFlags = jDirtyFlags and 0x6AL
    var modeButtonsVisibility = 0
    if (modeDirtyFlags != 0L) {
      // Without idle shooting the buttons are hidden even if the status check above passed.
      if (!viewModelIsIdleShooting) {
        modeButtonsShown = false
      }
      
      if (modeDirtyFlags != 0L) {
        jDirtyFlags = jDirtyFlags or if (modeButtonsShown) 0x4000L else 0x2000L
      }
      
      modeButtonsVisibility = if (modeButtonsShown) View.VISIBLE else View.GONE
    }
    
    // actionButton and recordButton get their listeners only on the initial pass, while the mode
    // buttons get theirs again on every 0x62 pass.
    if (jDirtyFlags and 0x40L != 0L) {
      actionButton.setOnClickListener(mCallback3)
      recordButton.setOnClickListener(mCallback4)
    }
    
    if (jDirtyFlags and 0x64L != 0L) {
      actionButton.setVisibility(actionVisibility)
    }
    
    if (jDirtyFlags and 0x61L != 0L) {
      recordButton.setEnabled(recordEnabled)
    }
    
    if (jDirtyFlags and 0x62L != 0L) {
      recordButton.setVisibility(recordVisibility)
      
      playbackModeButton.setBackground(playbackModeBackground)
      playbackModeButton.setOnClickListener(mCallback1)
      playbackModeButton.setClickable(playbackModeClickable)
      
      shootingModeButton.setBackground(shootingModeBackground)
      shootingModeButton.setOnClickListener(mCallback2)
      shootingModeButton.setClickable(shootingModeClickable)
    }
    
    // Both mode buttons always share one visibility.
    if (jDirtyFlags and 0x6AL != 0L) {
      playbackModeButton.setVisibility(modeButtonsVisibility)
      shootingModeButton.setVisibility(modeButtonsVisibility)
    }
    
    if (jDirtyFlags and 0x70L != 0L) {
      stillAllowedView.setVisibility(stillAllowedVisibility)
    }
  }
  
  
  override fun setViewModel(viewModel: RemoteControlViewModel?):Unit {
    this.viewModel = viewModel
    
    synchronized(this) {
      // 0x20 lies in every mask L tests, so a new view model recomputes all five values and
      // re-registers all five LiveData slots.
      mDirtyFlags = mDirtyFlags or 0x20L
    }
    
    C()
    T()
  }
  
  override fun onClick(view: View, id: kotlin.Int):kotlin.Unit {
    // Ids match the callback numbers: 3 for actionButton, 1 for playback mode, 2 for shooting mode
    // and 4 for recordButton; with a null view model every tap does nothing.
    when (id) {
      3 -> {
        val viewModel = this.viewModel
        
        if (viewModel != null) {
          viewModel.updateStillBlocked()
        }
      }
      1 -> {
        val viewModel1 = this.viewModel
        
        if (viewModel1 != null) {
          viewModel1.setCameraMode(RemoteControlCameraMode.PLAY_BACK)
        }
      }
      2 -> {
        val viewModel2 = this.viewModel
        
        if (viewModel2 != null) {
          viewModel2.setCameraMode(RemoteControlCameraMode.SHOOTING)
        }
      }
      4 -> {
        val viewModel = this.viewModel
        
        if (viewModel != null) {
          // Each tap builds a new RemoteControlInfoListener around the view model and passes it to
          // startQuerySessionStatus.
          val remoteControlListener: RemoteControlInfoListener = RemoteControlInfoListener(viewModel)
          viewModel.statusUseCase.startQuerySessionStatus(remoteControlListener)
        }
      }
    }
  }
  
  companion object {
    @JvmField
    val sViewsWithIds:SparseIntArray
    /**
     * Maps one layout id to slot 6, the last of the 7 slots; that slot is not cast in this class.
     */
    init {
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(2131232178, 6)
    }
  }
}
