/*
 * Records a Boolean on the shared SettingsValues, then runs the GET_LENS_TYPE_ML camera action and
 * returns either its value or a mapped error.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensTypeMLAction

class LensTypeMlFetcher(
    private val lensData: SettingsValues,
    private val cameraSession: CameraParameterMapper
) : Function1<Boolean, CameraResult<*>> {
    override fun invoke(enabled: Boolean): CameraResult<*> {
        lensData.isSupported = enabled
        val getter = cameraSession.cameraController
        val cameraErrorMapper = CameraErrorMapper(cameraSession)
        val action = getter.getAction(Actions.GET_LENS_TYPE_ML)
        // If the controller returns a different action type, this cast throws ClassCastException.
        val action2 = action as GetLensTypeMLAction
        // When call() returns false, the action's result is turned into a CameraErrorType and
        // wrapped in Failure.
        return if (action2.call()) {
            val longValue = action2.getPropertyValue()
            SuccessResult(longValue)
        } else {
            Failure(cameraErrorMapper(action2.getResult()))
        }
    }
}
