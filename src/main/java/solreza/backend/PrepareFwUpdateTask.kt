/*
 * A camera service task that prepares a firmware transfer. call sets the inherited started flag,
 * casts the use case to FwUpdateUseCaseImpl, runs prepareTransferFirmware with the listener and
 * reports success as a Boolean. The started flag decides whether a cancel still tells the listener
 * about it, and the task runs at MIDDLE priority and can be cancelled.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraPrepareTransferFirmwareListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask.Priority
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class PrepareFwUpdateTask(
    val listener: ICameraPrepareTransferFirmwareListener,
    val fwUpdateUseCase: TaggedMarker
) : AbstractCameraServiceTask() {

    override fun getPriority(): Int {
        return Priority.MIDDLE.value
    }

    override fun isCancelable(): Boolean {
        return true
    }

    @Throws(RemoteException::class)
    override fun onCancel() {
        // A cancel before call has begun sends TRANSFER_CANCELLED, but once started is set this
        // method notifies no one.
        if (!started) {
            listener.onError(CameraFwFileSendErrorCode.TRANSFER_CANCELLED)
        }
    }

    override fun call(): Boolean {
        var result = true
        started = true
        // Any exception, including a failed cast to FwUpdateUseCaseImpl, is logged and turns the
        // result into false instead of propagating.
        try {
            logger.t("Start PrepareFwUpdateTask")
            (fwUpdateUseCase as FwUpdateUseCaseImpl).prepareTransferFirmware(listener)
            logger.t("Finished PrepareFwUpdateTask")
        } catch (e: Exception) {
            logger.e(e, "onError PrepareFwUpdateTask")
            result = false
        }
        return result
    }

    companion object {
        val logger = BackendLogger(PrepareFwUpdateTask::class.java)
    }
}
