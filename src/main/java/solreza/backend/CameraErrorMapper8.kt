/*
 * Makes the mapper's createCameraError usable as a plain function of ActionResult.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CameraErrorMapper8(
    private val receiver: CameraParameterMapper
) : (ActionResult) -> CameraErrorType {
    /**
     * Forwards to createCameraError without keeping any state between calls.
     */
    override fun invoke(actionResult: ActionResult): CameraErrorType =
        receiver.createCameraError(actionResult)
}
