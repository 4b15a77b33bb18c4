package solreza.backend

import android.content.Context
import com.google.gson.Gson
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureBiasCompensationCaptureParameter.ExposureBiasCompensationPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.FNumberCaptureParameter.SelectableFNumberPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ShutterSpeedCaptureParameter.SelectableShutterSpeedPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WbAutoTypeCaptureParameter.WbAutoTypePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WbColorTempCaptureParameter.SelectableWbColorTempPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WhiteBalanceCaptureParameter.WhiteBalancePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import java.io.BufferedReader
import java.io.InputStreamReader
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.BurstNumberDeviceParameter.SelectableBurstNumberPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ExposureIndexExDeviceParameter.ExposureIndexExPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FaceDetectionDeviceParameter.FaceDetectionPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FlickerReductionSettingDeviceParameter.FlickerReductionSettingPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoControlDeviceParameter.ISOAutoControlPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.LowLightAfDeviceParameter.LowLightAfPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionDeviceParameter.NoiseReductionPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillCaptureModeDeviceParameter.StillCaptureModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ToneModeDeviceParameter.ToneModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.VibrationReductionDeviceParameter.VibrationReductionPropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensSortAction
import util.KeyValuePair
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8
import com.belvelia.solreza.cmru.backend.utils.ModelNameUtil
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
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.AfModeAtLiveViewDeviceParameter.AfModeAtLiveViewPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue32
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue32
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue16
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusModeDeviceParameter.StillFocusModePropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetAfModeAtLiveViewAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetBurstNumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFaceDetectionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFlickerReductionSettingAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoControlAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLowLightAFAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewFocusModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNoiseReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetStillCaptureModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetVibrationReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AfModeAtLiveView
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FaceDetection
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FlickerReductionSetting
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FocusMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.IsoAutoControl
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LowLightAF
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NewNoiseReductionHiIso
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReduction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReductionHiIso
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.StillCaptureMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ToneMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.VibrationReduction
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
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetPicCtrlDataAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.BasePictureControl
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CustomCurveFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.DefaultFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FilterEffects
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.QuickSharpFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShootingMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Toning
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetActiveDLightingAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetActivePicCtrlItemAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetExposureCompensationAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFnumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetProgramModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetShutterSpeedAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWbAutoTypeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWbColorTempAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWhiteBalanceAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FocusMeteringModeDeviceParameter.FocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetAfModeAtLiveViewAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetBurstNumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFaceDetectionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFlickerReductionSettingAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoControlAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetLowLightAFAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewFocusModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNoiseReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetStillCaptureModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetVibrationReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl as EntityBasePictureControl
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.CustomCurveFlag as EntityCustomCurveFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.FilterEffects as EntityFilterEffects
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag as EntityQuickSharpFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Toning as EntityToning
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetPicCtrlDataAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ModifiedFlag

/**
 * Builds the supported device and capture setting tables from a bundled settings file.
 */
