/*
 * Exposes createCameraError as a function value; receiver must be a non-null
 * CameraParameterMapper, or the cast in invoke throws.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CreateCameraErrorFunction2(private val receiver: Any?) : (ActionResult) -> (CameraErrorType) {
    override fun invoke(p0: ActionResult): CameraErrorType {
        return with(receiver as CameraParameterMapper) { createCameraError(p0) }
    }
}
