/*
 * Stores the given short in `holder.currentValue`, then calls the retractable-lens-warning action.
 * A successful call returns `Success` with the flag, and a failed call turns the action's result
 * into a `CameraErrorType` through `owner.createCameraError`.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetRetractableLensWarningAction

/**
 * レトラクタブルレンズ警告フラグを取得
 */
internal class GetRetractableLensWarningFunction(val holder: SettingsValues, val owner: CameraParameterMapper) :
    (Short) -> CameraResult {
    override fun invoke(value: Short): CameraResult {
        holder.currentValue = value
        val controller = owner.cameraController
        val action = CreateCameraErrorReferenceB(owner)
        val getAction = controller
            .getAction(Actions.GET_RETRACTABLE_LENS_WARNING) as GetRetractableLensWarningAction
        val invoke = if (getAction.call()) CameraResult.Success(getAction.isRetractableLensWarning)
        else CameraResult.Failure(action.invoke(getAction.result))
        return invoke
    }
}
