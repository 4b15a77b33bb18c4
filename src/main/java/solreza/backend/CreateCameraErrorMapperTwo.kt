/*
 * Adapts CameraParameterMapper.createCameraError into a Function1 value: invoke passes the stored
 * receiver and the given ActionResult through and returns the resulting CameraErrorType.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CreateCameraErrorMapperTwo(private val receiver: CameraParameterMapper) : Function1<ActionResult, CameraErrorType> {
    override fun invoke(p0: ActionResult): CameraErrorType {
        return CameraParameterMapper.createCameraError(receiver, p0)
    }
}
