/*
 * Receives the result of a camera-mode change request. Success does nothing, NOT_REMOTE_MODE is
 * dropped without UI change, and every other error code raises the view model's errorShown flag.
 */
package app.remote

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlCameraModeListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlCameraModeErrorCode

class CameraModeErrorListener(private val viewModel: RemoteControlViewModel) :
        ICameraSetRemoteControlCameraModeListener.Stub() {

    override fun onSuccess() {}

    override fun onError(error: CameraSetRemoteControlCameraModeErrorCode) {
        when (error) {
            CameraSetRemoteControlCameraModeErrorCode.NOT_REMOTE_MODE -> {}
            else -> viewModel.setErrorShown(true)
        }
    }
}
