/*
 * An internal function object that maps an ActionResult to a CameraErrorType; it passes the result
 * straight to CameraParameterMapper.createCameraError.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

internal class CreateCameraErrorFunctionAlt2(private val cameraParameterMapper: CameraParameterMapper) : (ActionResult) -> CameraErrorType{
    override fun invoke(actionResult: ActionResult): CameraErrorType = cameraParameterMapper.createCameraError(actionResult)
}
