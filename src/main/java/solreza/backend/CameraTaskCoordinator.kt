/*
 * Holds one future for camera work and one for remote control, next to the executor and use case
 * it is built with; both start null and nothing here sets them.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import java.util.concurrent.Future

class CameraTaskCoordinator(
        private val cameraServiceTaskManager: CameraServiceTaskExecutor,
        private val bleRemoteControlUseCase: BleRemoteControlUseCase
) {

    companion object {

        private val logger = BackendLogger(CameraTaskCoordinator::class.java)
    }

    var cameraTaskFuture: Future<*>? = null

    var remoteControlFuture: Future<*>? = null

}
