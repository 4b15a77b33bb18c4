/*
 * Device profile for one camera model, built on CameraSettingApplier. The constructor hands the
 * base class a settings file name. The overrides replace the base mapping of raw property values
 * for a few setting types, and narrow some value lists to what the connected camera reports as
 * supported. Every setting type not named in an override falls through to the base implementation.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import java.io.IOException

/**
 * Declared to throw IOException; the base class receives the JSON file name and the connection
 * data.
 */
class Q2210CameraDevice @Throws(IOException::class) constructor(context: Context, connectionSettingData: ConnectionSettingData)
    : CameraSettingApplier(context,"Q2210_V1.00.json", connectionSettingData) {
    companion object

    override val sensorType = SensorType.FX_FULLFRAME

    /**
     * Only ACTIVE_D_LIGHTING gets a model-specific value mapping here; every other capture setting
     * type goes to the base class.
     */
    override fun createCaptureParameterList(captureSettingType: CaptureSettingType, propertyValues: List<*>): M3.e_2<Any> {
        return when (captureSettingType) {
            CaptureSettingType.ACTIVE_D_LIGHTING -> {
                M3.e_2(
                        captureSettingType,
                        PropertyValueListMapper.mapActiveDLighting16(propertyValues)
                )
            }
            else -> super.createCaptureParameterList(captureSettingType, propertyValues)
        }
    }

    override fun createDeviceParameterList(deviceSettingType: DeviceSettingType, propertyValues: List<*>): M3.e_2<Any> {
        return when (deviceSettingType) {
            DeviceSettingType.STILL_FOCUS_METERING_MODE -> {
                M3.e_2(
                        deviceSettingType,
                        PropertyValueListMapper.mapStillFocusMeteringMode(propertyValues)
                )
            }

            // Both setting types share the same value mapper, so their raw values are read the
            // same way.
            DeviceSettingType.AF_MODE_AT_LIVE_VIEW,
            DeviceSettingType.STILL_FOCUS_MODE -> {
                M3.e_2(deviceSettingType, PropertyValueListMapper.mapStillFocusMode(propertyValues))
            }
            DeviceSettingType.NOISE_REDUCTION_HI_ISO -> {
                M3.e_2(deviceSettingType, PropertyValueListMapper.mapNoiseReductionHiIso16(propertyValues))
            }
            DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> {
                M3.e_2(deviceSettingType, PropertyValueListMapper.mapIsoAutoShutterTime32(propertyValues))
            }
            DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> {
                M3.e_2(deviceSettingType, PropertyValueListMapper.mapIsoAutoHighLimit32(propertyValues))
            }
            else -> super.createDeviceParameterList(deviceSettingType, propertyValues)
        }
    }

    /**
     * For F_NUMBER, SHUTTER_SPEED and ACTIVE_PIC_CTRL_ITEM, the values the camera reports through
     * connectionLibrary.getSupportedValues are combined with original by CaptureParameterFilter
     * inside the result's map. Every other type returns original unchanged as a SuccessResult,
     * without asking the camera.
     */
    override fun filterSupportedCaptureParameter(
            type: CaptureSettingType,
            original: List<*>
    ): CameraResult<List<*>> {
        return when (type) {
            CaptureSettingType.F_NUMBER,
            CaptureSettingType.SHUTTER_SPEED,
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> {
                connectionLibrary
                        .getSupportedValues(type)
                        .map(CaptureParameterFilter(original))
            }
            else -> SuccessResult(original)
        }
    }

    /**
     * Follows the same pattern as the capture filter, applied to STILL_FOCUS_METERING_MODE,
     * EXPOSURE_INDEX and VIBRATION_REDUCTION through DeviceParameterFilter.
     */
    override fun filterSupportedDeviceParameter(type: DeviceSettingType,original : List<*>): CameraResult<List<*>> {
        return when (type) {
            DeviceSettingType.STILL_FOCUS_METERING_MODE,
            DeviceSettingType.EXPOSURE_INDEX,
            DeviceSettingType.VIBRATION_REDUCTION,
            -> {
                connectionLibrary
                        .getSupportedValues(type)
                        .map(DeviceParameterFilter(original))
            }
            else -> SuccessResult(original)
        }
    }
}
