/*
 * Wraps a CameraParameterMapper as a plain function from ActionResult to CameraErrorType, so it
 * can be passed wherever such a function is expected.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CameraErrorAdapter(
  private val receiver: CameraParameterMapper,
) : (ActionResult) -> CameraErrorType {

  override fun invoke(result: ActionResult): CameraErrorType {
    val instance = receiver
    // The whole mapping is left to the mapper; nothing is checked or cached here.
    return instance.createCameraError(result)
  }
}
