/*
 * Bridges the camera service's connect result callbacks into app state and a
 * ModeDialInstructionViewModel. Progress is turned into a rate and shown in the open message
 * dialog. An error is looked up by name to get a dispatch kind and a retry flag, dispatched, and
 * clears the view model's connecting flag. Success clears the stored connect result, then calls
 * the ConnectedListener.
 */
package app.camera.modedial

import app.camera.control.AppState
import app.camera.control.CameraServiceHolder
import app.camera.control.DispatchCallback
import app.task.ConnectedListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraBtcConnectResultListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectProgress

internal class ConnectResultListener(
    private val connectedListener: ConnectedListener,
    private val viewModel: ModeDialInstructionViewModel,
) : ICameraBtcConnectResultListener.Stub() {
    override fun onProgress(progress: CameraBtcConnectProgress) {
        val progressRate = CameraServiceHolder.getProgressRate(progress)
        // If no message dialog is open, the safe call skips the update and the progress is not
        // shown.
        AppState.messageDialog?.setProgressRateWithWait(progressRate)
    }

    override fun onError(errorCode: CameraBtcConnectErrorCode) {
        // The error code's string form is the key for both lookups, so the kind and the retry flag
        // come from the same name.
        val errorCodeName = errorCode.toString()
        val dispatchKind = CameraServiceHolder.getErrorKind(errorCodeName)
        val isRetryable = CameraServiceHolder.isRetryable(errorCodeName)
        AppState.dispatcher.dispatch(DispatchCallback(dispatchKind, null, isRetryable))

        // Only the error path clears connecting; onConnected leaves it as it is.
        viewModel.connecting = false
    }

    override fun onConnected() {
        // The stored connect result is cleared before connectedListener runs, so that listener
        // sees it already null.
        AppState.setConnectResult(null)
        connectedListener.onConnected()
    }
}
