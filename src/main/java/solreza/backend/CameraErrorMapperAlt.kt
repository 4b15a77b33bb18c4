/*
 * Exposes createCameraError of one bound CameraParameterMapper as a Function1, so callers can pass
 * it wherever an ActionResult-to-CameraErrorType function is expected. FunctionReferenceImpl keeps
 * the receiver and the name and signature metadata.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CameraParameterMapper.createCameraError
class CameraErrorMapperAlt (
        cameraParameterMapper: Any?):
        FunctionReferenceImpl(
                1, cameraParameterMapper, CameraParameterMapper::class.java, "createCameraError",
                "createCameraError(Lcom/belvelia/solreza/cmru/ptpclient/actions/results/ActionResult;)Lcom/belvelia/solreza/cmru/backend/presentation/u2220/cameradevice/entity/error/CameraErrorType;",
                0
        ), Function1<ActionResult, CameraErrorType> {
    /**
     * The receiver is typed only as Any?, so the cast to CameraParameterMapper is checked here on
     * every call, not when the object is built.
     */
    override fun invoke(actionResult: ActionResult): CameraErrorType {
        return (receiver as CameraParameterMapper).createCameraError(actionResult);
    }
}
