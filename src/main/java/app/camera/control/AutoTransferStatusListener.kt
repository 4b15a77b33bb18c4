/*
 * When the camera service reports a change, stores its auto-transfer status globally, dispatches a
 * main-activity step task and forwards the change to the controller's own listener, if set.
 */
package app.camera.control

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraImageAutoTransferStatusListener

class AutoTransferStatusListener(
    private val controller: CameraController2
) : ICameraImageAutoTransferStatusListener.Stub() {

    override fun onChanged() {
        val service = controller.cameraService ?: return
        AppGlobals.autoTransferStatus = service.cameraImageAutoTransferStatus
        AppGlobals.dispatch(MainActivityStepTask(AppGlobals.mainActivity, 5))
        controller.autoTransferStatusListener?.onChanged()
    }
}
