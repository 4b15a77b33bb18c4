package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.ApplyLevel
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl as ClientBasePictureControl
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Clarity
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.CustomCurveFlag as ClientCustomCurveFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.DefaultFlag as ClientDefaultFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.FilterEffects as ClientFilterEffects
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Hue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.MiddleRangeSharpening
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag as ClientQuickSharpFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Sharpening
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Toning as ClientToning
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.ToningDensity
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetPicCtrlDataAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.BasePictureControl
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CustomCurveFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.DefaultFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FilterEffects
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.QuickSharpFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShootingMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Toning

// This file holds one section of CameraSettingApplier. It turns a picture control
// action result into a capture parameter, and looks up the settings that the
// camera reports as supported.
// Used here, declared in other parts:
//   abstract fun filterSupportedCaptureParameter(type: CaptureSettingType, parameters: List<out CaptureParameter>): CameraResult
//   abstract fun filterSupportedDeviceParameter(type: DeviceSettingType, parameters: List<out DeviceParameter>): CameraResult
internal abstract class CameraSettingApplier(
    private val connectionLibrary: CameraParameterMapper,
    /**カメラから取得したサポートされるデバイスパラメーター*/
    private val supportedDeviceSettings: MutableMap<DeviceSettingType, List<DeviceParameter>>,
    /**カメラから取得したサポートされるキャプチャーパラメーター*/
    private val supportedCaptureSettings: MutableMap<CaptureSettingType, List<CaptureParameter>>
) {

    /**サポートされているデバイス設定を取得します
     */
    fun getSupportedDeviceSetting(type: DeviceSettingType): CameraResult {
        // A type the camera never reported gives DEVICE_SETTING_NOT_SUPPORTED without calling the
        // filter.
        val settings = supportedDeviceSettings[type]
        return when {
            // If the filter returns null, the elvis below turns that into the same
            // DEVICE_SETTING_NOT_SUPPORTED failure as a missing type.
            settings != null -> filterSupportedDeviceParameter(type, settings)
            else -> Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
        } ?: Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
    }
    /**サポートされているキャプチャー設定を取得します
     */
    fun getSupportedCaptureSetting(type: CaptureSettingType): CameraResult {
        // A type the camera never reported gives CAPTURE_SETTING_NOT_SUPPORTED without calling the
        // filter.
        val settings = supportedCaptureSettings[type]
        return when {
            // If the filter returns null, the elvis below turns that into the same
            // CAPTURE_SETTING_NOT_SUPPORTED failure as a missing type.
            settings != null -> filterSupportedCaptureParameter(type, settings)
            else -> Failure(CameraGeneralErrorType.CAPTURE_SETTING_NOT_SUPPORTED)
        } ?: Failure(CameraGeneralErrorType.CAPTURE_SETTING_NOT_SUPPORTED)
    }

    /**
     * カメラからピクチャーコントロールデータを取得します
     */
    fun getPictureControl(
        propertyValue: SelectableActivePicCtrlItemPropertyValue,
        defaultFlag: ClientDefaultFlag
    ): CameraResult {

        // The with block brings cameraController, the mappers and createCameraError into scope
        // from connectionLibrary.
        with(connectionLibrary) {
            // The cast assumes GET_PIC_CTRL_DATA always yields a GetPicCtrlDataAction; any other
            // type throws ClassCastException.
            return (cameraController.getAction(Actions.GET_PIC_CTRL_DATA) as GetPicCtrlDataAction).apply {
                this.activePicCtrlItem = ActivePicCtrlItemMapper.toActivePicCtrlItem(propertyValue)
                // The when covers both client flags without an else, so a new client flag value
                // will not compile until it is mapped here.
                this.defaultFlag = when (defaultFlag) {
                    ClientDefaultFlag.CURRENT -> DefaultFlag.CURRENT
                    ClientDefaultFlag.DEFAULT -> DefaultFlag.DEFAULT
                }
                // The request is always made for PICTURE shooting mode.
                shootingMode = ShootingMode.PICTURE

            }.run {
                when {
                    // The action is fully configured by the apply block before call(); call()
                    // returning false sends its result code to createCameraError instead of
                    // reading pictureControl.
                    call() -> {
                        // Copied to a local so every field below reads from the same returned
                        // object rather than the action property each time.
                        val pictureControl = pictureControl
                        SuccessResult(
                            PictureControlCaptureParameter(
                                basePictureControl = when (pictureControl.basePictureControl) {
                                    BasePictureControl.STANDARD -> ClientBasePictureControl.STANDARD
                                    BasePictureControl.VIVID -> ClientBasePictureControl.VIVID
                                    BasePictureControl.SCENERY -> ClientBasePictureControl.SCENERY
                                    BasePictureControl.AUTO -> ClientBasePictureControl.AUTO
                                    else -> throw kotlin.IllegalArgumentException()
                                },
                                registrationName = pictureControl.registrationName,
                                applyLevel = ApplyLevel.values()
                                    .firstOrNull { it.byteValue == pictureControl.applyLevel }
                                    ?: throw kotlin.IllegalArgumentException(),
                                quickSharpFlag = when (pictureControl.quickSharpFlag) {
                                    QuickSharpFlag.OFF -> ClientQuickSharpFlag.DISABLED
                                    QuickSharpFlag.ON -> ClientQuickSharpFlag.ENABLED
                                    // UNKNOWN is listed as its own branch so that every value of
                                    // QuickSharpFlag is covered without an else; it throws like
                                    // the other unmapped values.
                                    QuickSharpFlag.UNKNOWN -> throw kotlin.IllegalArgumentException()
                                },
                                quickSharp = QuickSharp.values()
                                    .firstOrNull { it.byteValue == pictureControl.quickSharp }
                                    ?: throw kotlin.IllegalArgumentException(),
                                sharpening = Sharpening.values()
                                    .firstOrNull { it.byteValue == pictureControl.sharpening }
                                    ?: throw kotlin.IllegalArgumentException(),
                                middleRangeSharpening = MiddleRangeSharpening.values()
                                    .firstOrNull { it.byteValue == pictureControl.middleRangeSharpening }
                                    ?: throw kotlin.IllegalArgumentException(),
                                clarity = Clarity.values()
                                    .firstOrNull { it.byteValue == pictureControl.clarity }
                                    ?: throw kotlin.IllegalArgumentException(),
                                contrast = Contrast.values()
                                    .firstOrNull { it.byteValue == pictureControl.contrast }
                                    ?: throw kotlin.IllegalArgumentException(),
                                brightness = Brightness.values()
                                    .firstOrNull { it.byteValue == pictureControl.brightness }
                                    ?: throw kotlin.IllegalArgumentException(),
                                saturation = Saturation.values()
                                    .firstOrNull { it.byteValue == pictureControl.saturation }
                                    ?: throw kotlin.IllegalArgumentException(),
                                hue = Hue.values()
                                    .firstOrNull { it.byteValue == pictureControl.hue }
                                    ?: throw kotlin.IllegalArgumentException(),
                                filterEffects = when (pictureControl.filterEffects) {
                                    // Only OFF is accepted here; any other filter effect on the
                                    // camera throws IllegalArgumentException rather than producing
                                    // a Failure.
                                    FilterEffects.OFF -> ClientFilterEffects.OFF
                                    else -> throw IllegalArgumentException()
                                },
                                toning = when (pictureControl.toning) {
                                    // Only BLACK_AND_WHITE toning is accepted; any other toning
                                    // value throws IllegalArgumentException.
                                    Toning.BLACK_AND_WHITE -> ClientToning.BLACK_AND_WHITE
                                    else -> throw IllegalArgumentException()
                                },
                                toningDensity = ToningDensity.values()
                                    .firstOrNull { it.byteValue == pictureControl.toningDensity }
                                    ?: throw kotlin.IllegalArgumentException(),
                                customCurveFlag = when (pictureControl.customCurveFlag) {
                                    // Any value other than OFF or ON throws
                                    // IllegalArgumentException.
                                    CustomCurveFlag.OFF -> ClientCustomCurveFlag.DISABLED
                                    CustomCurveFlag.ON -> ClientCustomCurveFlag.ENABLED
                                    else -> throw kotlin.IllegalArgumentException()
                                },
                                customCurve = pictureControl.customCurveData
                            )
                        )
                    }
                    else -> Failure(
                        createCameraError(
                            result
                        )
                    )
                }
            }
        }
    }

}
