/*
 * Background task at middle priority that switches a remote-controlled camera between shooting and
 * playback by sending a key press. The mode picks the key, the key is sent as ON together with a
 * RemoteControlKeyOffCallback, and any exception is logged and turned into a false result instead
 * of being rethrown.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlCameraModeListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

internal class RemoteControlCameraModeChangeTask(val cameraMode: RemoteControlCameraMode, val listener: ICameraSetRemoteControlCameraModeListener, val bleRemoteControlUseCase: MarkerInterface4) : BaseCameraServiceTask() {
    override fun getPriority(): Int = CameraServiceTask.Priority.MIDDLE.value

    @Throws(Exception::class)
    override fun call(): Boolean {
        // Set before the try, so the task counts as running even when sending the key throws.
        this.isRunning = true
        return try {
            LOGGER.t("Start RemoteControlCameraModeChangeTask")

            // This when covers both modes: shooting sends a half-press of the shutter release and
            // playback sends the playback key, so a new mode value needs a branch here.
            val keyCode = when (cameraMode) {
                RemoteControlCameraMode.SHOOTING -> RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE_HALF
                RemoteControlCameraMode.PLAY_BACK -> RemoteControlKeyEvent.KeyCode.PLAYBACK
            }
            // Only ON is sent from here; RemoteControlKeyOffCallback receives the same key code
            // and this task.
            bleRemoteControlUseCase.setRemoteControlKeyEvent(
                    keyCode,
                    RemoteControlKeyEvent.KeyOperation.ON,
                    RemoteControlKeyOffCallback(keyCode, this)
            )

            LOGGER.t("Finished RemoteControlCameraModeChangeTask")
            // true means only that the key event call returned without throwing, not that the
            // camera has changed mode.
            true
        } catch (e: Exception) {
            LOGGER.e(e, "onError RemoteControlCameraModeChangeTask")
            false
        }
    }

    companion object {
        private val LOGGER = BackendLogger(RemoteControlCameraModeChangeTask::class.java)
    }
}
