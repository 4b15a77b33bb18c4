/*
 * Builds the display state for the mode dial instruction screen from a CameraParameter. On
 * creation it sets isZfSeries from the registered camera's model number. A background coroutine
 * then reads postConnectAction from the SavedStateHandle and builds parameters either from
 * defaults or from a stored shoot setting, and cameraPartMapper turns them into UiState. Screens
 * observe uiState and shootingMode as read-only StateFlows. connect() raises showProgress and
 * starts the service connection, and ConnectResultListener clears connecting on an error. The two
 * suspend helpers wrap service calls through the callback classes.
 */
package app.camera.modedial

import android.os.RemoteException
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.control.AppState
import camera.shootsetting.CameraParameterFactory
import camera.shootsetting.DefaultCameraParameters
import camera.shootsetting.ExposureLabels
import camera.shootsetting.ShootSettingStore
import camera.shootsetting.model.TextValue
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.LensType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.LensInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SendCameraParameterResult
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SensorInfo
import com.belvelia.solreza.cmru.presentation.u2220.data.entities.PostConnectAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class ModeDialInstructionViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val settingsRepository = ShootSettingStore

    /**
     * Either the default, or a specific mode id paired with the PostConnectAction that applies to
     * it.
     */
    interface ShootingModeSource {
        object ShootingModeDefault : ShootingModeSource
        class ShootingModeId(val id: Int, val postConnectAction: PostConnectAction) : ShootingModeSource
    }

    /**
     * Public and mutable so that ConnectResultListener can reset it to false after a connect
     * error.
     */
    var connecting = false

    private val parameterMapper = CameraParameterFactory()

    /**
     * Starts at ShootingModeDefault and is exposed only through the read-only shootingMode.
     */
    private val shootingModeFlow = MutableStateFlow<ShootingModeSource>(ShootingModeSource.ShootingModeDefault)
    val shootingMode = shootingModeFlow.asStateFlow()

    data class UiState(
        val showProgress: Boolean,
        val shootingMode: TextValue,
        val isZfSeries: Boolean,
        val cameraParameters: List<Pair<TextValue, TextValue>>?,
        val shutterSpeed: TextValue,
    )

    /**
     * Starts with progress hidden, empty labels, isZfSeries false and cameraParameters null until
     * the init coroutine publishes mapped parameters.
     */
    private val uiStateFlow = MutableStateFlow(UiState(false, TextValue("", null), false, null, TextValue("", null)))
    val uiState = uiStateFlow.asStateFlow()

    init {
        // With no registered camera, no model number, or a model that fromModelName does not know,
        // isZfSeries stays false.
        AppState.getRegisteredCameraInfo()?.modelNumber?.let { modelNumber ->
            uiStateFlow.update {
                val cameraModelType = CameraModelType.fromModelName(modelNumber)
                it.copy(isZfSeries = cameraModelType != null && cameraModelType.isZfSeries)
            }
        }

        // The isZfSeries update above runs synchronously before this launch, so the copy made in
        // cameraPartMapper keeps it.
        viewModelScope.launch(Dispatchers.Default) {
            // A missing key throws NullPointerException inside the coroutine, and no parameter
            // state is published.
            val postConnectAction =
                savedStateHandle.get<PostConnectAction>("postConnectAction")
                    ?: throw NullPointerException("接続後の処理が指定されていません")

            // Both branches use this fixed LensInfo, but only the SETTING branch uses sensorInfo.
            val lensInfo = LensInfo(LensType.DX_LENS, "", true)
            val sensorInfo = SensorInfo(SensorType.DX_APSC)

            when (postConnectAction) {
                PostConnectAction.DEFAULT -> {
                    uiStateFlow.value = cameraPartMapper(DefaultCameraParameters.createDefault(lensInfo))
                }

                PostConnectAction.SETTING -> {
                    // Three separate checks each throw NullPointerException: no id in saved state,
                    // no stored setting for that id, or a setting whose subjectInfo is null.
                    val settingsId = savedStateHandle.get<Int>("myShootSettingId")
                        ?: throw NullPointerException("IDが指定されていません")
                    val myShootSetting =
                        settingsRepository.getSettingById(settingsId)
                            ?: throw NullPointerException("指定されたMy撮影設定が見つかりません")
                    // subjectInfo is only checked for null; its value is not used here.
                    myShootSetting.subjectInfo ?: throw NullPointerException("指定された被写体情報が見つかりません")

                    uiStateFlow.value =
                        cameraPartMapper(parameterMapper.buildParameter(myShootSetting, lensInfo, sensorInfo))
                }
            }
        }
    }

    // カメラパラメータから表示用の UiState を作る
    private fun cameraPartMapper(inputParameter: CameraParameter): UiState {
        // A missing exposure program mode maps to the not-supported string resource. The same
        // TextValue becomes both the headline shootingMode and the first row.
        val inputShootingMode = inputParameter.exposureProgramMode?.let {
            ExposureLabels.exposureProgramLabel(it.exposureProgramMode)
        } ?: TextValue(null, R.string.camera_parameter_not_supported)

        val inputShutterSpeed = inputParameter.shutterSpeed?.let {
            // The label is kept only above 4 units. For example, 5/1 gives 5.0 and shows a label,
            // while 4/1 gives exactly 4.0 and 1/250 gives 0.004. Both of those fail the strict
            // check, so takeIf returns null and the value falls back to an empty TextValue.
            val isHighShutterSpeed =
                it.shutterSpeed.numerator.toFloat() / it.shutterSpeed.denominator > 4.0
            ExposureLabels.shutterSpeedLabel(it.shutterSpeed, true).takeIf { isHighShutterSpeed }
        } ?: TextValue("", null)

        // Copying the current state keeps showProgress and isZfSeries. listOfNotNull always keeps
        // the exposure row, and the ISO, shutter and bias rows appear in that order only when
        // their parameter is present. With iso null, three rows result.
        return uiStateFlow.value.copy(
            shootingMode = inputShootingMode,
            cameraParameters = listOfNotNull(
                Pair(
                    TextValue(null, R.string.camera_parameter_exposure),
                    inputShootingMode,
                ),
                inputParameter.iso?.let {
                    Pair(
                        TextValue(null, R.string.camera_parameter_iso),
                        TextValue(it.iso.value.toString(), null),
                    )
                },
                inputParameter.shutterSpeed?.let {
                    Pair(
                        TextValue(null, R.string.camera_parameter_shutter_speed),
                        ExposureLabels.shutterSpeedLabel(it.shutterSpeed, false),
                    )
                },
                inputParameter.exposureBiasCompensation?.let {
                    Pair(
                        TextValue(null, R.string.camera_parameter_exposure_bias_compensation),
                        ExposureLabels.exposureBiasLabel(it.exposureBiasCompensation),
                    )
                },
            ),
            shutterSpeed = inputShutterSpeed,
        )
    }

    /**
     * Suspends until LensInfoCallback resumes it. A CameraException from onError is rethrown at
     * the caller.
     */
    private suspend fun fetchLensInfo(): LensInfo = suspendCoroutine { continuation ->
        val cameraService = AppState.cameraServiceHolder.cameraService
        if (cameraService != null) {
            try {
                cameraService.getU2220LensInfo(LensInfoCallback(continuation))
            } catch (e: RemoteException) {
                val interpolator: AccelerateInterpolator = AppState.accelerateInterpolator
            }
        }
    }

    /**
     * Same pattern as fetchLensInfo. The flag goes to the service unchanged, and a null result
     * from onCompleted reaches the caller as null.
     */
    private suspend fun sendCameraParameter(
        sendingCameraParameter: CameraParameter,
        isFromTemporaryPostShutterSpeedDialCurrentMonitoring: Boolean,
    ): SendCameraParameterResult? = suspendCoroutine { continuation ->
        val cameraService = AppState.cameraServiceHolder.cameraService
        if (cameraService != null) {
            try {
                cameraService.sendU2220CameraParameter(
                    sendingCameraParameter,
                    isFromTemporaryPostShutterSpeedDialCurrentMonitoring,
                    SendParameterCallback(continuation),
                )
            } catch (e: RemoteException) {
                val interpolator: AccelerateInterpolator = AppState.accelerateInterpolator
            }
        }
    }

    /**
     * 接続開始と接続インターフェース用のコールバック登録
     */
    fun connect() {
        // showProgress is set before the connect call, so the progress state is published first.
        uiStateFlow.update { it.copy(showProgress = true) }
        AppState.cameraServiceHolder.connect(ConnectCallback(this, 1), false)
    }
}
