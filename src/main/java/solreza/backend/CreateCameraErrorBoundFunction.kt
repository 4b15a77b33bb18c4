/*
 * Forwards to createCameraError like the other wrappers, but keeps the receiver as Any and casts
 * it to CameraParameterMapper on every invoke.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType

class CreateCameraErrorBoundFunction(private val receiver: Any) : Function1<ActionResult, CameraErrorType> {
    override fun invoke(result: ActionResult) = (receiver as CameraParameterMapper).createCameraError(result)
}
