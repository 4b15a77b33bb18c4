/*
 * Wraps CameraParameterMapper's createCameraError, bound to the given receiver, as a function from
 * ActionResult to CameraErrorType, so it can be passed wherever a one-argument function is
 * expected.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

class CameraErrorMapper10(received: Any) : FunctionReferenceImpl(
    1,
    received,
    CameraParameterMapper::class.java,
    "createCameraError",
    "createCameraError(Lcom/belvelia/solreza/cmru/ptpclient/actions/results/ActionResult;)Lcom/belvelia/solreza/cmru/backend/presentation/u2220/cameradevice/entity/error/CameraErrorType;",
    0
), Function1<ActionResult, CameraErrorType> {
    override fun invoke(p0: ActionResult): CameraErrorType {
        // The stored receiver is cast here, so a receiver that is not a CameraParameterMapper
        // fails with ClassCastException on the first call.
        return CameraParameterMapper.createCameraErrorFor(receiver as CameraParameterMapper, p0)
    }
}
