/*
 * A one-argument function that stores an incoming number as the holder's maximum and then reads
 * the lens focal maximum from the camera. It returns SuccessResult with the value, or
 * FailureResult with the mapped error.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensFocalMaxAction
import kotlin.jvm.internal.Lambda

class LensFocalMaxLambda(
    val holder: SettingsValues,
    val cameraDevice: CameraParameterMapper
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        // p1 must be a Number. toInt truncates, so 18.7 becomes 18.
        val maxValue = (p1 as Number).toInt()
        // The holder is updated before the action runs, so it keeps this value even if the read
        // fails.
        holder.maxValue = maxValue
        val controller = cameraDevice.nikonCameraController
        val errorMapper = FocalMaxErrorMapper(cameraDevice)
        val action = controller.getAction(Actions.GET_LENS_FOCAL_MAX) as GetLensFocalMaxAction
        // When call returns false, action.result goes through createCameraError and is wrapped in
        // FailureResult.
        return if (action.call()) {
            SuccessResult(action.focalMax)
        } else {
            FailureResult(errorMapper.invoke(action.result))
        }
    }
}
