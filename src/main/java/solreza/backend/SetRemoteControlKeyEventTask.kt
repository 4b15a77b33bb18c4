/*
 * Defines a middle-priority camera service task that, when call runs, forwards one remote control
 * key code and key operation, with its listener, to bleRemoteControlUseCase. call logs the start
 * and finish and returns true; any Exception from the use case is logged and becomes a false
 * return instead of escaping.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlKeyEventListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class SetRemoteControlKeyEventTask(
    val keyCode: RemoteControlKeyEvent.KeyCode,
    val keyOperation: RemoteControlKeyEvent.KeyOperation,
    val listener: ICameraSetRemoteControlKeyEventListener,
    val bleRemoteControlUseCase: MarkerInterface4
) : CameraServiceTask() {
    companion object {
        @JvmField
        val logger: BackendLogger = BackendLogger(SetRemoteControlKeyEventTask::class.java)
    }

    override fun getPriority(): Int {
        return CameraServiceTask.Priority.MIDDLE.value
    }

    override fun call(): Boolean {
        var ret = true
        // Set before the try, so the task counts as started even when forwarding fails.
        this.started = true
        try {
            logger.trace("Start SetRemoteControlKeyEventTask")
            this.bleRemoteControlUseCase.setRemoteControlKeyEvent(
                this.keyCode,
                this.keyOperation,
                this.listener
            )
            logger.trace("Finished SetRemoteControlKeyEventTask")
        } catch (e: Exception) {
            logger.error(e, "onError SetRemoteControlKeyEventTask")
            // Only Exception subclasses are caught; an Error still propagates.
            ret = false
        }
        return ret
    }
}
