/*
 * Background task at middle priority that ends remote control by handing the listener to
 * finishRemoteControl. Any exception is logged and reported as a false result instead of
 * propagating.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

internal class RemoteControlFinishTask(val listener: ICameraRemoteControlListener, val bleRemoteControlUseCase: MarkerInterface4) : BaseCameraServiceTask() {
    override fun getPriority(): Int = CameraServiceTask.Priority.MIDDLE.value

    @Throws(Exception::class)
    override fun call(): Boolean {
        // Set before the try, so the task counts as running even if finishing throws.
        this.isRunning = true
        return try {
            LOGGER.t("Start RemoteControlFinishTask")
            bleRemoteControlUseCase.finishRemoteControl(listener)

            LOGGER.t("Finished RemoteControlFinishTask")
            // true only means finishRemoteControl returned without throwing.
            true
        } catch (e: Exception) {
            LOGGER.e(e, "onError RemoteControlFinishTask")
            false
        }
    }

    companion object {
        private val LOGGER = BackendLogger(RemoteControlFinishTask::class.java)
    }
}