abstract class CameraSettingApplier(
    context: Context,
    settingFileName: String,
    connectionSettingData: ConnectionSettingData
) {

    /** The connection setting data */
    private val connectionSettingData: ConnectionSettingData = connectionSettingData

    /** The device setting parameters supported by the camera */
    private val supportedDeviceSettings: Map<DeviceSettingType, List<DeviceSettingParameter>>

    /** The capture setting parameters supported by the camera */
    private val supportedCaptureSettings: Map<CaptureSettingType, List<CaptureSettingParameter>>

    /** Built from the connection setting data */
    private val connectionLibrary = CameraParameterMapper(connectionSettingData)

    /**
     * Runs after connectionLibrary is initialised, because Kotlin runs property initialisers and
     * init blocks in declaration order. The two table fields have no initialiser and are assigned
     * only here. A missing asset makes open throw IOException, and a parse error or an unmatched
     * value in the file also propagates, so no applier is returned with half-built tables.
     */
    init {
        // load available properties
        val data = context.assets.open(settingFileName).use {
            // The nested use blocks close the reader and the asset stream even when Gson throws,
            // and the text is decoded as UTF-8 whatever the device's default charset is.
            BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use {
                // Gson fills CameraData from the JSON. The code below reads only its
                // availableProperties, each entry carrying a propertyCode and a list of Number
                // values that the builders narrow with toShort, toInt or toByte.
                Gson().fromJson(it, CameraData::class.java)
            }
        }

        // For each DeviceSettingType constant, the first file entry with the same propertyCode
        // becomes a parameter list. Types with no entry yield null and mapNotNull drops them, so a
        // type missing from the map means the file does not list it. Keys cannot collide because
        // each constant is visited once, and a propertyCode repeated in the file is read only at
        // its first entry.
        supportedDeviceSettings = DeviceSettingType.values()
            .mapNotNull { type ->
                data.availableProperties.find { it.propertyCode == type.propertyCode }
                    ?.let { createDeviceParameterList(type, it.propertyValues) }
            }
            .associateBy({ it.first }, { it.second })

        // Built the same way as the device table, but through createCaptureParameterList, which
        // handles eight capture types and throws for the rest. For example, a file entry whose
        // code matches ACTIVE_D_LIGHTING would stop construction with IllegalArgumentException
        // unless a subclass overrides the builder.
        supportedCaptureSettings = CaptureSettingType.values()
            .mapNotNull { type ->
                data.availableProperties.find { it.propertyCode == type.propertyCode }
                    ?.let { createCaptureParameterList(type, it.propertyValues) }
            }
            .associateBy({ it.first }, { it.second })
    }

    /**
     * Turns the raw numbers of one capture property into parameter objects, in file order. Each
     * number is narrowed to the width of the entity's field and matched against the enum's
     * constants with first, which throws NoSuchElementException when no constant matches. Because
     * the method is open, a subclass can override it to accept more types. The init block splits
     * the returned pair into map key and value.
     */
    open fun createCaptureParameterList(
        captureSettingType: CaptureSettingType,
        propertyValues: List<Number>
    ): Pair<CaptureSettingType, List<CaptureSettingParameter>> = Pair(
        captureSettingType,
        when (captureSettingType) {
            // F-number values are matched on value after toShort, which keeps only the low 16
            // bits, so a file number of 70000 would be looked up as 4464.
            CaptureSettingType.F_NUMBER -> propertyValues
                .map { value -> SelectableFNumberPropertyValue.values().first { it.value == value.toShort() } }
                .map { SelectableFNumberCaptureParameter(it) }
            // Shutter speeds are compared as full Ints, so all 32 bits of the file number must
            // equal a constant's value.
            CaptureSettingType.SHUTTER_SPEED -> propertyValues
                .map { value -> SelectableShutterSpeedPropertyValue.values().first { it.value == value.toInt() } }
                .map { SelectableShutterSpeedCaptureParameter(it) }
            // Program modes, exposure bias, white balance, auto white balance type and picture
            // control items are matched on the enum's code field rather than on value.
            CaptureSettingType.EXPOSURE_PROGRAM_MODE -> propertyValues
                .map { value -> SelectableExposureProgramModePropertyValue.values().first { it.code == value.toShort() } }
                .map { SelectableExposureProgramModeParameter(it) }
            // The file number is matched against code here, while getCaptureSetting matches the
            // camera's reading of the same setting against value, so both fields of each constant
            // take part.
            CaptureSettingType.EXPOSURE_BIAS_COMPENSATION -> propertyValues
                .map { value -> ExposureBiasCompensationPropertyValue.values().first { it.code == value.toShort() } }
                .map { ExposureBiasCompensationParameter(it) }
            // Matched as a Byte: toByte wraps numbers above 127, so 200 in the file becomes -56
            // before the lookup.
            CaptureSettingType.WB_AUTO_TYPE -> propertyValues
                .map { value -> WbAutoTypePropertyValue.values().first { it.code == value.toByte() } }
                .map { WbAutoTypeCaptureParameterData(it) }
            // Colour temperatures use the value field narrowed to Short, the same way as
            // F-numbers.
            CaptureSettingType.WB_COLOR_TEMP -> propertyValues
                .map { value -> SelectableWbColorTempPropertyValue.values().first { it.value == value.toShort() } }
                .map { SelectableWbColorTempCaptureParameter(it) }
            // These constants are wrapped in WhiteBalanceParameter, which is a different class
            // from the WhiteBalanceCaptureParameterData that getCaptureSetting returns for the
            // current white balance.
            CaptureSettingType.WHITE_BALANCE -> propertyValues
                .map { value -> WhiteBalancePropertyValue.values().first { it.code == value.toShort() } }
                .map { WhiteBalanceParameter(it) }
            // Picture control items use the same code-and-Short matching. The resulting constants
            // belong to the enum that getPictureControl and setPictureControl take as
            // propertyValue.
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> propertyValues
                .map { value -> SelectableActivePicCtrlItemPropertyValue.values().first { it.code == value.toShort() } }
                .map { SelectableActivePicCtrlItemCaptureParameter(it) }
            else -> throw IllegalArgumentException(captureSettingType.toString())
        }
    )

    /**
     * Device counterpart of createCaptureParameterList. It narrows each file number, finds the
     * matching enum constant with first and appends its parameter wrapper to a list, keeping file
     * order. Because it is open, a subclass may replace it.
     */
    open fun createDeviceParameterList(
        deviceSettingType: DeviceSettingType,
        propertyValues: List<Number>
    ): KeyValuePair<DeviceSettingType, List<CameraParameterKey>> {
        // Typed as CameraParameterKey so that the different wrapper classes of each branch fit in
        // one list. This same list object is handed out in the returned pair.
        val deviceParameterList = arrayListOf<CameraParameterKey>()
        // Ten device types are handled. Any other type reaching this when throws
        // IllegalArgumentException carrying the type's name, which stops construction if the asset
        // lists such a property.
        when (deviceSettingType) {
            DeviceSettingType.STILL_CAPTURE_MODE -> {
                // The map over propertyValues finishes before the loop starts, so one unmatched
                // number throws NoSuchElementException before anything is appended. Release modes
                // compare on value as a Short.
                for (propertyValue in propertyValues.map {
                    StillCaptureModePropertyValue.values().first { prop ->
                        prop.value == it.toShort()
                    }
                }) {
                    // Wrapped in StillCaptureModeValue, the same class that getDeviceSetting
                    // returns and setDeviceSetting accepts for this type.
                    deviceParameterList.add(StillCaptureModeValue(propertyValue))
                }
            }
            DeviceSettingType.BURST_NUMBER -> {
                // Burst counts compare on value as a Short.
                for (propertyValue in propertyValues.map {
                    SelectableBurstNumberPropertyValue.values().first { prop ->
                        prop.value == it.toShort()
                    }
                }) {
                    // The file yields only selectable burst parameters. getDeviceSetting may also
                    // return a read-only burst parameter for counts that have no enum constant.
                    deviceParameterList.add(SelectableBurstNumberDeviceParameter(propertyValue))
                }
            }
            DeviceSettingType.ISO_AUTO_CONTROL -> {
                // Apart from exposure index, the remaining device types here (ISO auto control,
                // noise reduction, face detection, flicker reduction, vibration reduction,
                // low-light AF and tone mode) compare on value after toByte, so file numbers above
                // 127 wrap to negatives before the lookup.
                for (propertyValue in propertyValues.map {
                    ISOAutoControlPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    // IsoAutoControlParameter is also the class that setDeviceSetting matches in
                    // order to send SET_ISO_AUTO_CONTROL.
                    deviceParameterList.add(IsoAutoControlParameter(propertyValue))
                }
            }
            DeviceSettingType.NOISE_REDUCTION -> {
                for (propertyValue in propertyValues.map {
                    NoiseReductionPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    // NoiseReductionParameter is the class that setDeviceSetting routes to
                    // SET_NOISE_REDUCTION.
                    deviceParameterList.add(NoiseReductionParameter(propertyValue))
                }
            }
            DeviceSettingType.FACE_DETECTION -> {
                for (propertyValue in propertyValues.map {
                    FaceDetectionPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    // Face detection parameters built here are of the same class that
                    // getDeviceSetting returns when the camera offers GET_FACE_DETECTION.
                    deviceParameterList.add(FaceDetectionParameter(propertyValue))
                }
            }
            DeviceSettingType.EXPOSURE_INDEX -> {
                // Exposure index is the one device type compared as a full Int, so the value is
                // not narrowed before the lookup.
                for (propertyValue in propertyValues.map {
                    ExposureIndexExPropertyValue.values().first { prop ->
                        prop.value == it.toInt()
                    }
                }) {
                    // ExposureIndexParameter carries the constant whose value setDeviceSetting
                    // later passes unchanged to SetIsoAction.
                    deviceParameterList.add(ExposureIndexParameter(propertyValue))
                }
            }
            DeviceSettingType.FLICKER_REDUCTION_SETTING -> {
                for (propertyValue in propertyValues.map {
                    FlickerReductionSettingPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    // The DISABLED and ENABLED constants wrapped here map to OFF and ON when
                    // setDeviceSetting sends them.
                    deviceParameterList.add(FlickerReductionSettingParameter(propertyValue))
                }
            }
            DeviceSettingType.VIBRATION_REDUCTION -> {
                for (propertyValue in propertyValues.map {
                    VibrationReductionPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    // Vibration reduction constants wrapped here go out through
                    // SET_VIBRATION_REDUCTION, where SPORT becomes the camera's SPORTS.
                    deviceParameterList.add(VibrationReductionParameter(propertyValue))
                }
            }
            DeviceSettingType.LOW_LIGHT_AF -> {
                for (propertyValue in propertyValues.map {
                    LowLightAfPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    // LowLightAfParameter is the class both the reader and setDeviceSetting use
                    // for low-light AF.
                    deviceParameterList.add(LowLightAfParameter(propertyValue))
                }
            }
            DeviceSettingType.TONE_MODE -> {
                for (propertyValue in propertyValues.map {
                    ToneModePropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    // Tone mode values are wrapped in ToneModeDeviceParameterValue, the class that
                    // setDeviceSetting matches for SET_TONE_MODE.
                    deviceParameterList.add(ToneModeDeviceParameterValue(propertyValue))
                }
            }
            else ->
                throw IllegalArgumentException("$deviceSettingType")
        }
        // In the init block's associateBy, the pair's first element becomes the key and its second
        // element becomes the stored list.
        return KeyValuePair(deviceSettingType, deviceParameterList)
    }

    /**
     * Reads lens information as a chain. The lens-sort action decides the starting result, then
     * seven steps and a final builder are applied to it through flatMap and map.
     */
    fun getAttachedLensInfo(): CameraResult {
        // One SettingsValues instance is created for each call and handed to all seven steps and
        // to LensDataBuilder.
        val settingsValues = SettingsValues()
        // Only the lens-sort action below is fetched through this controller. The later steps are
        // given connectionLibrary instead.
        val cameraController = connectionLibrary.controller
        // This mapper converts only a failed lens-sort call. Whatever result leaves the chain as a
        // failure is converted by LensInfoErrorMapper at the end.
        val errorMapper = ActionResultErrorMapper(connectionLibrary)
        // The cast depends on getAction returning the class that belongs to the key. A mismatch
        // throws ClassCastException instead of producing a failure result, and the same holds for
        // every cast action in this class.
        val action = cameraController.getAction(Actions.GET_LENS_SORT) as GetLensSortAction
        // When call() returns true, the starting success carries the action's isInstalling()
        // value.
        val previousResult: CameraResult = if (action.call()) {
            SuccessResult(action.isInstalling())
        } else {
            // The reason for the failure is carried by the action's result, not by an exception,
            // and errorMapper turns it into an error value.
            FailureResult(errorMapper.invoke(action.result))
        }
        // The steps are applied in the order written, each built with the same settingsValues and
        // connectionLibrary. LensDataBuilder, which is given only settingsValues, is applied last
        // through map.
        val lensResult = previousResult
            .flatMap(LensIdResultFunction(settingsValues, connectionLibrary))
            .flatMap(LensFocalMinLambda(settingsValues, connectionLibrary))
            .flatMap(LensFocalMaxLambda(settingsValues, connectionLibrary))
            .flatMap(LensApertureMinReader(settingsValues, connectionLibrary))
            .flatMap(GetLensApertureMaxFunction(settingsValues, connectionLibrary))
            .flatMap(GetRetractableLensWarningFunction(settingsValues, connectionLibrary))
            .flatMap(LensTypeMlFetcher(settingsValues, connectionLibrary))
            .map(LensDataBuilder(settingsValues))
        // Only a failure is converted; a success is passed on with its value.
        return when (lensResult) {
            is SuccessResult -> SuccessResult(lensResult.value)
            is FailureResult -> FailureResult(LensInfoErrorMapper.invoke(lensResult.error))
        }
    }

    /**
     * Reads one capture setting from the camera. Each branch that uses the camera casts its action
     * and calls it. On true, it translates the reading into an entity parameter wrapped in
     * SuccessResult; on false, it wraps connectionLibrary.toErrorType(action.result) in Failure.
     * Types without a branch return Failure(UNKNOWN) without calling the camera. Several branches
     * throw IllegalArgumentException when the camera reports UNKNOWN or an unlisted value.
     */
    fun getCaptureSetting(type: CaptureSettingType): CameraResult {
        return when (type) {
            // ホワイトバランス
            CaptureSettingType.WHITE_BALANCE -> {
                // Same key-and-cast pattern as the lens read.
                val action = connectionLibrary.cameraController.getAction(Actions.GET_WHITE_BALANCE) as GetWhiteBalanceAction
                // call() returns false on a camera-side failure, and whiteBalance is read only
                // after a true result.
                if (action.call()) {
                    // Camera names differ from entity names: for instance FINE becomes DAYLIGHT
                    // and LIGHT_BULB becomes TUNGSTEN. setCaptureSetting applies the exact inverse
                    // table, so a change here needs the same change there.
                    when (action.whiteBalance) {
                        WhiteBalance.FINE ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.DAYLIGHT))
                        WhiteBalance.FLUORESCENT_LAMP ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.FLORESCENT))
                        // This LIGHT_BULB belongs to the camera's WhiteBalance enum. WbAutoType
                        // has its own LIGHT_BULB, which maps separately further down.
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
                        // NATURAL_AUTO_FLASH maps to NATURAL_LIGHT_AUTOMATIC, and
                        // setCaptureSetting sends NATURAL_LIGHT_AUTOMATIC back as
                        // NATURAL_AUTO_FLASH.
                        WhiteBalance.NATURAL_AUTO_FLASH ->
                            SuccessResult(WhiteBalanceCaptureParameterData(WhiteBalancePropertyValue.NATURAL_LIGHT_AUTOMATIC))
                        // An UNKNOWN reading throws here instead of returning Failure, so the
                        // exception reaches whoever called getCaptureSetting.
                        WhiteBalance.UNKNOWN -> throw IllegalArgumentException()
                    }
                } else {
                    // Every read failure in this method goes through the general toErrorType
                    // conversion, whereas setCaptureSetting uses a separate mapper for each
                    // setting.
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // Fナンバー
            CaptureSettingType.F_NUMBER -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_FNUMBER) as GetFnumberAction
                if (action.call()) {
                    // The camera's fnumber is looked up among the selectable constants by value.
                    // find returns null instead of throwing when nothing matches.
                    val value = SelectableFNumberPropertyValue.values().find { it.value == action.fnumber }
                    if (value != null) {
                        // A number that a constant holds gives a selectable parameter.
                        SuccessResult(SelectableFNumberCaptureParameter(value))
                    } else {
                        // An unlisted number is kept as read-only data: the raw fnumber is wrapped
                        // in ReadOnlyFNumberPropertyValue, so the read still succeeds.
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
                    // The camera's letters map as M to MANUAL, P to AUTOMATIC, A to
                    // APERTURE_PRIORITY and S to SHUTTER_PRIORITY. setCaptureSetting maps the same
                    // pairs back.
                    val value = when (action.programMode) {
                        ProgramMode.M -> SelectableExposureProgramModePropertyValue.MANUAL
                        ProgramMode.P -> SelectableExposureProgramModePropertyValue.AUTOMATIC
                        ProgramMode.A -> SelectableExposureProgramModePropertyValue.APERTURE_PRIORITY
                        ProgramMode.S -> SelectableExposureProgramModePropertyValue.SHUTTER_PRIORITY
                        ProgramMode.AUTO -> SelectableExposureProgramModePropertyValue.AUTO_MODE
                        // UNKNOWN does not throw here. It becomes a read-only value built from the
                        // ordinal of ProgramMode.UNKNOWN narrowed to Short, so the number depends
                        // on where UNKNOWN is declared in that enum.
                        ProgramMode.UNKNOWN -> ReadOnlyExposureProgramModeValue(ProgramMode.UNKNOWN.ordinal.toShort())
                    }
                    // The when above yields either a selectable constant or the read-only value,
                    // so value has their common supertype and this when picks the parameter class
                    // by runtime type.
                    val setting = when (value) {
                        is SelectableExposureProgramModePropertyValue -> SelectableExposureProgramModeParameter(value)
                        is ReadOnlyExposureProgramModeValue -> ReadOnlyExposureProgramModeParameter(value)
                        else -> throw IllegalArgumentException()
                    }

                    // Both the selectable and the read-only outcome count as success.
                    SuccessResult(setting)
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }

            }
            // 露出補正
            CaptureSettingType.EXPOSURE_BIAS_COMPENSATION -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_EXPOSURE_COMPENSATION) as GetExposureCompensationAction
                if (action.call()) {
                    // Matched on value, and there is no read-only fallback: a reading that no
                    // constant holds throws IllegalArgumentException.
                    val value = ExposureBiasCompensationPropertyValue.values().find { it.value ==  action.exposureCompensation }?: throw IllegalArgumentException()
                    // The matched constant is wrapped in
                    // ExposureBiasCompensationCaptureParameterData. The asset builder uses
                    // ExposureBiasCompensationParameter for the selectable list.
                    SuccessResult(ExposureBiasCompensationCaptureParameterData(value))
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // 色温度
            CaptureSettingType.WB_COLOR_TEMP -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_WB_COLOR_TEMP) as GetWbColorTempAction
                if (action.call()) {
                    // Colour temperature uses the same fallback as the F-number: find first, then
                    // a read-only wrapper around the raw wbColorTemp when no selectable constant
                    // matches.
                    val value = SelectableWbColorTempPropertyValue.values().find { it.value ==  action.wbColorTemp}
                    if (value != null) {
                        SuccessResult(SelectableWbColorTempCaptureParameter(value))
                    } else {
                        // The raw reading is kept, so an unlisted temperature still yields
                        // success.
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
                    // The camera returns numerator and denominator separately, and
                    // ShutterSpeedFactory.fromRawValue builds the parameter from the two.
                    SuccessResult(ShutterSpeedFactory.fromRawValue(action.shutterSpeed.numerator, action.shutterSpeed.denominator))
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }
            // ホワイトバランス  色温度自動
            CaptureSettingType.WB_AUTO_TYPE -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_WB_AUTO_TYPE) as GetWbAutoTypeAction
                if (action.call()) {
                    // The three automatic white balance types map one-to-one by name, and UNKNOWN
                    // throws.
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
                // modelName and deviceVersion come from the connection settings that
                // connectionLibrary holds, not from a query to the camera.
                val connectionSettings = connectionLibrary.connectionSettingData
                val modelName = connectionSettings.modelName
                // モデル・バージョンでアクティブDライティングの切り替え処理を判定
                val activeDLighting8Version = (ModelHashUtil.hashModelNumber(modelName) == "a7b4534909deea33d55604bff255e269bce0b2237d44ea646512b3c91bf4cc1d" && connectionSettings.deviceVersion == "V2.40") ||
                        (ModelHashUtil.hashModelNumber(modelName) == "b82f413d37497ce3f1ede2c8c3e888957a8537187e2a04e4727ce2ed0c9916e8" && connectionSettings.deviceVersion == "V1.40")
                // A match needs both the hashed model name and an exact version string. A version
                // text of V2.41 for the first model fails this check and falls through to the 16
                // form test.
                if (activeDLighting8Version) {
                    // Both forms use the same GET_ACTIVE_D_LIGHTING action. They differ only in
                    // the entity enum and parameter class that the reading is wrapped in.
                    val action = connectionLibrary.cameraController.getAction(Actions.GET_ACTIVE_D_LIGHTING) as GetActiveDLightingAction
                    if (action.call()) {
                        // The camera's levels map by strength, for example STRENGTHENING to STRONG
                        // and STRONGER to VERY_STRONG. The ActiveDLighting8Setting branch of
                        // setCaptureSetting reverses them.
                        val setting = when (action.activeDLighting) {
                            ActiveDLighting.AUTO -> ActiveDLightingPropertyValue8.AUTOMATIC
                            ActiveDLighting.NOT -> ActiveDLightingPropertyValue8.DISABLED
                            ActiveDLighting.STRENGTHENING -> ActiveDLightingPropertyValue8.STRONG
                            ActiveDLighting.STRONGER -> ActiveDLightingPropertyValue8.VERY_STRONG
                            ActiveDLighting.STANDARD -> ActiveDLightingPropertyValue8.NORMAL
                            ActiveDLighting.WEAKENING -> ActiveDLightingPropertyValue8.WEAK
                            ActiveDLighting.UNKNOWN -> throw IllegalArgumentException()
                        }
                        // Wrapped in ActiveDLightingCaptureParameter8, which keeps it apart from
                        // the 16 form's parameter class.
                        SuccessResult(ActiveDLightingCaptureParameter8(setting))
                    } else {
                        Failure(connectionLibrary.toErrorType(action.result))
                    }
                } else {
                    // Four model-and-version pairs select the 16 form. The last pair compares the
                    // digest of both the raw name and the name after
                    // ModelNameUtil.convertModelName, so either spelling matches when the version
                    // is V1.00.
                    val activeDLighting16Version = (ModelHashUtil.hashModelNumber(modelName) == "d38ae937417066db8650d8920d962d8f5e7395bc6a3b404744781ae58e7eb40d" && connectionSettings.deviceVersion == "V1.00") ||
                            (ModelHashUtil.hashModelNumber(modelName) == "979a69411bd8f9c70967d81da38b42f2873aa909df49b390b41e2f15898cae5b" && connectionSettings.deviceVersion == "V1.30") ||
                            (ModelHashUtil.hashModelNumber(modelName) == "622166f7f6fcca208afc9a010894bd07da0d7e299765209ef5a71111b1c7773e" && connectionSettings.deviceVersion == "V1.00") ||
                            ((ModelHashUtil.hashModelNumber(modelName) == "658fe50ed035f237110fd24af0f75585ba48482f47ed71e71819ff5d5a9a9cc7" || ModelHashUtil.hashModelNumber(ModelNameUtil.convertModelName(modelName)) == "658fe50ed035f237110fd24af0f75585ba48482f47ed71e71819ff5d5a9a9cc7") && connectionSettings.deviceVersion == "V1.00")
                    // Reached only when the 8 form check failed, so a model in both lists would
                    // use the 8 form.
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
                        // A model and version outside both lists gets Failure(UNKNOWN) without any
                        // action being called.
                        Failure(CameraGeneralErrorType.UNKNOWN)
                    }
                }
            }
            // ピクチャーコントロール
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> {
                val action = connectionLibrary.cameraController.getAction(Actions.GET_ACTIVE_PIC_CTRL_ITEM) as GetActivePicCtrlItemAction
                if (action.call()) {
                    // ActivePicCtrlItemMapper converts the camera's item, and its result is
                    // wrapped directly, with no read-only fallback in this branch.
                    SuccessResult(ActivePicCtrlItemMapper.toSelectableValue(action.activePicCtrlItem))
                } else {
                    Failure(connectionLibrary.toErrorType(action.result))
                }
            }

            else ->  Failure(CameraGeneralErrorType.UNKNOWN)

        }
    }

    // Reads a device setting from the connected camera and turns the outcome into a success or failure result.
    fun getDeviceSetting(type: DeviceSettingType): CameraResult<*, *> {
        // Branches wrap results in CameraSuccess or CameraFailure, and failures go through a
        // separate mapper class for each setting, built on connectionLibrary. Some branches check
        // hasAction or isSupportPropertyCode first and return CameraFailure(UNKNOWN) when the
        // camera lacks support; others fetch their action without a check.
        return when (type) {
            DeviceSettingType.STILL_CAPTURE_MODE -> {
                // let and with both expose connectionLibrary: once as cameraLibrary for the error
                // mapper, and once as the receiver for cameraController. Inside run, call(),
                // stillCaptureMode and result refer to the action.
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_STILL_CAPTURE_MODE) as GetStillCaptureModeAction).run {
                            if (call()) {
                                CameraSuccess(
                                    when (stillCaptureMode) {
                                        // SINGLE_FRAME_SHOOTING becomes NORMAL,
                                        // HIGH_SPEED_CONTINUOUS_SHOOTING becomes BURST and
                                        // LOW_SPEED_CONTINUOUS_SHOOTING becomes TIMELAPSE.
                                        // setDeviceSetting's release mode branch sends the same
                                        // pairs back.
                                        StillCaptureMode.SINGLE_FRAME_SHOOTING -> StillCaptureModePropertyValue.NORMAL
                                        StillCaptureMode.HIGH_SPEED_CONTINUOUS_SHOOTING -> StillCaptureModePropertyValue.BURST
                                        StillCaptureMode.LOW_SPEED_CONTINUOUS_SHOOTING -> StillCaptureModePropertyValue.TIMELAPSE
                                        StillCaptureMode.SELF_TIMER_SHOOTING -> StillCaptureModePropertyValue.SELF_TIMER
                                        StillCaptureMode.SILENT_CONTINUOUS_SHOOTING_EX -> StillCaptureModePropertyValue.BURST_EX
                                        // A camera mode other than these six reaches else and
                                        // throws IllegalArgumentException.
                                        StillCaptureMode.HIGH_SPEED_FRAME_CAPTURE -> StillCaptureModePropertyValue.HIGH_SPEED_FRAME_CAPTURE
                                        else -> throw IllegalArgumentException()
                                    }.let(::StillCaptureModeValue)
                                )
                            } else {
                                // StillCaptureModeErrorMapper is built and invoked in one
                                // expression on the action's result.
                                CameraFailure(StillCaptureModeErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            DeviceSettingType.BURST_NUMBER -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_BURST_NUMBER) as GetBurstNumberAction).run {
                            if (call()) {
                                // The reading is copied once into burstNum, so the lookup and the
                                // read-only fallback use the same number.
                                val burstNum = burstNumber
                                val selectableBurstNum =
                                    SelectableBurstNumberPropertyValue.values().find {
                                        // Compared on value, the same field the asset builder
                                        // matched for burst counts.
                                        it.value == burstNum
                                    }
                                CameraSuccess(
                                    if (selectableBurstNum != null) {
                                        // A count that a constant holds gives the same selectable
                                        // class that the asset builder produces.
                                        SelectableBurstNumberDeviceParameter(selectableBurstNum)
                                    } else {
                                        // A count with no selectable constant is kept as
                                        // ReadOnlyBurstNumberValue, so the read succeeds with a
                                        // parameter carrying the raw count.
                                        ReadOnlyBurstNumberValue(burstNum)
                                            .let(::ReadOnlyBurstNumberDeviceParameter)
                                    }
                                )
                            } else {
                                CameraFailure(BurstNumberErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            DeviceSettingType.FOCUS_METERING_MODE -> {
                with(connectionLibrary) {
                    // Support is decided by asking the controller about this type's property code
                    // narrowed to Short, not by hasAction as in other branches.
                    if (cameraController.isSupportPropertyCode(type.propertyCode.toShort())) {
                        // Running inside with(AfAreaModeErrorMapper) makes the bare invoke(result)
                        // below resolve to the mapper's invoke, while result itself resolves to
                        // the action through run.
                        with(AfAreaModeErrorMapper(cameraLibrary = this)) {
                            (cameraController.getAction(Actions.GET_AF_AREA_MODE) as GetAFAreaModeAction)
                                .run {
                                    if (call()) {
                                        // viewFinderAfAreaModeResultTransform turns the action's
                                        // afAreaMode into the returned parameter.
                                        CameraSuccess(
                                            viewFinderAfAreaModeResultTransform(
                                                afAreaMode
                                            )
                                        )
                                    } else {
                                        CameraFailure(invoke(result))
                                    }
                                }
                        }
                    } else {
                        // The property code is not supported, so no action is fetched.
                        CameraFailure(CameraGeneralErrorType.UNKNOWN)
                    }
                }
            }
            DeviceSettingType.STILL_FOCUS_METERING_MODE -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        // The newer AF-area action is required. Without it the type reports
                        // CameraFailure(UNKNOWN) instead of trying the GET_AF_AREA_MODE action
                        // used for FOCUS_METERING_MODE.
                        if (cameraController.hasAction(Actions.GET_NEW_AF_AREA_MODE)) {
                            // Same receiver trick as above: invoke(result) inside the run block
                            // calls NewAfAreaModeErrorMapper.
                            with(NewAfAreaModeErrorMapper(cameraLibrary = this)) {
                                (cameraController.getAction(Actions.GET_NEW_AF_AREA_MODE) as GetNewAFAreaModeAction)
                                    .run {
                                        if (call()) {
                                            // stillAfAreaModeResultTransform plays for this type
                                            // the role that viewFinderAfAreaModeResultTransform
                                            // plays for FOCUS_METERING_MODE.
                                            CameraSuccess(
                                                stillAfAreaModeResultTransform(
                                                    afAreaMode
                                                )
                                            )
                                        } else {
                                            CameraFailure(invoke(result))
                                        }
                                    }
                            }
                        } else {
                            // No read is attempted without the newer AF-area action.
                            CameraFailure(CameraGeneralErrorType.UNKNOWN)
                        }
                    }
                }
            }
            DeviceSettingType.ISO_AUTO_CONTROL -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_ISO_AUTO_CONTROL) as GetIsoAutoControlAction).run {
                            if (call()) {
                                CameraSuccess(
                                    when (isoAutoControl) {
                                        // UNKNOWN throws. OFF and ON become DISABLED and ENABLED,
                                        // the inverse of the mapping in setDeviceSetting.
                                        IsoAutoControl.UNKNOWN -> throw IllegalArgumentException()
                                        IsoAutoControl.OFF -> ISOAutoControlPropertyValue.DISABLED
                                        IsoAutoControl.ON -> ISOAutoControlPropertyValue.ENABLED
                                    }.let { isoAutoControlValue ->
                                        IsoAutoControlParameter(isoAutoControlValue)
                                    }
                                )
                            } else {
                                CameraFailure(IsoAutoControlErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            DeviceSettingType.AF_MODE_AT_LIVE_VIEW -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_AF_MODE_AT_LIVE_VIEW) as GetAfModeAtLiveViewAction).run {
                            if (call()) {
                                CameraSuccess(
                                    when (afModeAtLiveView) {
                                        // MF_SELECTED on the camera side is the entity's MF, while
                                        // AF_S, AF_C and AF_A keep their names. setDeviceSetting
                                        // maps them back the same way, and other camera values
                                        // reach else and throw.
                                        AfModeAtLiveView.AF_S -> AfModeAtLiveViewPropertyValue.AF_S
                                        AfModeAtLiveView.AF_C -> AfModeAtLiveViewPropertyValue.AF_C
                                        AfModeAtLiveView.MF_SELECTED -> AfModeAtLiveViewPropertyValue.MF
                                        AfModeAtLiveView.AF_A -> AfModeAtLiveViewPropertyValue.AF_A
                                        else -> throw IllegalArgumentException()
                                    }.let { value -> AfModeAtLiveViewParameter(value) }
                                )
                            } else {
                                CameraFailure(AfModeAtLiveViewErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // Still focus mode is read through GET_NEW_FOCUS_MODE and its newFocusMode property,
            // with no hasAction check and no alternative action.
            DeviceSettingType.STILL_FOCUS_MODE -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_NEW_FOCUS_MODE) as GetNewFocusModeAction).run {
                            if (call()) {
                                CameraSuccess(
                                    when (newFocusMode) {
                                        // UNKNOWN throws, and the four modes map by name onto
                                        // StillFocusModePropertyValue.
                                        FocusMode.UNKNOWN -> throw IllegalArgumentException()
                                        FocusMode.AF_S -> StillFocusModePropertyValue.AF_S
                                        FocusMode.AF_C -> StillFocusModePropertyValue.AF_C
                                        FocusMode.MF -> StillFocusModePropertyValue.MF
                                        FocusMode.AF_A -> StillFocusModePropertyValue.AF_A
                                    }.let(::StillFocusModeParameter)
                                )
                            } else {
                                CameraFailure(StillFocusModeErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            DeviceSettingType.NOISE_REDUCTION -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_NOISE_REDUCTION) as GetNoiseReductionAction).run {
                            if (call()) {
                                CameraSuccess(
                                    when (noiseReduction) {
                                        // UNKNOWN throws. OFF and ON become DISABLED and ENABLED.
                                        NoiseReduction.UNKNOWN -> throw IllegalArgumentException()
                                        NoiseReduction.OFF -> NoiseReductionPropertyValue.DISABLED
                                        NoiseReduction.ON -> NoiseReductionPropertyValue.ENABLED
                                    }.let(::NoiseReductionParameter)
                                )
                            } else {
                                CameraFailure(NoiseReductionErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // The older action is tested first, so a camera offering both reads through
            // GET_NOISE_REDUCTION_HI_ISO. The result class then tells setDeviceSetting which set
            // action to use.
            DeviceSettingType.NOISE_REDUCTION_HI_ISO -> {
                if (connectionLibrary.cameraController.hasAction(Actions.GET_NOISE_REDUCTION_HI_ISO)) {
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_NOISE_REDUCTION_HI_ISO) as GetNoiseReductionHiIsoAction).run {
                                if (call()) {
                                    CameraSuccess(
                                        when (noiseReductionHiIso) {
                                            NoiseReductionHiIso.UNKNOWN -> throw IllegalArgumentException()
                                            NoiseReductionHiIso.NOT -> NoiseReductionHiIsoPropertyValue8.DISABLED
                                            NoiseReductionHiIso.WEAKENING -> NoiseReductionHiIsoPropertyValue8.WEAK
                                            NoiseReductionHiIso.STANDARD -> NoiseReductionHiIsoPropertyValue8.NORMAL
                                            NoiseReductionHiIso.STRENGTHENING -> NoiseReductionHiIsoPropertyValue8.STRONG
                                        }.let(::NoiseReductionHiIsoValue8)
                                    )
                                } else {
                                    // Failures of the older action use
                                    // NoiseReductionHiIsoErrorMapper, and those of the newer one
                                    // use NewNoiseReductionHiIsoErrorMapper.
                                    CameraFailure(NoiseReductionHiIsoErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else if (connectionLibrary.cameraController.hasAction(Actions.GET_NEW_NOISE_REDUCTION_HI_ISO)) {
                    // Reached only when the older action is absent.
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_NEW_NOISE_REDUCTION_HI_ISO) as GetNewNoiseReductionHiIsoAction).run {
                                if (call()) {
                                    CameraSuccess(
                                        when (newNoiseReductionHiIso) {
                                            NewNoiseReductionHiIso.UNKNOWN -> throw IllegalArgumentException()
                                            // The same four levels as the older form, wrapped in
                                            // NoiseReductionHiIsoParameter16, which
                                            // setDeviceSetting sends through
                                            // SET_NEW_NOISE_REDUCTION_HI_ISO.
                                            NewNoiseReductionHiIso.NOT -> NoiseReductionHiIsoPropertyValue16.DISABLED
                                            NewNoiseReductionHiIso.WEAKENING -> NoiseReductionHiIsoPropertyValue16.WEAK
                                            NewNoiseReductionHiIso.STANDARD -> NoiseReductionHiIsoPropertyValue16.NORMAL
                                            NewNoiseReductionHiIso.STRENGTHENING -> NoiseReductionHiIsoPropertyValue16.STRONG
                                        }.let(::NoiseReductionHiIsoParameter16)
                                    )
                                } else {
                                    CameraFailure(NewNoiseReductionHiIsoErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else {
                    // Neither action is present, so no read is attempted.
                    CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            DeviceSettingType.FACE_DETECTION -> {
                // Face detection is read only when the camera offers the action, and otherwise
                // reports CameraFailure(UNKNOWN).
                if (connectionLibrary.cameraController.hasAction(Actions.GET_FACE_DETECTION)) {
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_FACE_DETECTION) as GetFaceDetectionAction).run {
                                if (call()) {
                                    CameraSuccess(
                                        when (faceDetection) {
                                            // UNKNOWN throws. NOT becomes the entity's DISABLED,
                                            // and FACE, FACE_PUPIL and ANIMAL map by name.
                                            FaceDetection.UNKNOWN -> throw IllegalArgumentException()
                                            FaceDetection.NOT -> FaceDetectionPropertyValue.DISABLED
                                            FaceDetection.FACE -> FaceDetectionPropertyValue.FACE
                                            FaceDetection.FACE_PUPIL -> FaceDetectionPropertyValue.FACE_PUPIL
                                            FaceDetection.ANIMAL -> FaceDetectionPropertyValue.ANIMAL
                                        }.let(::FaceDetectionParameter)
                                    )
                                } else {
                                    CameraFailure(FaceDetectionErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else {
                    CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            DeviceSettingType.EXPOSURE_INDEX -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_ISO) as GetIsoAction).run {
                            if (call()) {
                                // The ISO reading must equal some ExposureIndexExPropertyValue's
                                // value exactly. Otherwise find yields null and the next let
                                // throws IllegalArgumentException, so this type has no read-only
                                // fallback.
                                CameraSuccess(
                                    ExposureIndexExPropertyValue.values().find { value ->
                                        value.value == iso
                                    }.let { v ->
                                        v ?: throw IllegalArgumentException()
                                    }.let { value ->
                                        ExposureIndexParameter(value)
                                    }
                                )
                            } else {
                                CameraFailure(IsoErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            DeviceSettingType.FLICKER_REDUCTION_SETTING -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_FLICKER_REDUCTION_SETTING) as GetFlickerReductionSettingAction).run {
                            if (call()) {
                                CameraSuccess(
                                    when (flickerReductionSetting) {
                                        // OFF and ON map to DISABLED and ENABLED, and UNKNOWN
                                        // throws.
                                        FlickerReductionSetting.OFF -> FlickerReductionSettingPropertyValue.DISABLED
                                        FlickerReductionSetting.ON -> FlickerReductionSettingPropertyValue.ENABLED
                                        FlickerReductionSetting.UNKNOWN -> throw IllegalArgumentException()
                                    }.let(::FlickerReductionSettingParameter)
                                )
                            } else {
                                CameraFailure(FlickerReductionSettingErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            DeviceSettingType.VIBRATION_REDUCTION -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_VIBRATION_REDUCTION) as GetVibrationReductionAction).run {
                            if (call()) {
                                CameraSuccess(
                                    when (vibrationReduction) {
                                        // UNKNOWN throws, OFF becomes DISABLED, and the camera's
                                        // SPORTS is the entity's SPORT.
                                        VibrationReduction.UNKNOWN -> throw IllegalArgumentException()
                                        VibrationReduction.OFF -> VibrationReductionPropertyValue.DISABLED
                                        VibrationReduction.NORMAL -> VibrationReductionPropertyValue.NORMAL
                                        VibrationReduction.SPORTS -> VibrationReductionPropertyValue.SPORT
                                    }.let(::VibrationReductionParameter)
                                )
                            } else {
                                CameraFailure(VibrationReductionErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> {
                when {
                    // As with high-ISO noise reduction, the older action wins when both exist. Its
                    // reading is matched against the 8 enum, and the newer action's reading
                    // against the 32 enum.
                    connectionLibrary.cameraController.hasAction(Actions.GET_ISO_AUTO_SHUTTER_TIME) -> {
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_ISO_AUTO_SHUTTER_TIME) as GetIsoAutoShutterTimeAction).run {
                                    if (call()) {
                                        // Each constant's value is narrowed with toByte before
                                        // comparing, so a constant stored as 200 would be compared
                                        // as -56.
                                        isoAutoShutterTime.let { autoShutterTime ->
                                            val selectableAutoShutterTime =
                                                SelectableISOAutoShutterTimePropertyValue8.values()
                                                    .find { it.value.toByte() == autoShutterTime }
                                            CameraSuccess(
                                                if (selectableAutoShutterTime != null) {
                                                    SelectableISOAutoShutterTimeDeviceParameter8(
                                                        selectableAutoShutterTime
                                                    )
                                                } else {
                                                    // A reading with no selectable constant becomes a
                                                    // read-only parameter around the raw byte instead of
                                                    // a failure.
                                                    ReadOnlyIsoAutoShutterTimeValue(autoShutterTime)
                                                        .let { value ->
                                                            ReadOnlyIsoAutoShutterTimeDeviceParameter(
                                                                value
                                                            )
                                                        }
                                                }
                                            )
                                        }
                                    } else {
                                        CameraFailure(IsoAutoShutterTimeErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    connectionLibrary.cameraController.hasAction(Actions.GET_NEW_ISO_AUTO_SHUTTER_TIME) -> {
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_NEW_ISO_AUTO_SHUTTER_TIME) as GetNewIsoAutoShutterTimeAction).run {
                                    if (call()) {
                                        // Here constants are compared as full Ints. The fallback
                                        // wraps the raw reading in IntPropertyValue before
                                        // building the 32 read-only parameter.
                                        isoAutoShutterTime.let { autoShutterTime ->
                                            val selectableAutoShutterTime =
                                                SelectableISOAutoShutterTimePropertyValue32.values()
                                                    .find { it.value.toInt() == autoShutterTime }
                                            CameraSuccess(
                                                if (selectableAutoShutterTime != null) {
                                                    SelectableISOAutoShutterTimeDeviceParameter32(
                                                        selectableAutoShutterTime
                                                    )
                                                } else {
                                                    // Keeps an unlisted shutter time as a successful
                                                    // read-only result.
                                                    IntPropertyValue(autoShutterTime)
                                                        .let { value ->
                                                            ReadOnlyISOAutoShutterTimeDeviceParameter32(
                                                                value
                                                            )
                                                        }
                                                }
                                            )
                                        }
                                    } else {
                                        CameraFailure(NewIsoAutoShutterTimeErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            DeviceSettingType.LOW_LIGHT_AF -> {
                // Low-light AF is read only when the camera offers GET_LOW_LIGHT_AF.
                if (connectionLibrary.cameraController.hasAction(Actions.GET_LOW_LIGHT_AF)) {
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_LOW_LIGHT_AF) as GetLowLightAFAction).run {
                                if (call()) {
                                    CameraSuccess(
                                        when (lowLightAF) {
                                            // UNKNOWN throws. ON and OFF become ENABLED and
                                            // DISABLED, the inverse of setDeviceSetting.
                                            LowLightAF.UNKNOWN -> throw IllegalArgumentException()
                                            LowLightAF.ON -> LowLightAfPropertyValue.ENABLED
                                            LowLightAF.OFF -> LowLightAfPropertyValue.DISABLED
                                        }.let(::LowLightAfParameter)
                                    )
                                } else {
                                    CameraFailure(LowLightAfErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else {
                    CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> {
                when {
                    // The older action again takes precedence over the newer one when both are
                    // present.
                    connectionLibrary.cameraController.hasAction(Actions.GET_ISO_AUTO_HIGH_LIMIT) -> {
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_ISO_AUTO_HIGH_LIMIT) as GetIsoAutoHighLimitAction).run {
                                    if (call()) {
                                        // This uses first, not find, so a limit that no
                                        // ISOAutoHighLimitPropertyValue8 constant holds throws
                                        // NoSuchElementException; this setting has no read-only
                                        // fallback.
                                        CameraSuccess(
                                            ISOAutoHighLimitPropertyValue8.values()
                                                .first { it.value.toByte() == isoAutoHighLimit }
                                                .let(::ISOAutoHighLimitValue8)
                                        )
                                    } else {
                                        // This branch maps its failure with CameraErrorAdapter,
                                        // whereas the newer branch uses
                                        // NewIsoAutoHighLimitErrorMapper.
                                        CameraFailure(CameraErrorAdapter(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    connectionLibrary.cameraController.hasAction(Actions.GET_NEW_ISO_AUTO_HIGH_LIMIT) -> {
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_NEW_ISO_AUTO_HIGH_LIMIT) as GetNewIsoAutoHighLimitAction).run {
                                    if (call()) {
                                        // Compared as an Int against the 32 constants, and an
                                        // unmatched limit also throws NoSuchElementException.
                                        CameraSuccess(
                                            ISOAutoHighLimitPropertyValue32.values()
                                                .first { it.value.toInt() == isoAutoHighLimit }
                                                .let(::ISOAutoHighLimitValue32)
                                        )
                                    } else {
                                        CameraFailure(NewIsoAutoHighLimitErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            DeviceSettingType.TONE_MODE -> {
                when {
                    // Only GET_TONE_MODE is checked. Without it the type reports
                    // CameraFailure(UNKNOWN).
                    connectionLibrary.cameraController.hasAction(Actions.GET_TONE_MODE) -> {
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_TONE_MODE) as GetToneModeAction).run {
                                    if (call()) {
                                        CameraSuccess(
                                            when (toneMode) {
                                                // UNKNOWN throws, while SDR and HLG map by name.
                                                ToneMode.UNKNOWN -> throw IllegalArgumentException()
                                                ToneMode.SDR -> ToneModePropertyValue.SDR
                                                ToneMode.HLG -> ToneModePropertyValue.HLG
                                            }.let(::ToneModeDeviceParameterValue)
                                        )
                                    } else {
                                        CameraFailure(ToneModeErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
        }
    }

    /**サポートされているデバイス設定を取得します
     */
    fun getSupportedDeviceSetting(type: DeviceSettingType): CameraResult {
        // Looks up the table filled at construction. A type the asset did not list has no entry.
        val settings = supportedDeviceSettings[type]
        return when {
            // toMutableList gives the subclass filter a new list, so whatever the filter removes
            // or adds leaves the stored table unchanged for later calls.
            settings != null -> filterSupportedDeviceParameter(type, settings.toMutableList())
            else -> Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
        } ?: Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
    }
    /**サポートされているキャプチャー設定を取得します
     */
    fun getSupportedCaptureSetting(type: CaptureSettingType): CameraResult {
        // Same lookup for capture types in the capture table.
        val settings = supportedCaptureSettings[type]
        return when {
            // Same copy-then-filter step, but an unlisted type fails with
            // CAPTURE_SETTING_NOT_SUPPORTED.
            settings != null -> filterSupportedCaptureParameter(type, settings.toMutableList())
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

        // Runs with connectionLibrary as receiver, so cameraController resolves on it.
        with(connectionLibrary) {
            // apply stores the request fields on the action and returns it, and run then executes
            // it, so the fields are set before call() is made.
            return (cameraController.getAction(Actions.GET_PIC_CTRL_DATA) as GetPicCtrlDataAction).apply {
                // The selected item is converted to the camera's ActivePicCtrlItem through
                // ActivePicCtrlItemMapper, as setPictureControl also does.
                this.activePicCtrlItem = ActivePicCtrlItemMapper.toActivePicCtrlItem(propertyValue)
                // CURRENT and DEFAULT map one-to-one onto the camera's DefaultFlag. The when
                // covers every ClientDefaultFlag value.
                this.defaultFlag = when (defaultFlag) {
                    ClientDefaultFlag.CURRENT -> DefaultFlag.CURRENT
                    ClientDefaultFlag.DEFAULT -> DefaultFlag.DEFAULT
                }
                // Shooting mode is fixed to PICTURE, which is the mode setPictureControl also
                // sends.
                shootingMode = ShootingMode.PICTURE

            }.run {
                // call() runs first, as the when's condition. On true the decoded pictureControl
                // is read from the action; on false, createCameraError turns result into an error.
                when {
                    call() -> {
                        // The property is read once into a local, so every field below comes from
                        // one read of it.
                        val pictureControl = pictureControl
                        SuccessResult(
                            PictureControlCaptureParameter(
                                basePictureControl = when (pictureControl.basePictureControl) {
                                    // The four base controls translate by name. Any other base
                                    // control throws IllegalArgumentException instead of returning
                                    // a failure.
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
                                    // Around this flag, the numeric levels (apply level, quick
                                    // sharp, sharpening, mid-range sharpening, clarity, contrast,
                                    // brightness, saturation, hue and toning density) are each
                                    // matched on byteValue with firstOrNull. Each throws
                                    // IllegalArgumentException when the camera's byte has no
                                    // constant.
                                    QuickSharpFlag.OFF -> ClientQuickSharpFlag.DISABLED
                                    QuickSharpFlag.ON -> ClientQuickSharpFlag.ENABLED
                                    // An UNKNOWN quick-sharp flag throws, so the whole read fails
                                    // with an exception.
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
                                    // Only OFF is accepted for filter effects, and any other
                                    // camera value throws.
                                    FilterEffects.OFF -> ClientFilterEffects.OFF
                                    else -> throw IllegalArgumentException()
                                },
                                toning = when (pictureControl.toning) {
                                    // Likewise, only BLACK_AND_WHITE is accepted for toning, which
                                    // matches the single toning branch that setPictureControl
                                    // sends.
                                    Toning.BLACK_AND_WHITE -> ClientToning.BLACK_AND_WHITE
                                    else -> throw IllegalArgumentException()
                                },
                                toningDensity = ToningDensity.values()
                                    .firstOrNull { it.byteValue == pictureControl.toningDensity }
                                    ?: throw kotlin.IllegalArgumentException(),
                                customCurveFlag = when (pictureControl.customCurveFlag) {
                                    // The custom curve flag maps OFF and ON to DISABLED and
                                    // ENABLED, and other values throw. The curve data is handed
                                    // over as customCurve with no conversion.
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

    // Applies a capture setting to the camera by running the matching set action and mapping
    // its failure, if any.
    fun setCaptureSetting(parameter: CaptureSetting): CameraResult {
        // Dispatches on the setting's runtime class. Branches are tested top to bottom, and a
        // class matching none gets CAPTURE_SETTING_NOT_SUPPORTED without any camera call. A
        // success carries null, since setting a value returns no reading.
        return when (parameter) {
            is WhiteBalanceSetting -> {
                // The value is given to the action before call() runs it. Giving the value alone
                // does not produce a result.
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_WHITE_BALANCE) as SetWhiteBalanceAction
                action.setWhiteBalance(
                    when (parameter.propertyValue) {
                        // Exact inverse of getCaptureSetting's white balance table: for example
                        // DAYLIGHT goes out as FINE and TUNGSTEN as LIGHT_BULB. The when must
                        // cover every WhiteBalancePropertyValue constant.
                        WhiteBalancePropertyValue.AUTOMATIC -> {
                            WhiteBalance.AUTO
                        }
                        WhiteBalancePropertyValue.DAYLIGHT -> {
                            WhiteBalance.FINE
                        }
                        WhiteBalancePropertyValue.FLORESCENT -> {
                            WhiteBalance.FLUORESCENT_LAMP
                        }
                        WhiteBalancePropertyValue.TUNGSTEN -> {
                            WhiteBalance.LIGHT_BULB
                        }
                        WhiteBalancePropertyValue.FLASH -> {
                            WhiteBalance.FLASH
                        }
                        WhiteBalancePropertyValue.CLOUDY_WEATHER -> {
                            WhiteBalance.CLOUDY
                        }
                        WhiteBalancePropertyValue.DAYLIGHT_SHADE -> {
                            WhiteBalance.SHADE
                        }
                        WhiteBalancePropertyValue.COLOR_TEMPERATURE_SETTING -> {
                            WhiteBalance.COLOR_TEMPERATURE_SETTING
                        }
                        WhiteBalancePropertyValue.PRESET_MANUAL -> {
                            WhiteBalance.PRESET_MANUAL
                        }
                        WhiteBalancePropertyValue.NATURAL_LIGHT_AUTOMATIC -> {
                            WhiteBalance.NATURAL_AUTO_FLASH
                        }
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    // Setters map failures with a separate mapper for each setting, here
                    // WhiteBalanceErrorMapper, instead of the general toErrorType used by
                    // getCaptureSetting.
                    val error =
                        WhiteBalanceErrorMapper(connectionLibrary).invoke(action.result)
                    Failure(error)
                }
            }
            is ExposureProgramModeSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_PROGRAM_MODE) as SetProgramModeAction
                action.setProgramMode(
                    when (parameter.propertyValue) {
                        // MANUAL, AUTOMATIC, APERTURE_PRIORITY, SHUTTER_PRIORITY and AUTO_MODE go
                        // out as M, P, A, S and AUTO, the reverse of the reader's table.
                        SelectableExposureProgramModePropertyValue.MANUAL -> {
                            ProgramMode.M
                        }
                        SelectableExposureProgramModePropertyValue.AUTOMATIC -> {
                            ProgramMode.P
                        }
                        SelectableExposureProgramModePropertyValue.APERTURE_PRIORITY -> {
                            ProgramMode.A
                        }
                        SelectableExposureProgramModePropertyValue.SHUTTER_PRIORITY -> {
                            ProgramMode.S
                        }
                        SelectableExposureProgramModePropertyValue.AUTO_MODE -> {
                            ProgramMode.AUTO
                        }
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ProgramModeErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is FnumberSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_FNUMBER) as SetFnumberAction
                // The value field of the setting's property value is passed unchanged to
                // setFnumber.
                action.setFnumber(parameter.getPropertyValue().value)
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        FnumberErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ExposureCompensationSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_EXPOSURE_COMPENSATION) as SetExposureCompensationAction
                // toExposureCompensation converts the entity value into the camera's type before
                // it is set.
                action.setExposureCompensation(parameter.propertyValue.toExposureCompensation())
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ExposureCompensationErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is WbColorTempSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_WB_COLOR_TEMP) as SetWbColorTempAction
                // The colour temperature's value field is passed unchanged, and failures go
                // through WbColorTempErrorMapper.
                action.setWbColorTemp(parameter.getPropertyValue().value)
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        WbColorTempErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is WbAutoTypeSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_WB_AUTO_TYPE) as SetWbAutoTypeAction
                action.setWbAutoType(
                    when (parameter.propertyValue) {
                        // The three automatic types map by name, the inverse of the reader.
                        WbAutoTypePropertyValue.ATMOSPHERE -> {
                            WbAutoType.ATMOSPHERE
                        }
                        WbAutoTypePropertyValue.LIGHT_BULB -> {
                            WbAutoType.LIGHT_BULB
                        }
                        WbAutoTypePropertyValue.WHITE -> {
                            WbAutoType.WHITE
                        }
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        WbAutoTypeErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ShutterSpeedSetting -> {
                // Example of the split below: a packed value of 0x000100FA yields ShutterSpeed(1,
                // 250). The mask 0xffff keeps each half unsigned, so a packed -1 gives 65535 for
                // both parts rather than -1.
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_SHUTTER_SPEED) as SetShutterSpeedAction
                // The packed value holds the two shutter speed parts in its upper and lower 16 bits.
                action.setShutterSpeed(
                    ShutterSpeed(
                        (parameter.getPropertyValue().value shr 16).toShort().toInt() and 0xffff,
                        parameter.getPropertyValue().value.toShort().toInt() and 0xffff
                    )
                )
                // Failures go through ShutterSpeedErrorMapper.
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ShutterSpeedErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ActivePicCtrlItemSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_ACTIVE_PIC_CTRL_ITEM) as SetActivePicCtrlItemAction
                action.setActivePicCtrlItem(
                    when (parameter.propertyValue) {
                        // Each selectable item maps by name, with CUSTOM_1 to CUSTOM_9 becoming
                        // CUSTOM_PICTURE_CONTROL1 to CUSTOM_PICTURE_CONTROL9. The when must cover
                        // every constant, so a new entity constant needs a line here. The picture
                        // control data methods convert the same enum through
                        // ActivePicCtrlItemMapper.toActivePicCtrlItem instead of this table.
                        SelectableActivePicCtrlItemPropertyValue.AUTO ->
                            ActivePicCtrlItem.AUTO
                        SelectableActivePicCtrlItemPropertyValue.BINARY ->
                            ActivePicCtrlItem.BINARY
                        SelectableActivePicCtrlItemPropertyValue.BLEACH ->
                            ActivePicCtrlItem.BLEACH
                        SelectableActivePicCtrlItemPropertyValue.BLUE ->
                            ActivePicCtrlItem.BLUE
                        SelectableActivePicCtrlItemPropertyValue.CARBON ->
                            ActivePicCtrlItem.CARBON
                        SelectableActivePicCtrlItemPropertyValue.CHARCOAL ->
                            ActivePicCtrlItem.CHARCOAL
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_1 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL1
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_2 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL2
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_3 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL3
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_4 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL4
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_5 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL5
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_6 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL6
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_7 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL7
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_8 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL8
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_9 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL9
                        SelectableActivePicCtrlItemPropertyValue.DENIM ->
                            ActivePicCtrlItem.DENIM
                        SelectableActivePicCtrlItemPropertyValue.DEEP_TONE_MONOCHROME ->
                            ActivePicCtrlItem.DEEP_TONE_MONOCHROME
                        SelectableActivePicCtrlItemPropertyValue.DRAMA ->
                            ActivePicCtrlItem.DRAMA
                        SelectableActivePicCtrlItemPropertyValue.DREAM ->
                            ActivePicCtrlItem.DREAM
                        SelectableActivePicCtrlItemPropertyValue.MORNING ->
                            ActivePicCtrlItem.MORNING
                        SelectableActivePicCtrlItemPropertyValue.FLAT ->
                            ActivePicCtrlItem.FLAT
                        SelectableActivePicCtrlItemPropertyValue.FLAT_MONOCHROME ->
                            ActivePicCtrlItem.FLAT_MONOCHROME
                        SelectableActivePicCtrlItemPropertyValue.GRAPHITE ->
                            ActivePicCtrlItem.GRAPHITE
                        SelectableActivePicCtrlItemPropertyValue.MONOCHROME ->
                            ActivePicCtrlItem.MONOCHROME
                        SelectableActivePicCtrlItemPropertyValue.MELANCHOLIC ->
                            ActivePicCtrlItem.MELANCHOLIC
                        SelectableActivePicCtrlItemPropertyValue.NEUTRAL ->
                            ActivePicCtrlItem.NEUTRAL
                        SelectableActivePicCtrlItemPropertyValue.PORTRAIT ->
                            ActivePicCtrlItem.PORTRAIT
                        SelectableActivePicCtrlItemPropertyValue.PINK ->
                            ActivePicCtrlItem.PINK
                        SelectableActivePicCtrlItemPropertyValue.POP ->
                            ActivePicCtrlItem.POP
                        SelectableActivePicCtrlItemPropertyValue.PURE ->
                            ActivePicCtrlItem.PURE
                        SelectableActivePicCtrlItemPropertyValue.RED ->
                            ActivePicCtrlItem.RED
                        SelectableActivePicCtrlItemPropertyValue.RICH_TONE_PORTRAIT ->
                            ActivePicCtrlItem.RICH_TONE_PORTRAIT
                        SelectableActivePicCtrlItemPropertyValue.SCENERY ->
                            ActivePicCtrlItem.SCENERY
                        SelectableActivePicCtrlItemPropertyValue.SEPIA ->
                            ActivePicCtrlItem.SEPIA
                        SelectableActivePicCtrlItemPropertyValue.SILENCE ->
                            ActivePicCtrlItem.SILENCE
                        SelectableActivePicCtrlItemPropertyValue.SOMBER ->
                            ActivePicCtrlItem.SOMBER
                        SelectableActivePicCtrlItemPropertyValue.STANDARD ->
                            ActivePicCtrlItem.STANDARD
                        SelectableActivePicCtrlItemPropertyValue.SUNDAY ->
                            ActivePicCtrlItem.SUNDAY
                        SelectableActivePicCtrlItemPropertyValue.TOY ->
                            ActivePicCtrlItem.TOY
                        SelectableActivePicCtrlItemPropertyValue.VIVID ->
                            ActivePicCtrlItem.VIVID
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ActivePicCtrlItemErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ActiveDLighting8Setting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_ACTIVE_D_LIGHTING) as SetActiveDLightingAction
                action.setActiveDLighting(
                    when (parameter.propertyValue) {
                        // Levels map back as WEAK to WEAKENING, NORMAL to STANDARD, STRONG to
                        // STRENGTHENING and VERY_STRONG to STRONGER.
                        ActiveDLightingPropertyValue8.AUTOMATIC -> {
                            ActiveDLighting.AUTO
                        }
                        ActiveDLightingPropertyValue8.DISABLED -> {
                            ActiveDLighting.NOT
                        }
                        ActiveDLightingPropertyValue8.WEAK -> {
                            ActiveDLighting.WEAKENING
                        }
                        ActiveDLightingPropertyValue8.NORMAL -> {
                            ActiveDLighting.STANDARD
                        }
                        ActiveDLightingPropertyValue8.STRONG -> {
                            ActiveDLighting.STRENGTHENING
                        }
                        ActiveDLightingPropertyValue8.VERY_STRONG -> {
                            ActiveDLighting.STRONGER
                        }
                    }
                )
                // The latest state is fetched before the value is sent.
                when {
                    // If updateLatestState returns false, the action's result at that point is
                    // mapped and call() is not reached. Both failures go through
                    // ActiveDLighting8ErrorMapper.
                    !action.updateLatestState() -> Failure(
                        ActiveDLighting8ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                    // Reached only after a successful state refresh.
                    action.call() -> SuccessResult(null)
                    else -> Failure(
                        ActiveDLighting8ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ActiveDLighting16Setting -> {
                // Same action class as the 8 form. Only the entity enum being translated differs.
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_ACTIVE_D_LIGHTING) as SetActiveDLightingAction
                action.setActiveDLighting(
                    when (parameter.propertyValue) {
                        ActiveDLightingPropertyValue16.AUTOMATIC -> {
                            ActiveDLighting.AUTO
                        }
                        ActiveDLightingPropertyValue16.DISABLED -> {
                            ActiveDLighting.NOT
                        }
                        ActiveDLightingPropertyValue16.WEAK -> {
                            ActiveDLighting.WEAKENING
                        }
                        ActiveDLightingPropertyValue16.NORMAL -> {
                            ActiveDLighting.STANDARD
                        }
                        ActiveDLightingPropertyValue16.STRONG -> {
                            ActiveDLighting.STRENGTHENING
                        }
                        ActiveDLightingPropertyValue16.VERY_STRONG -> {
                            ActiveDLighting.STRONGER
                        }
                    }
                )
                // The latest state is fetched before the value is sent.
                when {
                    // Same two-step order as the 8 form, with ActiveDLighting16ErrorMapper used
                    // for both failures.
                    !action.updateLatestState() -> Failure(
                        ActiveDLighting16ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                    action.call() -> SuccessResult(null)
                    else -> Failure(
                        ActiveDLighting16ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            else -> Failure(CameraGeneralErrorType.CAPTURE_SETTING_NOT_SUPPORTED)
        }
    }

    /**
     * Sends one device setting, chosen by the parameter's runtime class. Each branch runs inside
     * with(connectionLibrary) and wraps success as Success(null) and failure as
     * Failure(convertActionResult(action.result)). A class that matches no branch gets
     * DEVICE_SETTING_NOT_SUPPORTED without any camera call.
     */
    fun setDeviceSetting(parameter: CameraParameterKey): CameraResult {
        // Branches are tested in order, so a parameter that also fits a later class is handled by
        // the first branch it matches.
        return when (parameter) {
            /**
             * Release Mode
             */
            is StillCaptureModeValue -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_STILL_CAPTURE_MODE) as SetStillCaptureModeAction
                action.setStillCaptureMode(when (parameter.propertyValue) {
                    // Inverse of the reader's release mode table: for example TIMELAPSE goes out
                    // as LOW_SPEED_CONTINUOUS_SHOOTING.
                    StillCaptureModePropertyValue.NORMAL -> StillCaptureMode.SINGLE_FRAME_SHOOTING
                    StillCaptureModePropertyValue.BURST -> StillCaptureMode.HIGH_SPEED_CONTINUOUS_SHOOTING
                    StillCaptureModePropertyValue.TIMELAPSE -> StillCaptureMode.LOW_SPEED_CONTINUOUS_SHOOTING
                    StillCaptureModePropertyValue.SELF_TIMER -> StillCaptureMode.SELF_TIMER_SHOOTING
                    StillCaptureModePropertyValue.BURST_EX -> StillCaptureMode.SILENT_CONTINUOUS_SHOOTING_EX
                    StillCaptureModePropertyValue.HIGH_SPEED_FRAME_CAPTURE -> StillCaptureMode.HIGH_SPEED_FRAME_CAPTURE
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is AbstractDataSourceHolder -> with(connectionLibrary) {
                // Any AbstractDataSourceHolder that reaches this branch is sent as a burst number
                // taken from dataSource.value, whatever its concrete class.
                val action = cameraController.getAction(Actions.SET_BURST_NUMBER) as SetBurstNumberAction
                action.setBurstNumber(parameter.dataSource.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is FocusMeteringModeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_AF_AREA_MODE) as SetAFAreaModeAction
                // Six AF-area values map by name onto AFAreaMode.
                action.setAFAreaMode(when (parameter.propertyValue) {
                    FocusMeteringModePropertyValue.DYNAMIC_AF -> AFAreaMode.DYNAMIC_AF
                    FocusMeteringModePropertyValue.SINGLE_POINT_AF -> AFAreaMode.SINGLE_POINT_AF
                    FocusMeteringModePropertyValue.AUTO_AREA_AF -> AFAreaMode.AUTO_AREA_AF
                    FocusMeteringModePropertyValue.PIN_POINT_AF -> AFAreaMode.PIN_POINT_AF
                    FocusMeteringModePropertyValue.WIDE_AREA_AF_S -> AFAreaMode.WIDE_AREA_AF_S
                    FocusMeteringModePropertyValue.WIDE_AREA_AF_L -> AFAreaMode.WIDE_AREA_AF_L
                })
                // The latest camera state must be read before the new mode can be applied
                if (!action.updateLatestState()) {
                    // A failed state refresh is reported from the action's result, and the new
                    // mode is not sent.
                    Failure(convertActionResult(action.result))
                } else if (action.call()) {
                    Success(null)
                } else {
                    Failure(convertActionResult(action.result))
                }
            }

            is StillFocusMeteringModeParameter -> with(connectionLibrary) {
                // Sent through SET_NEW_AF_AREA_MODE, which matches the reader's use of
                // GET_NEW_AF_AREA_MODE for this type.
                val action = cameraController.getAction(Actions.SET_NEW_AF_AREA_MODE) as SetNewAFAreaModeAction
                action.setAFAreaMode(when (parameter.propertyValue) {
                    StillFocusMeteringModePropertyValue.DYNAMIC_AF -> AFAreaMode.DYNAMIC_AF
                    StillFocusMeteringModePropertyValue.SINGLE_POINT_AF -> AFAreaMode.SINGLE_POINT_AF
                    StillFocusMeteringModePropertyValue.AUTO_AREA_AF -> AFAreaMode.AUTO_AREA_AF
                    StillFocusMeteringModePropertyValue.TRACKING_3D -> AFAreaMode.TRACKING_3D
                    StillFocusMeteringModePropertyValue.DYNAMIC_AF_M -> AFAreaMode.DYNAMIC_AF_M
                    StillFocusMeteringModePropertyValue.DYNAMIC_AF_L -> AFAreaMode.DYNAMIC_AF_L
                    StillFocusMeteringModePropertyValue.PIN_POINT_AF -> AFAreaMode.PIN_POINT_AF
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_S -> AFAreaMode.WIDE_AREA_AF_S
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L -> AFAreaMode.WIDE_AREA_AF_L
                    // HUMAN constants on the entity side map to CHARACTER constants on the camera
                    // side, both for wide-area L here and for auto-area below.
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_HUMAN -> AFAreaMode.WIDE_AREA_AF_L_CHARACTER
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_ANIMAL -> AFAreaMode.WIDE_AREA_AF_L_ANIMAL
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C1 -> AFAreaMode.WIDE_AREA_AF_C1
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C2 -> AFAreaMode.WIDE_AREA_AF_C2
                    StillFocusMeteringModePropertyValue.AUTO_AREA_AF_HUMAN -> AFAreaMode.AUTO_AREA_AF_L_CHARACTER
                    StillFocusMeteringModePropertyValue.AUTO_AREA_AF_ANIMAL -> AFAreaMode.AUTO_AREA_AF_L_ANIMAL
                })
                // Same refresh-then-send order as the view-finder AF-area branch.
                if (!action.updateLatestState()) {
                    Failure(convertActionResult(action.result))
                } else if (action.call()) {
                    Success(null)
                } else {
                    Failure(convertActionResult(action.result))
                }
            }

            is IsoAutoControlParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO_AUTO_CONTROL) as SetIsoAutoControlAction
                action.setIsoAutoControl(when (parameter.propertyValue) {
                    ISOAutoControlPropertyValue.DISABLED -> IsoAutoControl.OFF
                    ISOAutoControlPropertyValue.ENABLED -> IsoAutoControl.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is AfModeAtLiveViewParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_AF_MODE_AT_LIVE_VIEW) as SetAfModeAtLiveViewAction
                action.setAfModeAtLiveView(when (parameter.propertyValue) {
                    AfModeAtLiveViewPropertyValue.AF_S -> AfModeAtLiveView.AF_S
                    AfModeAtLiveViewPropertyValue.AF_C -> AfModeAtLiveView.AF_C
                    // MF goes out as MF_SELECTED, the reverse of the reader.
                    AfModeAtLiveViewPropertyValue.MF -> AfModeAtLiveView.MF_SELECTED
                    AfModeAtLiveViewPropertyValue.AF_A -> AfModeAtLiveView.AF_A
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is StillFocusModeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NEW_FOCUS_MODE) as SetNewFocusModeAction
                action.setNewFocusMode(when (parameter.propertyValue) {
                    StillFocusModePropertyValue.AF_S -> FocusMode.AF_S
                    StillFocusModePropertyValue.AF_C -> FocusMode.AF_C
                    StillFocusModePropertyValue.MF -> FocusMode.MF
                    StillFocusModePropertyValue.AF_A -> FocusMode.AF_A
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is NoiseReductionParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NOISE_REDUCTION) as SetNoiseReductionAction
                action.setNoiseReduction(when (parameter.propertyValue) {
                    NoiseReductionPropertyValue.DISABLED -> NoiseReduction.OFF
                    NoiseReductionPropertyValue.ENABLED -> NoiseReduction.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            // 旧
            is NoiseReductionHiIsoValue8 -> with(connectionLibrary) {
                // Paired with the reader's older high-ISO branch: a value read through
                // GET_NOISE_REDUCTION_HI_ISO is written back through this action.
                val action = cameraController.getAction(Actions.SET_NOISE_REDUCTION_HI_ISO) as SetNoiseReductionHiIsoAction
                action.setNoiseReductionHiIso(when (parameter.propertyValue) {
                    NoiseReductionHiIsoPropertyValue8.DISABLED -> NoiseReductionHiIso.NOT
                    NoiseReductionHiIsoPropertyValue8.WEAK -> NoiseReductionHiIso.WEAKENING
                    NoiseReductionHiIsoPropertyValue8.NORMAL -> NoiseReductionHiIso.STANDARD
                    NoiseReductionHiIsoPropertyValue8.STRONG -> NoiseReductionHiIso.STRENGTHENING
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            // 新
            is NoiseReductionHiIsoParameter16 -> with(connectionLibrary) {
                // Paired with the reader's newer high-ISO branch.
                val action = cameraController.getAction(Actions.SET_NEW_NOISE_REDUCTION_HI_ISO) as SetNewNoiseReductionHiIsoAction
                action.setNewNoiseReductionHiIso(when (parameter.propertyValue) {
                    NoiseReductionHiIsoPropertyValue16.DISABLED -> NewNoiseReductionHiIso.NOT
                    NoiseReductionHiIsoPropertyValue16.WEAK -> NewNoiseReductionHiIso.WEAKENING
                    NoiseReductionHiIsoPropertyValue16.NORMAL -> NewNoiseReductionHiIso.STANDARD
                    NoiseReductionHiIsoPropertyValue16.STRONG -> NewNoiseReductionHiIso.STRENGTHENING
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is FaceDetectionParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_FACE_DETECTION) as SetFaceDetectionAction
                action.setFaceDetection(when (parameter.propertyValue) {
                    FaceDetectionPropertyValue.DISABLED -> FaceDetection.NOT
                    FaceDetectionPropertyValue.FACE -> FaceDetection.FACE
                    FaceDetectionPropertyValue.FACE_PUPIL -> FaceDetection.FACE_PUPIL
                    FaceDetectionPropertyValue.ANIMAL -> FaceDetection.ANIMAL
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ExposureIndexParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO) as SetIsoAction
                // The exposure index constant's value goes out as read, with no conversion.
                action.setIso(parameter.propertyValue.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is FlickerReductionSettingParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_FLICKER_REDUCTION_SETTING) as SetFlickerReductionSettingAction
                action.setFlickerReductionSetting(when (parameter.propertyValue) {
                    FlickerReductionSettingPropertyValue.DISABLED -> FlickerReductionSetting.OFF
                    FlickerReductionSettingPropertyValue.ENABLED -> FlickerReductionSetting.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is VibrationReductionParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_VIBRATION_REDUCTION) as SetVibrationReductionAction
                action.setVibrationReduction(when (parameter.propertyValue) {
                    VibrationReductionPropertyValue.DISABLED -> VibrationReduction.OFF
                    VibrationReductionPropertyValue.NORMAL -> VibrationReduction.NORMAL
                    // SPORT goes out as SPORTS.
                    VibrationReductionPropertyValue.SPORT -> VibrationReduction.SPORTS
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            // 旧
            is IsoAutoShutterTimeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO_AUTO_SHUTTER_TIME) as SetIsoAutoShutterTimeAction
                // shutterTime() supplies the value. The older and newer shutter-time parameters
                // each go to their own set action.
                action.setIsoAutoShutterTime(parameter.shutterTime().value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }
            // 新
            is NewIsoAutoShutterTimeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NEW_ISO_AUTO_SHUTTER_TIME) as SetNewIsoAutoShutterTimeAction
                action.setIsoAutoShutterTime(parameter.shutterTime().value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is LowLightAfParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_LOW_LIGHT_AF) as SetLowLightAFAction
                action.setLowLightAF(when (parameter.propertyValue) {
                    LowLightAfPropertyValue.DISABLED -> LowLightAF.OFF
                    LowLightAfPropertyValue.ENABLED -> LowLightAF.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ISOAutoHighLimitValue8 -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO_AUTO_HIGH_LIMIT) as SetIsoAutoHighLimitAction
                // The 8 and 32 high-limit values each go to their own set action, matching the
                // reader branch that produced them.
                action.setIsoAutoHighLimit(parameter.propertyValue.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ISOAutoHighLimitValue32 -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NEW_ISO_AUTO_HIGH_LIMIT) as SetNewIsoAutoHighLimitAction
                action.setIsoAutoHighLimit(parameter.propertyValue.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ToneModeDeviceParameterValue -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_TONE_MODE) as SetToneModeAction
                action.setToneMode(when (parameter.propertyValue) {
                    ToneModePropertyValue.SDR -> ToneMode.SDR
                    ToneModePropertyValue.HLG -> ToneMode.HLG
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            else -> Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
        }
    }

    /**
     * Applies the Picture Control parameter received as input.
     *
     * @param propertyValue the Picture Control item to make active
     * @param parameter contains the received value to apply
     * @return represents the success or failure of the operation
     */
    fun setPictureControl(propertyValue: SelectableActivePicCtrlItemPropertyValue,
                          parameter: PictureControlCaptureParameter): CameraResult {
        val cameraController = connectionLibrary.cameraController
        // This method builds its errors with CreateCameraErrorRefSeventh, which is used only when
        // call() returns false.
        val createError = CreateCameraErrorRefSeventh(connectionLibrary)
        val setPictureControlAction = cameraController.getAction(Actions.SET_PIC_CTRL_DATA) as SetPicCtrlDataAction
        // Same item conversion as getPictureControl.
        setPictureControlAction.activePicCtrlItem = ActivePicCtrlItemMapper.toActivePicCtrlItem(propertyValue)
        // Marks the data with ModifiedFlag.UPDATE. The shooting mode set next matches the PICTURE
        // mode that getPictureControl reads with.
        setPictureControlAction.modifiedFlag = ModifiedFlag.UPDATE
        setPictureControlAction.shootingMode = ShootingMode.PICTURE
        // Inverse of the four base controls that getPictureControl accepts. As an assigned
        // expression, the when covers every EntityBasePictureControl value.
        setPictureControlAction.basePictureControl = when (parameter.basePictureControl) {
            EntityBasePictureControl.STANDARD -> BasePictureControl.STANDARD
            EntityBasePictureControl.VIVID -> BasePictureControl.VIVID
            EntityBasePictureControl.SCENERY -> BasePictureControl.SCENERY
            EntityBasePictureControl.AUTO -> BasePictureControl.AUTO
        }
        setPictureControlAction.registrationName = parameter.registrationName
        // The level fields from here to hue go out as bytes through byteValue().
        setPictureControlAction.applyLevel = parameter.applyLevel.byteValue()
        // isQuickSharpEnabled holds an EntityQuickSharpFlag, which is mapped onto the camera's OFF
        // and ON.
        setPictureControlAction.quickSharpFlag = when (parameter.isQuickSharpEnabled) {
            EntityQuickSharpFlag.DISABLED -> QuickSharpFlag.OFF
            EntityQuickSharpFlag.ENABLED -> QuickSharpFlag.ON
        }
        setPictureControlAction.quickSharp = parameter.quickSharp.byteValue()
        setPictureControlAction.sharpening = parameter.sharpening.byteValue()
        setPictureControlAction.middleRangeSharpening = parameter.middleRangeSharpening.byteValue()
        setPictureControlAction.clarity = parameter.clarity.byteValue()
        setPictureControlAction.contrast = parameter.contrast.byteValue()
        setPictureControlAction.brightness = parameter.brightness.byteValue()
        setPictureControlAction.saturation = parameter.saturation.byteValue()
        setPictureControlAction.hue = parameter.hue.byteValue()
        // The when is the returned expression, so it must cover every EntityFilterEffects value.
        // The remaining fields are set only inside it, right before call().
        return when (parameter.filterEffects) {
            EntityFilterEffects.OFF -> {
                setPictureControlAction.filterEffects = FilterEffects.OFF
                // Toning has the same structure: the nested when must cover every EntityToning
                // value, and toning density, custom curve flag and curve data are set within it.
                when (parameter.toning) {
                    EntityToning.BLACK_AND_WHITE -> {
                        setPictureControlAction.toning = Toning.BLACK_AND_WHITE
                        setPictureControlAction.toningDensity = parameter.toningDensity.byteValue()
                        setPictureControlAction.customCurveFlag = when (parameter.isCustomCurveEnabled) {
                            EntityCustomCurveFlag.DISABLED -> CustomCurveFlag.OFF
                            EntityCustomCurveFlag.ENABLED -> CustomCurveFlag.ON
                        }
                        // The curve data is passed as received, without conversion.
                        setPictureControlAction.customCurveData = parameter.curveData
                        // call() runs only after all the fields above are set, and a true result
                        // gives SuccessResult(null).
                        if (setPictureControlAction.call()) {
                            SuccessResult(null)
                        } else {
                            // Wrap the camera error derived from the failed action result
                            FailureResult(createError(setPictureControlAction.result))
                        }
                    }
                }
            }
        }
    }

    /**
     * Filters the capture parameters supported for the given setting type.
     */
    abstract fun filterSupportedCaptureParameter(
            settingType: CaptureSettingType, parameters: MutableList<out CaptureParameter>): CameraResult

    /**
     * Filters the device parameters supported for the given setting type.
     */
    abstract fun filterSupportedDeviceParameter(
            settingType: DeviceSettingType, parameters: MutableList<out CameraParameterKey>): CameraResult

    /** Sensor type of the camera.  */
    abstract val sensorType: SensorType
}
