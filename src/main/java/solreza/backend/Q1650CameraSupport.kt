/*
 * Camera backend for one model. The base class receives a fixed JSON settings file name and the
 * connection data, and this subclass overrides only where the model differs. Raw integer property
 * values for a few device and capture settings go through model-specific PropertyValueListMapper
 * functions, and every other type falls back to the base mapping. The two filter methods query
 * connectionLibrary for some setting types to narrow a candidate list to what the camera reports
 * as supported, and return the list untouched for all other types.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import parameter.ParameterList
import java.io.IOException

class Q1650CameraSupport : CameraSettingApplier {
    /**
     * The sensor type is fixed for this model rather than read from the camera.
     */
    override val sensorType = SensorType.FX_FULLFRAME

    @Throws(IOException::class)
    constructor(context: Context, connectionSettingData: ConnectionSettingData): super(context, "Q1650_V1.40.json", connectionSettingData)

    override fun createDeviceParameterList(deviceSettingType: DeviceSettingType, propertyValues: List<Int>): ParameterList {
        return when (deviceSettingType) {
            DeviceSettingType.FOCUS_METERING_MODE -> ParameterList(
                    parameterType = deviceSettingType,
                    list = PropertyValueListMapper.mapFocusMeteringMode(propertyValues)
            )
            // Live-view AF mode and still focus mode share one mapper, so the same raw values
            // yield the same option list for both.
            DeviceSettingType.AF_MODE_AT_LIVE_VIEW, DeviceSettingType.STILL_FOCUS_MODE -> ParameterList(
                    parameterType = deviceSettingType,
                    list = PropertyValueListMapper.mapAfModeAtLiveView(propertyValues)
            )
            DeviceSettingType.NOISE_REDUCTION_HI_ISO -> ParameterList(
                    parameterType = deviceSettingType,
                    list = PropertyValueListMapper.mapNoiseReductionHiIso8(propertyValues)
            )
            DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> ParameterList(
                    parameterType = deviceSettingType,
                    list = PropertyValueListMapper.mapIsoAutoShutterTime8(propertyValues)
            )
            DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> ParameterList(
                    parameterType = deviceSettingType,
                    list = PropertyValueListMapper.mapIsoAutoHighLimit8(propertyValues)
            )
            else -> super.createDeviceParameterList(deviceSettingType, propertyValues)
        }
    }

    override fun createCaptureParameterList(captureSettingType: CaptureSettingType, propertyValues: List<Int>): ParameterList {
        return when (captureSettingType) {
            CaptureSettingType.ACTIVE_D_LIGHTING -> ParameterList(
                    parameterType = captureSettingType,
                    list = PropertyValueListMapper.mapActiveDLighting8(propertyValues)
            )
            else -> super.createCaptureParameterList(captureSettingType, propertyValues)
        }
    }

    override fun filterSupportedDeviceParameter(type: DeviceSettingType, original: List<DeviceParameter>): CameraResult {
        return when (type) {
            DeviceSettingType.FOCUS_METERING_MODE,
            DeviceSettingType.EXPOSURE_INDEX -> connectionLibrary.getSupportedDeviceParameters(type).map(ParameterSetFilterFunction(original))
            else -> CaptureSuccess(original)
        }
    }

    override fun filterSupportedCaptureParameter(type: CaptureSettingType, original: List<Int>): CameraResult {
        return when (type) {
            CaptureSettingType.F_NUMBER,
            CaptureSettingType.EXPOSURE_BIAS_COMPENSATION,
            CaptureSettingType.SHUTTER_SPEED,
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> connectionLibrary.getSupportedCaptureParameters(type).map(ParameterSetFilter4(original))
            else -> CaptureSuccess(original)
        }
    }

    companion object {
        private val PARAMETER_FACTORY = CameraSupportChecker2()
    }
}
