/*
 * Observer whose mode decides how each changed value is read. In mode 0 it reads the value as
 * RemoteControlStatusInfo, drops any open remote-controller dialog and closes the activity when
 * the camera is not under control. Any other mode reads the value as a Boolean error flag. On true
 * it swaps that dialog for a new ConfirmDialogFragment whose title and message come from the view
 * model's key-event error code. Null values, and false in error mode, do nothing.
 */
package app.remote

import android.os.Bundle
import androidx.lifecycle.Observer
import app.camera.dialog.CameraDialogAction
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.presentation.bleremotecontroller.BleRemoteControllerActivity
import dialog.ConfirmDialogFragment

class RemoteStatusObserver(val activity: BleRemoteControllerActivity, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // A non-null value of another type makes this cast throw ClassCastException.
                val info = t as RemoteControlStatusInfo?
                if (info != null) {
                    val dialog = activity.supportFragmentManager.findFragmentByTag("dialogRemoteController")
                    (dialog as? ConfirmDialogFragment)?.dismiss()
                    // Only NOT_CONTROL closes the screen; every other status just clears the
                    // dialog.
                    if (info.controlMainStatus == RemoteControlStatusInfo.ControlMainStatus.NOT_CONTROL) {
                        activity.finish()
                    }
                }
            }
            else -> {
                if ((t as Boolean?) == true) {
                    // The old dialog is dismissed first, so the new one is the only dialog using
                    // this tag.
                    val dialog = activity.supportFragmentManager.findFragmentByTag("dialogRemoteController")
                    (dialog as? ConfirmDialogFragment)?.dismiss()
                    var message: String? = null
                    var title: String? = null
                    // A missing error code is treated like the first mapped case
                    when (activity.viewModel.keyEventErrorCode?.let { BleRemoteControllerActivity.CameraErrorCodeSwitchMap.SWITCH_MAP[it.ordinal] } ?: -1) {
                        -1, 1 -> {
                            // Case -1 (no error code) and case 1 both show an untitled dialog with
                            // a fixed message string.
                            title = null
                            message = activity.getString(R.string.remote_controller_error_msg_00000013)
                        }
                        // SWITCH_MAP is indexed by the error code's ordinal, so each code maps to
                        // a case number; case 2 builds its message by passing the code's name and
                        // "_ERROR" to concatTwo.
                        2 -> {
                            title = activity.getString(R.string.connection_error)
                            message = CameraDialogAction.concatTwo(activity.viewModel.keyEventErrorCode?.name, "_ERROR")
                        }
                        else -> {
                            title = activity.getString(R.string.connection_error)
                            // For any other case, the raw enum name is shown, or null if the code
                            // is missing.
                            message = activity.viewModel.keyEventErrorCode?.name
                        }
                    }
                    ConfirmDialogFragment().apply {
                        setArguments(Bundle().apply {
                            putString("title", title)
                            putString("message", message)
                            // The qualified reference is needed because a bare activity inside the
                            // fragment's apply block would resolve to the fragment's own activity,
                            // not the observer's.
                            putString("positive", this@RemoteStatusObserver.activity.getString(R.string.button_ok))
                            putString("negative", null)
                        })
                        // The activity is registered as the dialog's listener, so it receives the
                        // OK button event.
                        setListener(this@RemoteStatusObserver.activity)
                    }.also { dialog -> dialog.show(activity.supportFragmentManager, "dialogRemoteController") }
                }
            }
        }
    }
}
