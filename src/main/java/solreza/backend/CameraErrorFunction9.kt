/*
 * Wraps CameraParameterMapper.createCameraError as a function object that turns each ActionResult
 * into a CameraErrorType, using the mapper held as receiver.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

internal class CameraErrorFunction9(private val receiver: CameraParameterMapper) : (ActionResult) -> CameraErrorType {
    override fun invoke(result: ActionResult): CameraErrorType {
        val result2 = result
        return CameraParameterMapper.createCameraError(receiver, result2)
    }
}
