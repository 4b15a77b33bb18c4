/*
 * Given a Boolean, stores it as the holder's enabled flag, then runs the camera's lens ID action
 * synchronously and wraps the outcome: SuccessResult with the lens ID when the action's call
 * returns true, otherwise Failure carrying the camera error built from the action's result.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensIdAction
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class LensIdResultFunction(
    val holder: SettingsValues,
    val cameraBackend: CameraParameterMapper
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as Boolean
        // let only scopes the block; its last expression, the result, is returned.
        return p1.let {
            holder.enabled = p1
            val cameraController = cameraBackend.cameraController
            val createCameraError = CreateCameraErrorFromObject(cameraBackend)
            val action = cameraController.getAction(Actions.GET_LENS_ID)
            // Throws if the controller's action for GET_LENS_ID is not a GetLensIdAction.
            val action1 = action as GetLensIdAction
            val lensIdResult: CameraResult
            if (action1.call()) {
                val s = action1.lensId
                lensIdResult = SuccessResult(s)
            } else {
                val result: ActionResult = action1.result
                val o = createCameraError.invoke(result)
                lensIdResult = Failure(o)
            }
            lensIdResult
        }
    }
}
