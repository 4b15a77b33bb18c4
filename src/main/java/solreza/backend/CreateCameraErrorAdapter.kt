/*
 * Adapts a CameraParameterMapper into a function from ActionResult to CameraErrorType by
 * forwarding every call to createCameraError.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType

class CreateCameraErrorAdapter(private val mapper: CameraParameterMapper) : Function1<ActionResult, CameraErrorType> {
    override fun invoke(result: ActionResult) = mapper.createCameraError(result)
}
