/*
 * Starts remote control through the BLE use case as an exclusive camera service task at MIDDLE
 * priority. Progress reaches the caller through the listener.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class StartRemoteControlTask(
    val listener: ICameraRemoteControlListener,
    val bleRemoteControlUseCase: BleRemoteControlUseCase
) : AbstractCameraServiceTask() {
    companion object {
        val logger = BackendLogger(StartRemoteControlTask::class.java)
    }

    override fun getPriority(): Int = CameraServiceTask.Priority.MIDDLE.value

    /**
     * Unlike the other remote-control tasks here, this one overrides isExclusive to return true.
     */
    override fun isExclusive(): Boolean = true

    override fun call(): Boolean {
        // This is set before the start request, so it is true even if starting fails.
        isConfigured = true
        try {
            logger.t("Start RemoteControlStartTask")
            (bleRemoteControlUseCase as BleRemoteControlUseCaseImpl).startRemoteControl(listener)
            logger.t("Finished RemoteControlStartTask")
            return true
        } catch (ex: Exception) {
            logger.e(ex, "onError RemoteControlStartTask")
            // Any exception is logged and reported as false.
            return false
        }
    }

}
