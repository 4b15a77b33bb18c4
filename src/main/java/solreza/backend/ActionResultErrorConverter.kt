/*
 * Adapts a CameraParameterMapper into a plain function from ActionResult to CameraErrorType, so it
 * can be passed wherever such a function is expected.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

/**
 *  ActionResultError の変換Mapperクラス
 */
class ActionResultErrorConverter(private val receiver: CameraParameterMapper): (ActionResult) -> CameraErrorType {

    override fun invoke(actionResult: ActionResult): CameraErrorType {
        return receiver.createCameraError(actionResult)
    }

}
