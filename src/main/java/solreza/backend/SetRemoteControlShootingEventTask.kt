/*
 * Sends one remote-control shooting event as a camera service task at MIDDLE priority. The
 * functionCode, the control info and the listener all go to the BLE use case. The outcome reaches
 * the caller through the listener, while call returns only whether sending threw.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlPlaybackEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingEvent
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlShootingEventListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

/**
 * All three request values are fixed at construction, so each task sends exactly one event.
 */
class SetRemoteControlShootingEventTask(
    val functionCode: RemoteControlShootingEvent,
    val controlInfo: RemoteControlPlaybackEvent,
    val listener: ICameraSetRemoteControlShootingEventListener,
    val bleRemoteControlUseCase: BleRemoteControlUseCase
) : AbstractCameraServiceTask() {
    companion object {
        val logger = BackendLogger(SetRemoteControlShootingEventTask::class.java)
    }

    override fun getPriority(): Int = CameraServiceTask.Priority.MIDDLE.value

    override fun call(): Boolean {
        // This is set before the try, so the task is marked configured even if sending the event
        // fails.
        isConfigured = true
        try {
            logger.t("Start SetRemoteControlShootingEventTask")
            (bleRemoteControlUseCase as BleRemoteControlUseCaseImpl).setRemoteControlShootingEvent(functionCode, controlInfo, listener)
            logger.t("Finished SetRemoteControlShootingEventTask")
            return true
        } catch (ex: Exception) {
            logger.e(ex, "onError SetRemoteControlShootingEventTask")
            // The exception is logged and turned into false, never rethrown.
            return false
        }
    }

}
