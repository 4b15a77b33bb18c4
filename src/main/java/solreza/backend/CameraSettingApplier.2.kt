package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.BurstNumberDeviceParameter.SelectableBurstNumberPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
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

// Converts raw camera property values into typed device parameter lists and reads
// the attached lens information from the camera connection.
internal abstract class CameraSettingApplier(private val connectionLibrary: CameraConnection) {

    /**
     * Open so subclasses can handle extra setting types; any type not listed here throws
     * IllegalArgumentException naming the type.
     */
    open fun createDeviceParameterList(
        deviceSettingType: DeviceSettingType,
        propertyValues: List<Number>
    ): KeyValuePair<DeviceSettingType, List<CameraParameterKey>> {
        // Output order follows the input order, and duplicate raw values give duplicate
        // parameters. An empty input gives an empty list, not an error.
        val deviceParameterList = arrayListOf<CameraParameterKey>()
        when (deviceSettingType) {
            DeviceSettingType.STILL_CAPTURE_MODE -> {
                // Raw values are narrowed with toShort before comparing; a value outside the Short
                // range wraps, so it can match an unintended constant instead of failing.
                for (propertyValue in propertyValues.map {
                    // first throws NoSuchElementException when a raw value matches no enum
                    // constant, so one unknown value from the camera fails the whole list rather
                    // than being skipped.
                    StillCaptureModePropertyValue.values().first { prop ->
                        prop.value == it.toShort()
                    }
                }) {
                    deviceParameterList.add(StillCaptureModeValue(propertyValue))
                }
            }
            DeviceSettingType.BURST_NUMBER -> {
                for (propertyValue in propertyValues.map {
                    SelectableBurstNumberPropertyValue.values().first { prop ->
                        prop.value == it.toShort()
                    }
                }) {
                    deviceParameterList.add(SelectableBurstNumberDeviceParameter(propertyValue))
                }
            }
            DeviceSettingType.ISO_AUTO_CONTROL -> {
                // ISO auto control compares as a byte, so only the low 8 bits of each raw value
                // count; 256 would compare equal to 0.
                for (propertyValue in propertyValues.map {
                    ISOAutoControlPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    deviceParameterList.add(IsoAutoControlParameter(propertyValue))
                }
            }
            DeviceSettingType.NOISE_REDUCTION -> {
                for (propertyValue in propertyValues.map {
                    NoiseReductionPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    deviceParameterList.add(NoiseReductionParameter(propertyValue))
                }
            }
            DeviceSettingType.FACE_DETECTION -> {
                for (propertyValue in propertyValues.map {
                    FaceDetectionPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    deviceParameterList.add(FaceDetectionParameter(propertyValue))
                }
            }
            DeviceSettingType.EXPOSURE_INDEX -> {
                // Exposure index is the one setting compared as an Int; its enum values do not fit
                // the byte or short widths used by the other settings.
                for (propertyValue in propertyValues.map {
                    ExposureIndexExPropertyValue.values().first { prop ->
                        prop.value == it.toInt()
                    }
                }) {
                    deviceParameterList.add(ExposureIndexParameter(propertyValue))
                }
            }
            DeviceSettingType.FLICKER_REDUCTION_SETTING -> {
                for (propertyValue in propertyValues.map {
                    FlickerReductionSettingPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    deviceParameterList.add(FlickerReductionSettingParameter(propertyValue))
                }
            }
            DeviceSettingType.VIBRATION_REDUCTION -> {
                for (propertyValue in propertyValues.map {
                    VibrationReductionPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    deviceParameterList.add(VibrationReductionParameter(propertyValue))
                }
            }
            DeviceSettingType.LOW_LIGHT_AF -> {
                for (propertyValue in propertyValues.map {
                    LowLightAfPropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    deviceParameterList.add(LowLightAfParameter(propertyValue))
                }
            }
            DeviceSettingType.TONE_MODE -> {
                for (propertyValue in propertyValues.map {
                    ToneModePropertyValue.values().first { prop ->
                        prop.value == it.toByte()
                    }
                }) {
                    deviceParameterList.add(ToneModeDeviceParameterValue(propertyValue))
                }
            }
            else ->
                throw IllegalArgumentException("$deviceSettingType")
        }
        // The setting type is returned with its list so callers can tell which setting the values
        // belong to.
        return KeyValuePair(deviceSettingType, deviceParameterList)
    }

    /**
     * Blocking read of lens data over the camera connection; each step is a separate camera
     * request, so the cost grows with the number of steps.
     */
    fun getAttachedLensInfo(): CameraResult {
        val settingsValues = SettingsValues()
        val cameraController = connectionLibrary.controller
        val errorMapper = ActionResultErrorMapper(connectionLibrary)
        val action = cameraController.getAction(Actions.GET_LENS_SORT) as GetLensSortAction
        // The lens sort call starts the chain; if it fails, no later lens query runs and its
        // mapped error is what reaches the caller.
        val previousResult: CameraResult = if (action.call()) {
            SuccessResult(action.isInstalling())
        } else {
            FailureResult(errorMapper.invoke(action.result))
        }
        // Each step runs only if every earlier one succeeded, and the first failure is carried to
        // the end unchanged. The steps share settingsValues, so the final builder sees every value
        // read before it.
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
}
