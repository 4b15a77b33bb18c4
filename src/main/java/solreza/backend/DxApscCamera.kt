/*
 * Configures a CameraSettingApplier for the DX_APSC sensor type and passes the Q2295_V1.00.json
 * name to the superclass. It changes how raw property value lists become typed parameter lists: a
 * handful of capture and device setting types use dedicated PropertyValueListMapper functions, and
 * every other type is handled by the superclass. Filtering to supported values is limited to three
 * capture types and three device types, which consult the values the connection library reports.
 * All other types pass through as Success of the unchanged list.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import java.io.IOException
import parameter.ParameterList

class DxApscCamera @Throws(IOException::class) constructor(
    context: Context,
    connectionSettingData: ConnectionSettingData
) : CameraSettingApplier(
    context, "Q2295_V1.00.json", connectionSettingData
) {
    companion object {
    }

    /**
     * Sensor type of this function target
     */
    override val sensorType: SensorType
        get() = SensorType.DX_APSC

    /**
     * Each branch returns a ParameterList tagged with the same setting type it was asked for; only
     * the mapper that builds the values differs.
     */
    override fun createCaptureParameterList(
        captureSettingType: CaptureSettingType, propertyValues: List<*>
    ): ParameterList<CaptureParameter> = when (captureSettingType) {
        CaptureSettingType.ACTIVE_D_LIGHTING -> {
            val values = PropertyValueListMapper.mapActiveDLighting16(propertyValues)
            ParameterList(captureSettingType, values)
        }

        else -> super.createCaptureParameterList(captureSettingType, propertyValues)
    }

    override fun createDeviceParameterList(
        deviceSettingType: DeviceSettingType, propertyValues: List<*>
    ): ParameterList<DeviceParameter> = when (deviceSettingType) {
        // Live-view AF mode and still focus mode share one mapper, so identical input yields
        // identical value sets for both types.
        DeviceSettingType.AF_MODE_AT_LIVE_VIEW, DeviceSettingType.STILL_FOCUS_MODE -> {
            val values = PropertyValueListMapper.mapStillFocusMode(propertyValues)
            ParameterList(deviceSettingType, values)
        }

        DeviceSettingType.STILL_FOCUS_METERING_MODE -> {
            val values = PropertyValueListMapper.mapStillFocusMeteringMode(propertyValues)
            ParameterList(deviceSettingType, values)
        }

        DeviceSettingType.NOISE_REDUCTION_HI_ISO -> {
            val values = PropertyValueListMapper.mapNoiseReductionHiIso16(propertyValues)
            ParameterList(deviceSettingType, values)
        }

        DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> {
            val values = PropertyValueListMapper.mapIsoAutoShutterTime32(propertyValues)
            ParameterList(deviceSettingType, values)
        }

        DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> {
            val values = PropertyValueListMapper.mapIsoAutoHighLimit32(propertyValues)
            ParameterList(deviceSettingType, values)
        }

        else -> super.createDeviceParameterList(deviceSettingType, propertyValues)
    }

    /**
     * For SHUTTER_SPEED, the connection library's available values are mapped through a
     * ParameterSetFilter3 built on original; a type outside the three listed returns
     * Success(original) without querying the library.
     */
    override fun filterSupportedCaptureParameter(
        type: CaptureSettingType, original: List<*>
    ): CameraResult = when (type) {
        CaptureSettingType.ACTIVE_PIC_CTRL_ITEM, CaptureSettingType.SHUTTER_SPEED, CaptureSettingType.F_NUMBER -> {
            // Filter by the values the connection library reports for this type
            connectionLibrary.getAvailableCaptureValues(type).map(ParameterSetFilter3(original))
        }

        else -> Success(original)
    }

    /**
     * Follows the same pattern as the capture filter, but for device settings, using
     * ParameterSetFilterPi in place of ParameterSetFilter3.
     */
    override fun filterSupportedDeviceParameter(
        type: DeviceSettingType, original: List<*>
    ): CameraResult = when (type) {
        DeviceSettingType.STILL_FOCUS_METERING_MODE, DeviceSettingType.VIBRATION_REDUCTION, DeviceSettingType.EXPOSURE_INDEX -> {
            // Filter by the values the connection library reports for this type
            connectionLibrary.getAvailableDeviceValues(type).map(ParameterSetFilterPi(original))
        }

        else -> Success(original)
    }
}
