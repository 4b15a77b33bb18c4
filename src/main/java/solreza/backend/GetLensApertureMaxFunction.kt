/*
 * Stores the given short in `holder.stepValue` and runs the lens maximum-aperture action on the
 * owner's controller. Success returns `lensApatureMax`, and failure wraps the result converted by
 * `CameraErrorMapperD`.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensApatureMaxAction

internal class GetLensApertureMaxFunction(val holder: SettingsValues, val owner: CameraParameterMapper) :
    (Short) -> CameraResult {
    override fun invoke(value: Short): CameraResult {
        holder.stepValue = value
        val controller = owner.cameraController
        val action = CameraErrorMapperD(owner)
        val getAction = controller
            .getAction(Actions.GET_LENS_APATURE_MAX) as GetLensApatureMaxAction
        val invoke = if (getAction.call()) CameraResult.Success(getAction.lensApatureMax)
        else CameraResult.Failure(action.invoke(getAction.result))
        return invoke
    }
}
