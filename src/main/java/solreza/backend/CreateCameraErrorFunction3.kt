/*
 * Adapts CameraParameterMapper.createCameraError to a function type, so an ActionResult can be
 * turned into a CameraErrorType wherever a plain function is expected.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CreateCameraErrorFunction3(
    private val cameraParameterMapper: CameraParameterMapper
) : (ActionResult) -> CameraErrorType {
    override fun invoke(result: ActionResult): CameraErrorType = cameraParameterMapper.createCameraError(result)
}
