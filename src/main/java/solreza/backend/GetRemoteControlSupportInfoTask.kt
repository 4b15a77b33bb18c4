/*
 * Runs one remote-control support-info request as a camera service task at MIDDLE priority.
 * Results reach the caller through the listener, and call returns only whether the request threw.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetRemoteControlSupportInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class GetRemoteControlSupportInfoTask(
    val listener: ICameraGetRemoteControlSupportInfoListener,
    val bleRemoteControlUseCase: BleRemoteControlUseCase
) : AbstractCameraServiceTask() {
    companion object {
        val logger = BackendLogger(GetRemoteControlSupportInfoTask::class.java)
    }

    override fun getPriority(): Int = CameraServiceTask.Priority.MIDDLE.value

    override fun call(): Boolean {
        // This is set before the request, so it stays true even when the request fails.
        isConfigured = true
        logger.t("Start RemoteControlSupportInfoGetTask")
        // The cast to BleRemoteControlUseCaseImpl means another implementation throws
        // ClassCastException, which the catch turns into false.
        try {
            (bleRemoteControlUseCase as BleRemoteControlUseCaseImpl).getRemoteControlSupportInfo(listener)
            logger.t("Finished RemoteControlSupportInfoGetTask")
            return true
        } catch (ex: Exception) {
            logger.e(ex, "onError RemoteControlSupportInfoGetTask")
            // Any exception is logged and becomes false, so none propagates to the caller of call.
            return false
        }
    }

}
