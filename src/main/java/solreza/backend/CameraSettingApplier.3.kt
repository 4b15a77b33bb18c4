package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureBiasCompensationCaptureParameter.ExposureBiasCompensationPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.FNumberCaptureParameter.SelectableFNumberPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WbAutoTypeCaptureParameter.WbAutoTypePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WbColorTempCaptureParameter.SelectableWbColorTempPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WhiteBalanceCaptureParameter.WhiteBalancePropertyValue
import com.belvelia.solreza.cmru.backend.utils.ModelNameUtil
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetActiveDLightingAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetActivePicCtrlItemAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetExposureCompensationAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFnumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetProgramModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetShutterSpeedAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWbAutoTypeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWbColorTempAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWhiteBalanceAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActiveDLighting
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WbAutoType
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance

// Maps a requested capture setting type to the matching capture parameter,
// or to a failure when the camera read fails.
abstract class CameraSettingApplier(private val connectionLibrary: CameraParameterMapper)  {

    /**
     * Reads one setting from the connected camera. The read is synchronous through the action's
     * call(). A false return becomes a Failure built from the action's result code. An UNKNOWN
     * enum or an unmatched required value throws IllegalArgumentException instead of returning a
     * Failure, so callers must be ready for that exception too.
     */
    fun getCaptureSetting(type: CaptureSettingType): CameraResult {
        return when (type) {
            // ホワイトバランス
            CaptureSettingType.WHITE_BALANCE -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_WHITE_BALANCE) as GetWhiteBalanceAction
                if (action.call()) {
                    // Camera white-balance names are translated to the presentation enum's names,
                    // for example FINE to DAYLIGHT and LIGHT_BULB to TUNGSTEN. UNKNOWN throws
                    // instead of returning a Failure.
                    when (action.whiteBalance) {
                        WhiteBalance.FINE ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.DAYLIGHT))
                        WhiteBalance.FLUORESCENT_LAMP ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.FLORESCENT))
                        WhiteBalance.LIGHT_BULB ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.TUNGSTEN))
                        WhiteBalance.FLASH ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.FLASH))
                        WhiteBalance.CLOUDY ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.CLOUDY_WEATHER))
                        WhiteBalance.SHADE ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.DAYLIGHT_SHADE))
                        WhiteBalance.COLOR_TEMPERATURE_SETTING ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.COLOR_TEMPERATURE_SETTING))
                        WhiteBalance.PRESET_MANUAL ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.PRESET_MANUAL))
                        WhiteBalance.AUTO ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.AUTOMATIC))
                        WhiteBalance.NATURAL_AUTO_FLASH ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.NATURAL_LIGHT_AUTOMATIC))
                        WhiteBalance.UNKNOWN -> throw IllegalArgumentException()
                    }
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // Fナンバー
            CaptureSettingType.F_NUMBER -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_FNUMBER) as GetFnumberAction
                if (action.call()) {
                    // An F-number listed in SelectableFNumberPropertyValue becomes selectable. Any
                    // other raw value is still reported, but wrapped as read-only, so an unlisted
                    // value never fails.
                    val value = SelectableFNumberPropertyValue.values().find { it.value == action.fnumber }
                    if (value != null) {
                        SuccessResult(SelectableFNumberCaptureParameter(value))
                    } else {
                        SuccessResult(ReadOnlyFNumberCaptureParameter(ReadOnlyFNumberPropertyValue(action.fnumber)))
                    }
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // 露出モード
            CaptureSettingType.EXPOSURE_PROGRAM_MODE -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_PROGRAM_MODE) as GetProgramModeAction
                if (action.call()) {
                    val value = when (action.programMode) {
                        ProgramMode.M -> SelectableExposureProgramModePropertyValue.MANUAL
                        ProgramMode.P -> SelectableExposureProgramModePropertyValue.AUTOMATIC
                        ProgramMode.A -> SelectableExposureProgramModePropertyValue.APERTURE_PRIORITY
                        ProgramMode.S -> SelectableExposureProgramModePropertyValue.SHUTTER_PRIORITY
                        ProgramMode.AUTO -> SelectableExposureProgramModePropertyValue.AUTO_MODE
                        // UNKNOWN is reported read-only, carrying the enum's ordinal as the raw
                        // value rather than the camera's own code. Reordering ProgramMode would
                        // change this number.
                        ProgramMode.UNKNOWN -> ReadOnlyExposureProgramModeValue(ProgramMode.UNKNOWN.ordinal.toShort())
                    }
                    // Both branches of the when above yield one of these two types, so the else
                    // arm cannot be reached from the shown mapping.
                    val setting = when (value) {
                        is SelectableExposureProgramModePropertyValue -> SelectableExposureProgramModeParameter(value)
                        is ReadOnlyExposureProgramModeValue -> ReadOnlyExposureProgramModeParameter(value)
                        else -> throw IllegalArgumentException()
                    }

                    SuccessResult(setting)
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }

            }
            // 露出補正
            CaptureSettingType.EXPOSURE_BIAS_COMPENSATION -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_EXPOSURE_COMPENSATION) as GetExposureCompensationAction
                if (action.call()) {
                    // Exposure compensation has no read-only fallback. A raw value absent from
                    // ExposureBiasCompensationPropertyValue throws rather than being reported.
                    val value = ExposureBiasCompensationPropertyValue.values().find { it.value ==  action.exposureCompensation }?: throw IllegalArgumentException()
                    SuccessResult(ExposureBiasCompensationCaptureParameterData(value))
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // 色温度
            CaptureSettingType.WB_COLOR_TEMP -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_WB_COLOR_TEMP) as GetWbColorTempAction
                if (action.call()) {
                    // This follows the same rule as the F-number case. A listed colour temperature
                    // is selectable, and any other raw value is returned read-only.
                    val value = SelectableWbColorTempPropertyValue.values().find { it.value ==  action.wbColorTemp}
                    if (value != null) {
                        SuccessResult(SelectableWbColorTempCaptureParameter(value))
                    } else {
                        SuccessResult(ReadOnlyWbColorTempCaptureParameter(ReadOnlyWbColorTempPropertyValue( action.wbColorTemp)))
                    }
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // シャッタースピード
            CaptureSettingType.SHUTTER_SPEED -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_SHUTTER_SPEED) as GetShutterSpeedAction
                if (action.call()) {
                    // The shutter speed is passed on as its raw numerator and denominator, so
                    // 1/250 s arrives as 1 and 250. Interpreting the pair is left to
                    // ShutterSpeedFactory.
                    SuccessResult(ShutterSpeedFactory.fromRawValue(action.shutterSpeed.numerator, action.shutterSpeed.denominator))
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // ホワイトバランス  色温度自動
            CaptureSettingType.WB_AUTO_TYPE -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_WB_AUTO_TYPE) as GetWbAutoTypeAction
                if (action.call()) {
                    // Only three auto-WB types are mapped. UNKNOWN throws.
                    val setting = when (action.wbAutoType) {
                        WbAutoType.ATMOSPHERE -> WbAutoTypePropertyValue.ATMOSPHERE
                        WbAutoType.LIGHT_BULB -> WbAutoTypePropertyValue.LIGHT_BULB
                        WbAutoType.WHITE -> WbAutoTypePropertyValue.WHITE
                        WbAutoType.UNKNOWN -> throw IllegalArgumentException()
                    }
                    SuccessResult(WbAutoTypeCaptureParameterData(setting))
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // アクティブD-Lighting
            CaptureSettingType.ACTIVE_D_LIGHTING -> {
                val connectionSettings = connectionLibrary.connectionSettingData
                val modelName = connectionSettings.modelName
                // モデル・バージョンでアクティブDライティングの切り替え処理を判定
                val activeDLighting8Version = (ModelHashUtil.hashModelNumber(modelName) == "a7b4534909deea33d55604bff255e269bce0b2237d44ea646512b3c91bf4cc1d" && connectionSettings.deviceVersion == "V2.40") ||
                        (ModelHashUtil.hashModelNumber(modelName) == "b82f413d37497ce3f1ede2c8c3e888957a8537187e2a04e4727ce2ed0c9916e8" && connectionSettings.deviceVersion == "V1.40")
                // The 8 and 16 branches run the same camera read and the same enum mapping. They
                // differ only in the wrapper type, ActiveDLightingCaptureParameter8 or
                // ActiveDLightingCaptureParameter16. A change to the mapping must be made in both.
                if (activeDLighting8Version) {
                    val action = connectionLibrary.cameraController.getAction(Actions.GET_ACTIVE_D_LIGHTING) as GetActiveDLightingAction
                    if (action.call()) {
                        val setting = when (action.activeDLighting) {
                            ActiveDLighting.AUTO -> ActiveDLightingPropertyValue8.AUTOMATIC
                            ActiveDLighting.NOT -> ActiveDLightingPropertyValue8.DISABLED
                            ActiveDLighting.STRENGTHENING -> ActiveDLightingPropertyValue8.STRONG
                            ActiveDLighting.STRONGER -> ActiveDLightingPropertyValue8.VERY_STRONG
                            ActiveDLighting.STANDARD -> ActiveDLightingPropertyValue8.NORMAL
                            ActiveDLighting.WEAKENING -> ActiveDLightingPropertyValue8.WEAK
                            ActiveDLighting.UNKNOWN -> throw IllegalArgumentException()
                        }
                        SuccessResult(ActiveDLightingCaptureParameter8(setting))
                    } else {
                        Failure(connectionLibrary.toErrorType(action.result))
                    }
                } else {
                    // For the last model, the hash of the raw name and the hash of
                    // ModelNameUtil.convertModelName(modelName) are both accepted. This lets
                    // either naming form of that model match, but only at "V1.00".
                    val activeDLighting16Version = (ModelHashUtil.hashModelNumber(modelName) == "d38ae937417066db8650d8920d962d8f5e7395bc6a3b404744781ae58e7eb40d" && connectionSettings.deviceVersion == "V1.00") ||
                            (ModelHashUtil.hashModelNumber(modelName) == "979a69411bd8f9c70967d81da38b42f2873aa909df49b390b41e2f15898cae5b" && connectionSettings.deviceVersion == "V1.30") ||
                            (ModelHashUtil.hashModelNumber(modelName) == "622166f7f6fcca208afc9a010894bd07da0d7e299765209ef5a71111b1c7773e" && connectionSettings.deviceVersion == "V1.00") ||
                            ((ModelHashUtil.hashModelNumber(modelName) == "658fe50ed035f237110fd24af0f75585ba48482f47ed71e71819ff5d5a9a9cc7" || ModelHashUtil.hashModelNumber(ModelNameUtil.convertModelName(modelName)) == "658fe50ed035f237110fd24af0f75585ba48482f47ed71e71819ff5d5a9a9cc7") && connectionSettings.deviceVersion == "V1.00")
                    if (activeDLighting16Version) {
                        val action = connectionLibrary.cameraController.getAction(Actions.GET_ACTIVE_D_LIGHTING) as GetActiveDLightingAction
                        if (action.call()) {
                            val setting = when (action.activeDLighting) {
                                ActiveDLighting.AUTO -> ActiveDLightingPropertyValue16.AUTOMATIC
                                ActiveDLighting.NOT -> ActiveDLightingPropertyValue16.DISABLED
                                ActiveDLighting.STRENGTHENING -> ActiveDLightingPropertyValue16.STRONG
                                ActiveDLighting.STRONGER -> ActiveDLightingPropertyValue16.VERY_STRONG
                                ActiveDLighting.STANDARD -> ActiveDLightingPropertyValue16.NORMAL
                                ActiveDLighting.WEAKENING -> ActiveDLightingPropertyValue16.WEAK
                                ActiveDLighting.UNKNOWN -> throw IllegalArgumentException()
                            }
                            SuccessResult(ActiveDLightingCaptureParameter16(setting))
                        } else {
                            Failure(connectionLibrary.toErrorType(action.result))
                        }
                    } else {
                        // No camera read happens for an unrecognised model/version pair. The
                        // result is a general UNKNOWN failure, not a mapped PTP error.
                        Failure(CameraGeneralErrorType.UNKNOWN)
                    }
                }
            }
            // ピクチャーコントロール
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_ACTIVE_PIC_CTRL_ITEM) as GetActivePicCtrlItemAction
                if (action.call()) {
                    // The conversion of the active Picture Control item is left entirely to
                    // ActivePicCtrlItemMapper.
                    SuccessResult(ActivePicCtrlItemMapper.toSelectableValue(action.activePicCtrlItem))
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }

            else ->  Failure(CameraGeneralErrorType.UNKNOWN)

        }
    }

}
