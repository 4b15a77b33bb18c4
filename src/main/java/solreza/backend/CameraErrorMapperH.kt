/*
 * Adapts CameraParameterMapper to a plain function: invoking it with an ActionResult forwards to
 * receiver.createCameraError and returns that CameraErrorType.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType

class CameraErrorMapperH(private val receiver: CameraParameterMapper) : (ActionResult) -> CameraErrorType {
    override operator fun invoke(p1: ActionResult): CameraErrorType = receiver.createCameraError(p1)
}
