/*
 * A one-argument function that stores an incoming number as the holder's minimum and then reads
 * the lens focal minimum from the camera. It returns SuccessResult with the value, or
 * FailureResult with the error.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensFocalMinAction
import kotlin.jvm.internal.Lambda

class LensFocalMinLambda(
    val holder: SettingsValues,
    val cameraDevice: CameraParameterMapper
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        // toShort keeps the low 16 bits, so 70000 becomes 4464 (70000 − 65536).
        val minValue = (p1 as Number).toShort()
        // The holder is updated before the action runs, so it keeps this value even if the read
        // fails.
        holder.minValue = minValue
        val controller = cameraDevice.nikonCameraController
        val errorMapper = FocalMinErrorMapper(cameraDevice)
        val action = controller.getAction(Actions.GET_LENS_FOCAL_MIN) as GetLensFocalMinAction
        // On false, action.result passes through errorMapper and is wrapped in FailureResult.
        return if (action.call()) {
            SuccessResult(action.focalMin)
        } else {
            FailureResult(errorMapper.invoke(action.result))
        }
    }
}
