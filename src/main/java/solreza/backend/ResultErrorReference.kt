/*
 * Binds CameraParameterMapper.createCameraError to one mapper as a one-argument function object
 * that turns an ActionResult into a camera error value.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

class ResultErrorReference(
    mapper: CameraParameterMapper
) : FunctionReferenceImpl(
    1, mapper, CameraParameterMapper::class.java, "createCameraError", "createCameraError(Lcom/belvelia/solreza/cmru/ptpclient/actions/results/ActionResult;)Lcom/belvelia/solreza/cmru/backend/presentation/u2220/cameradevice/entity/error/CameraErrorType;", 0
), Function1<Any, Any> {
    /**
     * The receiver is the constructor's mapper. A p1 that is not an ActionResult fails the cast
     * with ClassCastException.
     */
    override fun invoke(p1: Any): Any = CameraParameterMapper.createCameraError(receiver as CameraParameterMapper, p1 as ActionResult)
}
