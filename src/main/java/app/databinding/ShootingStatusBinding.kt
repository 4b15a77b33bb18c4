/*
 * Binds a shooting-status layout to a RemoteControlViewModel. The view model's seven LiveData
 * fields are registered as observed slots 0 to 6, and each change sets one bit in dirtyFlags
 * through R and the onChange methods. executeBindings takes and clears those bits under the lock,
 * reads only the fields whose masks match, and writes text, visibility and image resources onto
 * the views inherited from DeviceInfoBinding. setViewModel marks the view-model bit and requests a
 * rebind. Button clicks reach onClick, which sends a shooting event chosen from the current sub
 * status.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.ClickListener
import app.remote.RemoteControlViewModel
import app.remote.ShootingEventErrorListener
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo

/**
 * The primary constructor casts array slots 1 to 10 into the base class's view fields in this
 * fixed order; slot 0, the root ConstraintLayout, is only read in init.
 */
class ShootingStatusBinding private constructor(
    bindingComponent: DataBindingComponent,
    view: View,
    os: Array<Any?>
) : DeviceInfoBinding(
    bindingComponent,
    view,
    os[10] as ImageView,
    os[3] as Button,
    os[9] as ImageView,
    os[8] as TextView,
    os[7] as TextView,
    os[6] as TextView,
    os[5] as TextView,
    os[2] as TextView,
    os[4] as ConstraintLayout,
    os[1] as TextView
),
    ClickListener.ClickHandler {
    // Bits 0x1..0x40 mark the observed LiveData fields, 0x80 the view model and 0x100 a full rebind.
    var dirtyFlags: Long = -1
    /**
     * Built in init with this binding passed as its handler, so clicks on the button arrive in
     * onClick.
     */
    val clickListener: ClickListener
    /**
     * Passes the root view, the count 15 and viewIndexes to Q, and hands the resulting array to
     * the primary constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent,
        view: View
    ) : this(bindingComponent, view, ViewDataBinding.Q(view, 15, viewIndexes))

    init {
        icon.tag = null
        button.tag = null
        image.tag = null
        label1.tag = null
        label2.tag = null
        label3.tag = null
        label4.tag = null
        (os[0] as ConstraintLayout).tag = null
        label5.tag = null
        layout.tag = null
        label6.tag = null
        setRootTag(view)
        clickListener = ClickListener(this, 1)
        // Setting only 0x100 is enough for the first bind, because every mask tested in
        // executeBindings contains 0x100, so every block runs and every view is written once.
        synchronized(this) { dirtyFlags = 0x100L }
        requestRebind()
    }

    /**
     * Stays true from init until the first executeBindings clears the 0x100 bit, and again
     * whenever an observed field or the view model changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // bind sets a bit in the field and stays recorded for a later bind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Each of these locals is computed and applied under the same mask, so a view is only
        // written in a pass that also computed its value.
        var statusInfoIsShootingSubStatusINTERVALVISIBLEViewGONE = 0
        var statusInfoIsShootingSubStatusINTERVALGONEViewVISIBLE = 0
        var visibilityFlagVISIBLEViewGONEInt_0 = 0
        var captureErrorIsCaptureErrorVISIBLEViewGONEInt_0 = 0
        var viewModelPendingLabel: String? = null
        var stringFormatEndDayTime: String? = null
        var sharedViewModelFrameCount = 0
        var sharedViewModelShootingSubLabel: String? = null
        val viewModel = this.viewModel
        if (0x1ffL and dirtyFlags != 0L) {
            // Mask 0x181 is statusInfo (0x1), view model (0x80) and full rebind (0x100); for
            // example dirtyFlags 0x80 after setViewModel enters this block and every other read
            // block, since each mask includes 0x80.
            if (0x181L and dirtyFlags != 0L) {
                val viewModelStatusInfo = viewModel?.statusInfo
                // Registering slot 0 ties this LiveData to case 0 of R, so its later changes set
                // bit 0x1; it is registered again on each pass so the current view model's
                // LiveData is the one observed.
                updateLiveDataRegistration(0, viewModelStatusInfo)
                val sharedViewModelStatusInfo = viewModelStatusInfo?.value
                val isInterval =
                    sharedViewModelStatusInfo?.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.INTERVAL
                dirtyFlags = dirtyFlags or if (isInterval) 0x4400L else 0x2200L
                // Visibility codes are Android's View constants, 0 VISIBLE and 8 GONE: INTERVAL
                // shows image and labels 1 to 4 and hides icon, while any other or a null status
                // does the reverse.
                statusInfoIsShootingSubStatusINTERVALVISIBLEViewGONE = if (isInterval) 0 else 8
                statusInfoIsShootingSubStatusINTERVALGONEViewVISIBLE = if (isInterval) 8 else 0
            }
            if (0x182L and dirtyFlags != 0L) {
                val viewModelCaptureError = viewModel?.captureError
                updateLiveDataRegistration(1, viewModelCaptureError)
                // safeUnbox turns a null Boolean into false, so a missing value gives 4
                // (INVISIBLE), which hides label5 while keeping its space.
                val sharedViewModelCaptureErrorIsCaptureErrorObserveNullSetValueZero =
                    ViewDataBinding.safeUnbox(viewModelCaptureError?.value)
                dirtyFlags = dirtyFlags or if (sharedViewModelCaptureErrorIsCaptureErrorObserveNullSetValueZero) 0x10000L else 0x08000L
                captureErrorIsCaptureErrorVISIBLEViewGONEInt_0 =
                    if (sharedViewModelCaptureErrorIsCaptureErrorObserveNullSetValueZero) 0 else 4
            }

            if (0x184L and dirtyFlags != 0L) {
                val viewModelShootingSubLabel = viewModel?.shootingSubLabel
                updateLiveDataRegistration(2, viewModelShootingSubLabel)
                sharedViewModelShootingSubLabel = viewModelShootingSubLabel?.value
            }
            if (0x188L and dirtyFlags != 0L) {
                val viewModelPendingLabelData = viewModel?.pendingLabel
                updateLiveDataRegistration(3, viewModelPendingLabelData)
                viewModelPendingLabel = viewModelPendingLabelData?.value
            }
            if (0x190L and dirtyFlags != 0L) {
                val viewModelShootingInfo = viewModel?.shootingInfo
                updateLiveDataRegistration(4, viewModelShootingInfo)
                val sharedViewModelShootingInfo = viewModelShootingInfo?.value
                // A missing shootingInfo or field defaults to 0, giving 00/00 00:00; month 3, day
                // 7, hour 9 and minute 5 give 03/07 09:05.
                val endDayTimeMonth = sharedViewModelShootingInfo?.endDayTimeMonth ?: 0
                val endDayTimeDay = sharedViewModelShootingInfo?.endDayTimeDay ?: 0
                val endDayTimeHour = sharedViewModelShootingInfo?.endDayTimeHour ?: 0
                val endDayTimeMinute = sharedViewModelShootingInfo?.endDayTimeMinute ?: 0
                stringFormatEndDayTime = String.format(
                    "%02d/%02d %02d:%02d",
                    endDayTimeMonth,
                    endDayTimeDay,
                    endDayTimeHour,
                    endDayTimeMinute
                )
            }
            if (0x1a0L and dirtyFlags != 0L) {
                val viewModelIsAvailable = viewModel?.isAvailable
                updateLiveDataRegistration(5, viewModelIsAvailable)
                // A null or false isAvailable gives 8, so the whole layout is GONE.
                val sharedViewModelIsAvailable = ViewDataBinding.safeUnbox(viewModelIsAvailable?.value)
                dirtyFlags = dirtyFlags or if (sharedViewModelIsAvailable) 0x1000L else 0x0800L
                visibilityFlagVISIBLEViewGONEInt_0 = if (sharedViewModelIsAvailable) 0 else 8
            }

            if (0x1c0L and dirtyFlags != 0L) {
                val viewModelFrameCount = viewModel?.frameCount
                updateLiveDataRegistration(6, viewModelFrameCount)
                // A null frameCount unboxes to 0.
                sharedViewModelFrameCount = ViewDataBinding.safeUnbox(viewModelFrameCount?.value)
            }
        }
        if (0x1c0L and dirtyFlags != 0L) {
            // The frame count is passed directly as the drawable resource for both icon and image.
            icon.setImageResource(sharedViewModelFrameCount)
            image.setImageResource(sharedViewModelFrameCount)
        }
        if (0x181L and dirtyFlags != 0L) {
            icon.setVisibility(statusInfoIsShootingSubStatusINTERVALGONEViewVISIBLE)
            image.setVisibility(statusInfoIsShootingSubStatusINTERVALVISIBLEViewGONE)
            label1.setVisibility(statusInfoIsShootingSubStatusINTERVALVISIBLEViewGONE)
            label2.setVisibility(statusInfoIsShootingSubStatusINTERVALVISIBLEViewGONE)
            label3.setVisibility(statusInfoIsShootingSubStatusINTERVALVISIBLEViewGONE)
            label4.setVisibility(statusInfoIsShootingSubStatusINTERVALVISIBLEViewGONE)
        }
        // The listener is attached only on a full rebind, since clickListener is fixed after init.
        if (0x100L and dirtyFlags != 0L) {
            button.setOnClickListener(clickListener)
        }
        if (0x188L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(label1, viewModelPendingLabel)
        }
        if (0x190L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(label3, stringFormatEndDayTime)
        }
        if (0x182L and dirtyFlags != 0L) {
            label5.setVisibility(captureErrorIsCaptureErrorVISIBLEViewGONEInt_0)
        }
        if (0x1a0L and dirtyFlags != 0L) {
            layout.setVisibility(visibilityFlagVISIBLEViewGONEInt_0)
        }
        if (0x184L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(label6, sharedViewModelShootingSubLabel)
        }
    }

    /**
     * Maps a change in observed slot localFieldId to its dirty bit, slots 0 to 6 setting 0x1 to
     * 0x40. Only fieldId 0 marks anything; another fieldId or an unknown slot returns false.
     */
    override fun R(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeStatusInfo(fieldId)
            1 -> return onChangeStatusFlag(fieldId)
            2 -> return onChangeTitle(fieldId)
            3 -> return onChangeSubtitle(fieldId)
            4 -> return onChangeShootingInfo(fieldId)
            5 -> return onChangeVisibilityFlag(fieldId)
            6 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                        changed = true
                    }
                }
                return changed
            }
        }
        return false
    }

    /**
     * Slot 0 holds statusInfo; bit 0x1 redoes the interval-based visibility of icon, image and
     * labels 1 to 4.
     */
    fun onChangeStatusInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        }
        return false
    }

    /**
     * Slot 1 holds captureError; bit 0x2 refreshes label5's visibility.
     */
    fun onChangeStatusFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        }
        return false
    }

    /**
     * Slot 2 holds shootingSubLabel; bit 0x4 refreshes label6's text.
     */
    fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        }
        return false
    }

    /**
     * Slot 3 holds pendingLabel; bit 0x8 refreshes label1's text.
     */
    fun onChangeSubtitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
            return true
        }
        return false
    }

    /**
     * Slot 4 holds shootingInfo; bit 0x10 reformats label3's end time.
     */
    fun onChangeShootingInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
            return true
        }
        return false
    }

    /**
     * Slot 5 holds isAvailable; bit 0x20 refreshes the layout's visibility.
     */
    fun onChangeVisibilityFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            return true
        }
        return false
    }

    /**
     * Bit 0x80 is in every read mask, so a new view model makes the next bind read and register
     * all seven LiveData fields again; with null, each read yields its default.
     */
    override fun setViewModel(viewModel: RemoteControlViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        C()
        requestRebind()
    }

    /**
     * Does nothing without a view model; otherwise disables the clicked view before choosing an
     * event.
     */
    override fun onClick(view: View, position: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            view.setEnabled(false)
            val sharedViewModelStatusInfoShootingSubStatus = viewModel.statusInfo.value?.shootingSubStatus
            // A null sub status gives -1; otherwise its ordinal is looked up in
            // shootingSubStatusSwitchMap.
            val switchIndex = if (sharedViewModelStatusInfoShootingSubStatus == null) {
                -1
            } else {
                RemoteControlViewModel.SwitchMaps.shootingSubStatusSwitchMap[sharedViewModelStatusInfoShootingSubStatus.ordinal]
            }
            // Indexes 1 and 2 both send INTERVAL_TIMER, 3 sends TIME_LAPSE, 4 sends FOCUS_SHIFT,
            // and any other index sends nothing.
            val event: RemoteControlShootingEvent? = when (switchIndex) {
                1, 2 -> RemoteControlShootingEvent.INTERVAL_TIMER
                3 -> RemoteControlShootingEvent.TIME_LAPSE
                4 -> RemoteControlShootingEvent.FOCUS_SHIFT
                else -> null
            }
            if (event != null) {
                // Send errors go to a ShootingEventErrorListener built around the same view model.
                viewModel.useCase.sendShootingEvent(event, ShootingEventErrorListener(viewModel))
            }
        }
    }

    companion object {
        /**
         * Maps four layout ids to indexes 11 to 14; the primary constructor casts only slots 0 to
         * 10, so these views get no typed field here.
         */
        val viewIndexes: SparseIntArray =
            SparseIntArray()

        init {
            viewIndexes.put(R.id.img_indication, 11)
            viewIndexes.put(R.id.guideline1, 12)
            viewIndexes.put(R.id.guideline2, 13)
            viewIndexes.put(R.id.upper_barrier, 14)
        }
    }
}
