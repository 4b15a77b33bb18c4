/*
 * Background task at middle priority that registers a remote-control info listener with the use
 * case. Any exception is logged and turned into a false result instead of propagating.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

internal class RemoteControlInfoListenerRegisterTask(val listener: ICameraRemoteControlInfoListener?, val bleRemoteControlUseCase: MarkerInterface4) : BaseCameraServiceTask() {
    override fun getPriority(): Int = CameraServiceTask.Priority.MIDDLE.value

    @Throws(Exception::class)
    override fun call(): Boolean {
        // Set before the try, so the task counts as running even if registration throws.
        this.isRunning = true
        return try {
            LOGGER.t("Start RemoteControlInfoListenerRegisterTask")
            // listener may be null and is passed on as-is.
            bleRemoteControlUseCase.registerCameraRemoteControlInfoListener(listener)

            LOGGER.t("Finished RemoteControlInfoListenerRegisterTask")
            true
        } catch (e: Exception) {
            LOGGER.e(e, "onError RemoteControlInfoListenerRegisterTask")
            false
        }
    }

    companion object {
        private val LOGGER = BackendLogger(RemoteControlInfoListenerRegisterTask::class.java)
    }
}
