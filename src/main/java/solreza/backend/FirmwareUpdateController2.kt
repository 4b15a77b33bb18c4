/*
 * Holds the state of a firmware update: two Future handles and two task references, all nullable
 * and starting as null. It also keeps the task executor and the use case given to the constructor.
 * It defines no methods of its own.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.utils.BackendLogger

import java.util.concurrent.Future

class FirmwareUpdateController2(
    cameraServiceTaskManager: CameraServiceTaskExecutor,
    fwUpdateUseCase: TaggedMarker
) {
    var updateTask: Future<*>? = null

    var fwUpdateState: FwUpdateStartTask? = null

    var progressState: PrepareFwUpdateTask? = null

    var secondaryTask: Future<*>? = null

    val cameraServiceTaskManager: CameraServiceTaskExecutor = cameraServiceTaskManager

    val fwUpdateUseCase: TaggedMarker = fwUpdateUseCase

    companion object {
        val logger: BackendLogger = BackendLogger(FirmwareUpdateController2::class.java)
    }
}
