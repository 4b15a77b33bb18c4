/*
 * Binds a remote control status layout to a RemoteControlViewModel. Eleven LiveData sources, one
 * per registration slot from 0 to 10, drive the visibility, text, images and backgrounds of the
 * layout's views. A change notice reaches R, which sets that slot's dirty bit, while setViewModel
 * and the constructor set wider bits, and requestRebind then leads to executeBindings.
 * executeBindings takes and clears the bits under the lock, re-reads only the sources whose bits
 * are set, derives the view values from them, and calls only the setters whose masks match. Two
 * click ids route divider and closeButton taps back to the view model through onClick.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import click.ClickListener
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import app.camera.dialog.CameraDialogAction
import app.remote.RemoteControlViewModel
import resources.DrawableLoader
import app.tasks.CameraActionCallback

/**
 * Each index picks one looked-up view for the superclass constructor; index 0, the root
 * ConstraintLayout, goes only to init.
 */
class RemoteControlStatusBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RemoteControlStatusBinding(
    bindingComponent, root,
    bindings[10] as ImageView,
    bindings[8] as TextView,
    bindings[1] as ImageView,
    bindings[3] as View,
    bindings[5] as ImageView,
    bindings[4] as TextView,
    bindings[2] as ImageButton,
    bindings[9] as TextView,
    bindings[16] as Group,
    bindings[14] as TextView,
    bindings[7] as ConstraintLayout,
    bindings[15] as Group,
    bindings[12] as TextView,
    bindings[11] as ImageButton,
    bindings[6] as ImageButton,
    bindings[13] as TextView
), ClickListener.Listener {

    /**
     * 21 is the number of binding slots. Slots 17 to 20 hold the id-only views listed in
     * sViewsWithIds, and slots 0 to 16 are the views passed to the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.Q(root, 21, sViewsWithIds))

    /**
     * Bits 0x1 to 0x400 stand for LiveData slots 0 to 10, 0x800 for a new view model and 0x1000
     * for the first bind. Every access after construction holds the instance lock. Bits above
     * 0x1000 are only ever set on the local snapshot inside executeBindings.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Both listeners are created once in init and handed to the views on the first bind; their
     * ids, 1 and 2, select the branch in onClick.
     */
    @JvmField
    val toggleListener: ClickListener

    @JvmField
    val stopListener: ClickListener

    init {
        // Clears the tags the bound views carried, the root included, before setRootTag ties the
        // root to this binding.
        icon.setTag(null)
        label.setTag(null)
        thumbnail.setTag(null)
        divider.setTag(null)
        badge.setTag(null)
        subtitle.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        actionButton.setTag(null)
        statusLabel.setTag(null)
        group1.setTag(null)
        detailLabel.setTag(null)
        container.setTag(null)
        group2.setTag(null)
        footerLabel.setTag(null)
        secondaryButton.setTag(null)
        closeButton.setTag(null)
        hintLabel.setTag(null)
        // setRootTag lets this binding be found again from its root view.
        setRootTag(root)
        // listeners
        toggleListener = ClickListener(this, 1)
        stopListener = ClickListener(this, 2)
        // The -1 from the field initializer is replaced by just the first-bind bit, so the first
        // pass takes the 0x1000 path in every mask.
        synchronized(this) {
            // 0x1000 is the initial-bind bit. It matches every mask in executeBindings, so the
            // first bind sets all views and attaches the listeners.
            dirtyFlags = 0x1000L
        }
        // Schedules the first executeBindings, which with only 0x1000 set evaluates every source
        // and calls every setter.
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // True from construction until the first pass takes the flags, and again after any slot,
        // model or initial bit is set.
        synchronized(this) {
            // Any set bit, including the initial-bind bit, means a rebind is still owed.
            return dirtyFlags != 0L
        }
    }

    /**
     * Callers may pass null; the next pass then registers null for every slot, and every view
     * falls back to its empty value.
     */
    override fun setViewModel(viewModel: RemoteControlViewModel?) {
        // The new model is stored before the bit is set, so the pass started by requestRebind
        // reads it.
        this.viewModel = viewModel
        synchronized(this) {
            // 0x800 forces every LiveData to be re-read and re-registered against the new model on
            // the next bind.
            dirtyFlags = dirtyFlags or 0x800L
        }
        C()
        // With 0x800 set, every mask in executeBindings matches, so all eleven sources are re-read
        // and re-registered against the new model.
        requestRebind()
    }

    /**
     * localFieldId is the slot used in updateLiveDataRegistration (0 to 10), and each slot maps to
     * one dirty bit, 1 shl slot. Only fieldId 0, a whole-value change, marks the binding dirty.
     * Other field ids return false and trigger no rebind.
     */
    override fun R(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        // Only slot 10 uses changed; slots 0 to 9 return straight from their handlers.
        var changed = false
        when (localFieldId) {
            // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0
            // statusInfo, 1 captureError, 2 releaseStateCode, 3 recordStateCode, 4 shootingInfo, 5
            // isAvailable, 6 frameCount, 7 statusText, 8 halfPressed, 9 recModeLabel, 10
            // focusLocked.
            0 -> return onStatusInfoChange(fieldId)
            1 -> return onCaptureErrorChange(fieldId)
            2 -> return onReleaseStateCodeChange(fieldId)
            3 -> return onRecordStateCodeChange(fieldId)
            4 -> return onShootingInfoChange(fieldId)
            5 -> return onIsAvailableChange(fieldId)
            6 -> return onFrameCountChange(fieldId)
            7 -> return onStatusTextChange(fieldId)
            8 -> return onHalfPressedChange(fieldId)
            9 -> return onRecModeLabelChange(fieldId)
            // Slot 10, focusLocked, sets its bit inline rather than through a handler; the effect
            // is the same, 0x400 for fieldId 0.
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x400L
                        changed = true
                    }
                }
                return changed
            }
        }
        // A slot outside 0 to 10 changes nothing and triggers no rebind.
        return false
    }

    /**
     * This handler is for slot 0, statusInfo. Each handler below has the same shape with its own
     * bit, from 0x2 for captureError up to 0x200 for recModeLabel.
     */
    fun onStatusInfoChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    fun onCaptureErrorChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    fun onReleaseStateCodeChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    fun onRecordStateCodeChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    fun onShootingInfoChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onIsAvailableChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    fun onFrameCountChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    fun onStatusTextChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    fun onHalfPressedChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    fun onRecModeLabelChange(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    /**
     * Runs in three stages: read and register the sources whose bits are set, derive the thumbnail
     * state that depends on several of them, then call only the setters whose masks match.
     */
    override fun executeBindings() {
        // The flags are taken and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and cause another rebind instead of being lost.
        var dirtyFlagsSnapshot = synchronized(this) {
            val snapshot = dirtyFlags
            // From this reset on, hasPendingBindings is false even while this pass is still
            // setting views.
            dirtyFlags = 0L
            snapshot
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile; that
        // call sets 0x800 and brings a second pass.
        val model = viewModel
        // Each derived value gets a value on every branch, because the setters at the end read
        // them all; values for views whose mask did not match are 0 or null and never reach a
        // view.
        var timePhotoVisibility: Int
        var movieShootingVisibility: Int
        var focusIndicatorShown: Boolean
        var halfPressed: Boolean
        var stillCaptureNone: Boolean
        var containerVisibility: Int
        var recModeLabelText: String?
        var badgeDrawable: Drawable?
        var stillCaptureStatus: RemoteControlStatusInfo.StillCaptureStatus?
        var iconResource: Int
        var closeButtonVisibility: Int
        var stillCaptureVisibility: Int
        var focusDrawable: Drawable?
        var remainingTimeText: String?
        var remainingTimeVisibility: Int
        var footerText: String?
        var detailLabelVisibility: Int
        var secondaryButtonBackground: Int
        var recModeLabelVisibility: Int
        var statusInfoLiveData: androidx.lifecycle.MutableLiveData<RemoteControlStatusInfo>?
        var actionButtonBackground: Int
        var statusInfo: RemoteControlStatusInfo?
        var subtitleText: String?
        if ((dirtyFlagsSnapshot and 0x1fffL) != 0L) {
            // Each mask pairs one LiveData bit with 0x800 and 0x1000. A new view model or the
            // first bind therefore re-reads every source, and any other change re-reads only its
            // own source.
            val statusFlags = dirtyFlagsSnapshot and 0x1801L
            // statusInfo feeds six visibilities at once, so one status change redraws label,
            // statusLabel, both groups, closeButton and hintLabel.
            if (statusFlags != 0L) {
                // A null model gives null here, and every derived value below falls back to its
                // empty case.
                statusInfoLiveData = model?.statusInfo
                // Re-registering on every pass keeps slot 0 observing the current view model's
                // LiveData. With a null model, passing null drops the old registration, so a
                // replaced model stops triggering rebinds.
                updateLiveDataRegistration(0, statusInfoLiveData)
                statusInfo = statusInfoLiveData?.d()
                val recOperationLimit: Boolean
                val currentStillCaptureStatus: RemoteControlStatusInfo.StillCaptureStatus?
                val shootingSubStatus: RemoteControlStatusInfo.ShootingSubStatus?
                if (statusInfo != null) {
                    currentStillCaptureStatus = statusInfo.stillCaptureStatus
                    shootingSubStatus = statusInfo.shootingSubStatus
                    recOperationLimit = statusInfo.recOperationLimit
                    stillCaptureStatus = statusInfo.stillCaptureStatus
                } else {
                    recOperationLimit = false
                    stillCaptureStatus = null
                    shootingSubStatus = null
                    currentStillCaptureStatus = null
                }
                // Both status variables hold the same stillCaptureStatus; with no statusInfo every
                // flag stays false.
                val timePhotoModeFlg = currentStillCaptureStatus == RemoteControlStatusInfo.StillCaptureStatus.TIME_PHOTO
                val movieModeFlg = shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING
                stillCaptureNone = stillCaptureStatus == RemoteControlStatusInfo.StillCaptureStatus.NONE
                if (statusFlags != 0L) {
                    dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (timePhotoModeFlg) 268435456L else 134217728L
                }
                if ((dirtyFlagsSnapshot and 0x1801L) != 0L) {
                    dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (movieModeFlg) 16793600L else 8396800L
                }
                if ((dirtyFlagsSnapshot and 0x1801L) != 0L) {
                    dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (recOperationLimit) 1074003968L else 537001984L
                }
                if ((dirtyFlagsSnapshot and 0x1801L) != 0L) {
                    dirtyFlagsSnapshot = if (stillCaptureNone) {
                        dirtyFlagsSnapshot or 0x10000L
                    } else {
                        dirtyFlagsSnapshot or 0x8000L
                    }
                }
                // Derived visibilities: hintLabel shows only in TIME_PHOTO mode. The movie group
                // shows while MOVIE_SHOOTING, and closeButton hides during it. With
                // recOperationLimit, recModeLabel replaces statusLabel.
                timePhotoVisibility = if (timePhotoModeFlg) View.VISIBLE else View.GONE
                // For example, stillCaptureStatus NONE with MOVIE_SHOOTING and no
                // recOperationLimit gives group2 GONE, group1 VISIBLE, closeButton GONE,
                // statusLabel VISIBLE, label GONE and hintLabel GONE.
                movieShootingVisibility = if (movieModeFlg) View.VISIBLE else View.GONE
                closeButtonVisibility = if (movieModeFlg) View.GONE else View.VISIBLE
                remainingTimeVisibility = if (recOperationLimit) View.GONE else View.VISIBLE
                recModeLabelVisibility = if (recOperationLimit) View.VISIBLE else View.GONE
                stillCaptureVisibility = if (stillCaptureNone) View.GONE else View.VISIBLE
            } else {
                stillCaptureStatus = null
                // 0 is View.VISIBLE, but the 0x1801 setters that would use these values never run
                // when this branch runs.
                timePhotoVisibility = 0
                movieShootingVisibility = 0
                closeButtonVisibility = 0
                statusInfoLiveData = null
                statusInfo = null
                stillCaptureNone = false
                recModeLabelVisibility = 0
                remainingTimeVisibility = 0
                stillCaptureVisibility = 0
            }
            val captureErrorFlags = dirtyFlagsSnapshot and 0x1802L
            if (captureErrorFlags != 0L) {
                val captureError = model?.captureError
                // Like every source below, this one is re-registered each time its mask matches,
                // so the observed LiveData always belongs to the current model.
                updateLiveDataRegistration(1, captureError)
                // safeUnbox turns a null Boolean (no model or no value yet) into false, so
                // detailLabel starts INVISIBLE rather than GONE and keeps its layout space.
                val hasCaptureError = ViewDataBinding.safeUnbox(captureError?.d())
                if (captureErrorFlags != 0L) {
                    dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (hasCaptureError) 274877906944L else 137438953472L
                }
                detailLabelVisibility = if (!hasCaptureError) View.INVISIBLE else View.VISIBLE
            } else {
                detailLabelVisibility = 0
            }
            if ((dirtyFlagsSnapshot and 0x1804L) != 0L) {
                val releaseStateCode = model?.releaseStateCode
                updateLiveDataRegistration(2, releaseStateCode)
                // Background resource ids come straight from the LiveData value. A null value
                // unboxes to 0, and setBackgroundResource(0) removes the background.
                secondaryButtonBackground = ViewDataBinding.safeUnbox(releaseStateCode?.d())
            } else {
                secondaryButtonBackground = 0
            }
            // recordStateCode drives actionButton's background, just as releaseStateCode drives
            // secondaryButton's above.
            if ((dirtyFlagsSnapshot and 0x1808L) != 0L) {
                val recordStateCode = model?.recordStateCode
                updateLiveDataRegistration(3, recordStateCode)
                actionButtonBackground = ViewDataBinding.safeUnbox(recordStateCode?.d())
            } else {
                actionButtonBackground = 0
            }
            // shootingInfo sets only statusLabel's text; that label's visibility comes from
            // recOperationLimit in the status block.
            if ((dirtyFlagsSnapshot and 0x1810L) != 0L) {
                val shootingInfo = model?.shootingInfo
                updateLiveDataRegistration(4, shootingInfo)
                val info: RemoteControlShootingInfo? = shootingInfo?.d()
                val remainingTimeMinute: Int
                val remainingTimeSecond: Int
                if (info != null) {
                    remainingTimeMinute = info.remainingTimeMinute
                    remainingTimeSecond = info.remainingTimeSecond
                } else {
                    remainingTimeSecond = 0
                    remainingTimeMinute = 0
                }
                // This flag is reset to true on every path before the focus logic below narrows
                // it. That logic can only clear it.
                focusIndicatorShown = true
                // remainingTimeMinute is split into hours and minutes. For example, 135 minutes
                // and 7 seconds give "[02h15m07s]". A null info gives "[00h00m00s]". The format
                // uses the default locale.
                remainingTimeText = String.format(
                    "[%02dh%02dm%02ds]",
                    remainingTimeMinute / 60,
                    remainingTimeMinute % 60,
                    remainingTimeSecond
                )
            } else {
                // Kept true here too, so the later half-press logic always starts from true.
                focusIndicatorShown = true
                remainingTimeText = null
            }
            val availableFlags = dirtyFlagsSnapshot and 0x1820L
            if (availableFlags != 0L) {
                val isAvailable = model?.isAvailable
                updateLiveDataRegistration(5, isAvailable)
                // A null or missing availability value unboxes to false, which hides the whole
                // container with GONE.
                val isConnected = ViewDataBinding.safeUnbox(isAvailable?.d())
                if (availableFlags != 0L) {
                    dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (isConnected) 17179869184L else 8589934592L
                }
                containerVisibility = if (!isConnected) View.GONE else View.VISIBLE
            } else {
                containerVisibility = 0
            }
            // frameCount's value goes straight to icon as an image resource id.
            if ((dirtyFlagsSnapshot and 0x1840L) != 0L) {
                val frameCount = model?.frameCount
                updateLiveDataRegistration(6, frameCount)
                // A null frameCount unboxes to 0, which setImageResource treats as clearing the
                // image.
                iconResource = ViewDataBinding.safeUnbox(frameCount?.d())
            } else {
                iconResource = 0
            }
            // statusText goes to footerLabel unchanged, and a null value is passed on as null.
            if ((dirtyFlagsSnapshot and 0x1880L) != 0L) {
                val statusText = model?.statusText
                updateLiveDataRegistration(7, statusText)
                footerText = statusText?.d()
            } else {
                footerText = null
            }
            // The mask also holds statusInfo's bit 0x1 because the thumbnail block below needs the
            // real halfPressed whenever the status changes. Without it, halfPressed would keep its
            // false default there and hide the indicator.
            val halfPressedFlags = dirtyFlagsSnapshot and 0x1901L
            if (halfPressedFlags != 0L) {
                val halfPressedLiveData = model?.halfPressed
                // Because of the shared mask, slot 8 is also re-registered whenever statusInfo
                // changes.
                updateLiveDataRegistration(8, halfPressedLiveData)
                halfPressed = ViewDataBinding.safeUnbox(halfPressedLiveData?.d())
                if (halfPressedFlags != 0L) {
                    dirtyFlagsSnapshot = if (halfPressed) {
                        // 0x100000 exists only in this snapshot; it tells the block after this one
                        // that halfPressed is true.
                        dirtyFlagsSnapshot or 0x100000L
                    } else {
                        dirtyFlagsSnapshot or 0x80000L
                    }
                }
                // This check always holds here: 0x1901 matched and halfPressed bit 0x100 is part
                // of 0x1900, except when only statusInfo (0x1) changed. In that case the badge and
                // subtitle are left null and their setters are skipped under 0x1900.
                if ((dirtyFlagsSnapshot and 0x1900L) != 0L) {
                    dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (halfPressed) 68723671040L else 34361835520L
                }
                if ((dirtyFlagsSnapshot and 0x1900L) != 0L) {
                    // halfPressed picks one of two drawables for badge and one of two strings for
                    // subtitle.
                    badgeDrawable = DrawableLoader.load(badge.context, if (halfPressed) 2131165591 else 2131165590)
                    subtitleText = if (halfPressed) {
                        subtitle.resources.getString(2131820650)
                    } else {
                        subtitle.resources.getString(2131820658)
                    }
                } else {
                    subtitleText = null
                    badgeDrawable = null
                }
            } else {
                subtitleText = null
                badgeDrawable = null
                // The thumbnail block uses the same 0x1901 mask, so this false default never
                // reaches it.
                halfPressed = false
            }
            // label's text is set here from recModeLabel, but its visibility comes from
            // recOperationLimit in the status block.
            if ((dirtyFlagsSnapshot and 0x1a00L) != 0L) {
                val recModeLabel = model?.recModeLabel
                updateLiveDataRegistration(9, recModeLabel)
                // A null recModeLabel value is passed through to the concat helpers as null. The
                // result is shown between square brackets in label.
                recModeLabelText = CameraDialogAction.concatTwo(
                    CameraActionCallback.concat("[", recModeLabel?.d()),
                    "]"
                )
            } else {
                recModeLabelText = null
            }
            val focusFlags = dirtyFlagsSnapshot and 0x1c00L
            // focusLocked sets only the thumbnail's image; the thumbnail's visibility is worked
            // out separately from halfPressed and statusInfo.
            if (focusFlags != 0L) {
                val focusLocked = model?.focusLocked
                updateLiveDataRegistration(10, focusLocked)
                // A null focusLocked unboxes to false, which picks the unlocked drawable.
                val focused = ViewDataBinding.safeUnbox(focusLocked?.d())
                if (focusFlags != 0L) {
                    dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (focused) 4294967296L else 2147483648L
                }
                // Both branches use the thumbnail's context; only the drawable id differs.
                val context: Context
                val drawableId: Int
                if (focused) {
                    context = thumbnail.context
                    drawableId = 2131165812
                } else {
                    context = thumbnail.context
                    drawableId = 2131165941
                }
                focusDrawable = DrawableLoader.load(context, drawableId)
            } else {
                focusDrawable = null
            }
        } else {
            // With no low bit set, no setter mask below can match, so these values are
            // placeholders that never reach a view.
            focusIndicatorShown = true
            remainingTimeVisibility = 0
            actionButtonBackground = 0
            subtitleText = null
            recModeLabelVisibility = 0
            focusDrawable = null
            recModeLabelText = null
            timePhotoVisibility = 0
            movieShootingVisibility = 0
            stillCaptureVisibility = 0
            closeButtonVisibility = 0
            iconResource = 0
            badgeDrawable = null
            stillCaptureStatus = null
            statusInfoLiveData = null
            statusInfo = null
            stillCaptureNone = false
            secondaryButtonBackground = 0
            footerText = null
            detailLabelVisibility = 0
            remainingTimeText = null
            halfPressed = false
            containerVisibility = 0
        }
        // The focus indicator is only shown while half-pressed with no still capture running
        if ((dirtyFlagsSnapshot and 0x100000L) != 0L) {
            if (model != null) {
                statusInfoLiveData = model.statusInfo
            }
            updateLiveDataRegistration(0, statusInfoLiveData)
            if (statusInfoLiveData != null) {
                statusInfo = statusInfoLiveData.d()
            }
            // With no status value at all, null differs from NONE and the indicator hides;
            // half-pressed with stillCaptureStatus NONE keeps it true.
            if ((if (statusInfo != null) statusInfo.stillCaptureStatus else stillCaptureStatus)
                != RemoteControlStatusInfo.StillCaptureStatus.NONE
            ) {
                focusIndicatorShown = false
            }
            if ((dirtyFlagsSnapshot and 0x1801L) != 0L) {
                dirtyFlagsSnapshot = if (focusIndicatorShown) {
                    dirtyFlagsSnapshot or 0x10000L
                } else {
                    dirtyFlagsSnapshot or 0x8000L
                }
            }
        } else {
            // When not half-pressed, the indicator follows stillCaptureNone. That value is false
            // whenever the status block did not run, and the block below forces false anyway when
            // halfPressed is false.
            focusIndicatorShown = stillCaptureNone
        }
        // The thumbnail's visibility depends on both statusInfo (0x1) and halfPressed (0x100), so
        // either change, a view model change (0x800) or the initial bind (0x1000) recomputes it.
        val focusIndicatorFlags = dirtyFlagsSnapshot and 0x1901L
        val thumbnailVisibility: Int
        if (focusIndicatorFlags != 0L) {
            // The indicator needs halfPressed and a still capture status of NONE. For example,
            // half-pressed with NONE gives VISIBLE, and half-pressed with a running capture gives
            // INVISIBLE.
            if (!halfPressed) {
                focusIndicatorShown = false
            }
            if (focusIndicatorFlags != 0L) {
                dirtyFlagsSnapshot = dirtyFlagsSnapshot or if (focusIndicatorShown) 67108864L else 33554432L
            }
            // INVISIBLE rather than GONE keeps the thumbnail's space, so the layout does not shift
            // as the indicator comes and goes.
            thumbnailVisibility = if (focusIndicatorShown) View.VISIBLE else View.INVISIBLE
        } else {
            thumbnailVisibility = 0
        }
        // Each setter runs only when its own source bit, 0x800 or 0x1000 is set, so untouched
        // views keep what they show.
        if ((dirtyFlagsSnapshot and 0x1840L) != 0L) {
            this.icon.setImageResource(iconResource)
        }
        if ((dirtyFlagsSnapshot and 0x1a00L) != 0L) {
            o0.b_2.b(this.label, recModeLabelText)
        }
        if ((dirtyFlagsSnapshot and 0x1801L) != 0L) {
            // These six share the status mask because all six values come from the same statusInfo
            // read.
            this.label.setVisibility(recModeLabelVisibility)
            this.statusLabel.setVisibility(remainingTimeVisibility)
            this.group1.setVisibility(movieShootingVisibility)
            this.group2.setVisibility(stillCaptureVisibility)
            this.closeButton.setVisibility(closeButtonVisibility)
            this.hintLabel.setVisibility(timePhotoVisibility)
        }
        // The thumbnail's image and visibility use different masks, so a focusLocked change leaves
        // the visibility alone and a half-press leaves the image alone.
        if ((dirtyFlagsSnapshot and 0x1c00L) != 0L) {
            this.thumbnail.setImageDrawable(focusDrawable)
        }
        if ((dirtyFlagsSnapshot and 0x1901L) != 0L) {
            this.thumbnail.setVisibility(thumbnailVisibility)
        }
        // Click listeners are attached once, on the initial bind (0x1000). Later view model
        // changes keep the same ClickListener instances, and those read viewModel at click time.
        if ((dirtyFlagsSnapshot and 0x1000L) != 0L) {
            // divider is the toggle target and closeButton the stop target, matching onClick ids 1
            // and 2.
            this.divider.setOnClickListener(this.toggleListener)
            this.closeButton.setOnClickListener(this.stopListener)
        }
        if ((dirtyFlagsSnapshot and 0x1900L) != 0L) {
            // badge and subtitle change together, and halfPressed picks both.
            this.badge.setImageDrawable(badgeDrawable)
            o0.b_2.b(this.subtitle, subtitleText)
        }
        if ((dirtyFlagsSnapshot and 0x1808L) != 0L) {
            this.actionButton.setBackgroundResource(actionButtonBackground)
        }
        if ((dirtyFlagsSnapshot and 0x1810L) != 0L) {
            // statusLabel's text follows shootingInfo, while its visibility was set above under
            // the status mask.
            o0.b_2.b(this.statusLabel, remainingTimeText)
        }
        if ((dirtyFlagsSnapshot and 0x1802L) != 0L) {
            // From this binding, detailLabel is only ever VISIBLE or INVISIBLE, never GONE.
            this.detailLabel.setVisibility(detailLabelVisibility)
        }
        if ((dirtyFlagsSnapshot and 0x1820L) != 0L) {
            this.container.setVisibility(containerVisibility)
        }
        if ((dirtyFlagsSnapshot and 0x1880L) != 0L) {
            o0.b_2.b(this.footerLabel, footerText)
        }
        if ((dirtyFlagsSnapshot and 0x1804L) != 0L) {
            this.secondaryButton.setBackgroundResource(secondaryButtonBackground)
        }
    }

    /**
     * clickId matches the ids given to toggleListener (1) and stopListener (2). Clicks are ignored
     * while no view model is set.
     */
    override fun onClick(view: View?, clickId: Int) {
        // Reads viewModel afresh on each click, so a tap acts on whichever model is current at
        // that moment.
        when (clickId) {
            1 -> {
                val model = viewModel
                if (model != null) {
                    // Toggle inverts the current halfPressed value. If halfPressed has no value
                    // yet, the click does nothing.
                    val pressed = model.halfPressed.d()
                    if (pressed != null) {
                        // For example, halfPressed true sends setShutter(false), and false sends
                        // setShutter(true).
                        model.setShutter(!pressed)
                    }
                }
            }
            2 -> {
                val model = viewModel
                // Unlike the toggle, stop acts even while halfPressed has no value.
                if (model != null) {
                    // Stop releases the shutter before closing the router, so closing never leaves
                    // the shutter held.
                    model.setShutter(false)
                    model.router.close()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and read by the constructor's view lookup; JvmField exposes it
         * to Java callers as a plain static field.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Views with these ids are looked up into slots 17 to 20. They get ids only and are never
         * bound.
         */
        init {
            sViewsWithIds.put(2131231693, 17)
            sViewsWithIds.put(2131231695, 18)
            sViewsWithIds.put(2131231283, 19)
            sViewsWithIds.put(2131231788, 20)
        }
    }
}
