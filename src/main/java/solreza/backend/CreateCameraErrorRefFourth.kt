/*
 * Binds a CameraParameterMapper so that invoking this function with an ActionResult delegates to
 * createCameraError and returns its CameraErrorType.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CreateCameraErrorRefFourth(private val receiver: CameraParameterMapper) : Function1<ActionResult, CameraErrorType> {
  public override fun invoke(p1: ActionResult): CameraErrorType = CameraParameterMapper.createCameraError(receiver, p1)
}
