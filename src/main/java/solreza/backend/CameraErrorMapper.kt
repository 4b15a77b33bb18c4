/*
 * Wraps a CameraParameterMapper as a one-argument function from ActionResult to CameraErrorType,
 * bound to that instance as receiver. The superclass arguments record arity 1, the owner class,
 * the method name and its JVM signature.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CameraParameterMapper.createCameraError
class CameraErrorMapper(mapper: Any?):
        FunctionReferenceImpl(
                1, mapper, CameraParameterMapper::class.java, "createCameraError",
                "createCameraError(Lcom/belvelia/solreza/cmru/ptpclient/actions/results/ActionResult;)Lcom/belvelia/solreza/cmru/backend/presentation/u2220/cameradevice/entity/error/CameraErrorType;",
                0
        ), Function1<ActionResult, CameraErrorType> {
    /**
     * The constructor takes Any?, so a null or wrongly typed receiver is accepted at construction
     * but makes this cast throw on each call.
     */
    override fun invoke(actionResult: ActionResult): CameraErrorType {
        return (receiver as CameraParameterMapper).createCameraError(actionResult);
    }
}
