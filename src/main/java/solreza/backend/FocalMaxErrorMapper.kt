/*
 * Binds CameraParameterMapper.createCameraError to a target object as a one-argument function
 * object that turns an ActionResult into a camera error value.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

class FocalMaxErrorMapper(
    target: Any
) : FunctionReferenceImpl(
    1, target, CameraParameterMapper::class.java, "createCameraError", "createCameraError(Lcom/belvelia/solreza/cmru/ptpclient/actions/results/ActionResult;)Lcom/belvelia/solreza/cmru/backend/presentation/u2220/cameradevice/entity/error/CameraErrorType;", 0
), Function1<Any, Any> {
    /**
     * The target is typed Any, so a target that is not a CameraParameterMapper fails only here, at
     * invoke time, not at construction.
     */
    override fun invoke(p1: Any): Any = CameraParameterMapper.createCameraError(receiver as CameraParameterMapper, p1 as ActionResult)
}
