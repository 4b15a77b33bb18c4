/*
 * Defines a middle-priority camera service task that, when call runs, forwards one remote control
 * playback event, with its listener, to bleRemoteControlUseCase. call logs the start and finish
 * and returns true; any Exception from the use case is logged and becomes a false return instead
 * of escaping.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlPlaybackEvent
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlPlaybackEventListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class SetRemoteControlPlaybackEventTask(
    val controlInfo: RemoteControlPlaybackEvent,
    val listener: ICameraSetRemoteControlPlaybackEventListener,
    val bleRemoteControlUseCase: MarkerInterface4
) : CameraServiceTask() {
    companion object {
        @JvmField
        val logger: BackendLogger =
            BackendLogger(SetRemoteControlPlaybackEventTask::class.java)
    }

    override fun getPriority(): Int {
        return CameraServiceTask.Priority.MIDDLE.value
    }

    /**
     * Declared nullable, but this body returns only true or false.
     */
    override fun call(): Boolean? {
        var ret = true
        // Set before the try, so the task counts as started even when forwarding fails.
        this.started = true
        try {
            logger.trace("Start SetRemoteControlPlaybackEventTask")
            this.bleRemoteControlUseCase.setRemoteControlPlaybackEvent(
                this.controlInfo,
                this.listener
            )
            logger.trace("Finished SetRemoteControlPlaybackEventTask")
        } catch (e: Exception) {
            logger.error(e, "onError SetRemoteControlPlaybackEventTask")
            ret = false
        }
        return ret
    }
}
