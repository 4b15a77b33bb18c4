/*
 * A callable object that passes an `ActionResult` to `CameraParameterMapper.createCameraError` and
 * returns the `CameraErrorType` that call produces, unchanged.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

internal class CreateCameraErrorReferenceD(
    private val receiver: CameraParameterMapper,
) : (ActionResult) -> CameraErrorType {
    override fun invoke(result: ActionResult): CameraErrorType {
        return receiver.createCameraError(result)
    }
}
