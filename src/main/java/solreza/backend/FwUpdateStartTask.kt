/*
 * Camera-service task that starts a firmware transfer for a file path, accessory category and
 * version, with progress going to the supplied listener. call() sets the started flag, runs the
 * transfer through the use case, and turns any exception into a false result.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.domain.entities.camera.FwUpdateAccessoryCategory
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartTransferFirmwareListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class FwUpdateStartTask(
    private val path: String,
    private val accessoryCategory: FwUpdateAccessoryCategory,
    private val version: String,
    private val listener: ICameraStartTransferFirmwareListener,
    private val fwUpdateUseCase: FwUpdateUseCase
) : BaseCameraServiceTask() {

    companion object {

        private val logger = BackendLogger(FwUpdateStartTask::class.java)
    }

    override fun call(): Boolean? {
        // Set before the transfer begins, so a cancel arriving during or after the transfer no
        // longer sends TRANSFER_CANCELLED.
        started = true
        // True only means startTransferFirmware returned without throwing.
        return try {
            logger.t("Start FwUpdateStartTask")
            (fwUpdateUseCase as FwUpdateUseCaseImpl).startTransferFirmware(
                path,
                accessoryCategory,
                version,
                listener
            )
            logger.t("Finished FwUpdateStartTask")
            true
        } catch (e: Exception) {
            // The exception is logged and swallowed; the listener is not told from here.
            logger.e(e, "onError FwUpdateStartTask")
            false
        }
    }

    override fun selectPriorInfo() = CameraServiceTask.Priority.MIDDLE.value

    override fun isSearchBleCamera() = true

    // Cancellation is reported only while the task has not started yet.
    @Throws(RemoteException::class)
    override fun cancel() {
        if (started) {
            return
        }

        // onError may throw RemoteException, which cancel() declares and passes on to its caller.
        listener.onError(CameraFwFileSendErrorCode.TRANSFER_CANCELLED)
    }
}
