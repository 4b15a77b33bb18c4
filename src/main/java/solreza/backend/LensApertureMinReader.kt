/*
 * Called with an int, which it stores as the target's default value before reading the lens
 * minimum aperture from the camera. A successful action gives SuccessResult with the read value;
 * otherwise the action's result goes through LensApertureMinErrorMapper into a Failure.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensApatureMinAction

class LensApertureMinReader(
    private val target: SettingsValues,
    private val owner: CameraParameterMapper
) : (Int) -> CameraResult {

    override fun invoke(value: Int): CameraResult {

        // Written before the camera is queried, so the default changes even when the read fails.
        target.defaultValue = value

        val cameraController = owner.cameraController
        val errorMapper = LensApertureMinErrorMapper(owner)

        val action =
            cameraController.getAction(Actions.GET_LENS_APATURE_MIN) as GetLensApatureMinAction
        return if (action.call()) {
            SuccessResult(action.lensApatureMin)
        } else {

            Failure(errorMapper(action.result))
        }
    }
}
