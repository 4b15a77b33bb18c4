/*
 * Same adaptation as ActionResultErrorConverter but internal: invoking it hands each ActionResult
 * to CameraParameterMapper.createCameraError and returns that error unchanged.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

internal class ActionResultErrorMapper(private val receiver: CameraParameterMapper) :
    (ActionResult) -> CameraErrorType {
    override fun invoke(actionResult: ActionResult): CameraErrorType =
        receiver.createCameraError(actionResult)
}
