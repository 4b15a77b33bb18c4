/*
 * Presents CameraParameterMapper.createCameraError as a receiver-bound Function1, so an
 * ActionResult can be turned into a camera error value through an ordinary function call.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import kotlin.jvm.internal.FunctionReferenceImpl

class CameraErrorMapperThird(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CameraParameterMapper::class.java,
    "createCameraError",
    "createCameraError(Lcom/belvelia/solreza/cmru/ptpclient/actions/results/ActionResult;)Lcom/belvelia/solreza/cmru/backend/presentation/u2220/cameradevice/entity/error/CameraErrorType;",
    0
),
    Function1<ActionResult, Any?> {
    /**
     * The receiver is cast each time, so a receiver that is not a CameraParameterMapper throws
     * ClassCastException.
     */
    override operator fun invoke(p0: ActionResult): Any? =

            CameraParameterMapper.accessCreateCameraError(receiver as CameraParameterMapper, p0)
}
