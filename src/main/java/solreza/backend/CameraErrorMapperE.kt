/*
 * Wraps the mapper's createCameraError as an (ActionResult) -> CameraErrorType value; the result
 * is whatever the mapper returns.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraErrorType
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CameraErrorMapperE(private val mapper: CameraParameterMapper) : (ActionResult) -> CameraErrorType {

    override fun invoke(result: ActionResult): CameraErrorType {
        return mapper.createCameraError(result)
    }
}
