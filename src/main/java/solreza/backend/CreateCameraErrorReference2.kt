/*
 * A function-reference object for CameraParameterMapper.createCameraError, taking one argument.
 * invoke casts the argument to ActionResult and the bound receiver to CameraParameterMapper, so a
 * value of any other type throws ClassCastException.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateCameraErrorReference2(receiver: Any?) : FunctionReferenceImpl(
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
