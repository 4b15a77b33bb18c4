/*
 * Runs one remote-control shooting-info request as a camera service task at MIDDLE priority. The
 * result reaches the caller through the listener. The Boolean from call only reports whether the
 * request threw.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class GetRemoteControlShootingInfoTask(
    val listener: ICameraRemoteControlInfoListener,
    val bleRemoteControlUseCase: BleRemoteControlUseCase
) : AbstractCameraServiceTask() {
    companion object {
        val logger = BackendLogger(GetRemoteControlShootingInfoTask::class.java)
    }

    override fun getPriority(): Int = CameraServiceTask.Priority.MIDDLE.value

    override fun call(): Boolean {
        // This is set before the request, so the task counts as configured even when the request
        // fails.
        isConfigured = true
        logger.t("Start RemoteControlShootingInfoGetTask")
        // The use case is cast to BleRemoteControlUseCaseImpl. Any other implementation throws
        // ClassCastException, which the catch below turns into false, like any other exception.
        try {
            (bleRemoteControlUseCase as BleRemoteControlUseCaseImpl).getRemoteControlShootingInfo(listener)
            logger.t("Finished RemoteControlShootingInfoGetTask")
            return true
        } catch (ex: Exception) {
            logger.e(ex, "onError RemoteControlSupportInfoGetTask")
            // Failures are logged and reported as false, not rethrown, so the queue running the
            // task gets no exception.
            return false
        }
    }

}
