/*
 * A callable reference to createCameraError on a bound CameraParameterMapper. invoke casts its
 * single argument to ActionResult and the receiver to the mapper type, and a wrong type fails with
 * ClassCastException.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateCameraErrorReferenceC2(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CameraParameterMapper::class.java,
    "createCameraError",
    "createCameraError(Lcom/belvelia/solreza/cmru/ptpclient/actions/results/ActionResult;)Lcom/belvelia/solreza/cmru/backend/presentation/u2220/cameradevice/entity/error/CameraErrorType;",
    0
), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val result = p1 as ActionResult
        return (receiver as CameraParameterMapper).createCameraError(result)
    }
}
