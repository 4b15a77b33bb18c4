/*
 * Defines the Q2110 model's camera settings, loaded from "Q2110_V1.00.json" through
 * CameraSettingApplier. It overrides how raw integer property values become parameter lists for a
 * few capture and device settings. It also chooses which settings are narrowed to the values the
 * connected camera reports. Every other case falls back to the base class behaviour.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import java.io.IOException

/**
 * Construction is declared to throw IOException.
 */
class Q2110CameraLibrary @Throws(IOException::class) constructor(
    context: Context,
    connectionSettingData: ConnectionSettingData
) : CameraSettingApplier(context, "Q2110_V1.00.json", connectionSettingData) {

    /**
     * Always reports a full-frame FX sensor, whatever the connection data.
     */
    override val sensorType: SensorType
        get() = SensorType.FX_FULLFRAME

    override fun createCaptureParameterList(
        captureSettingType: CaptureSettingType,
        propertyValues: List<Int>
    ): ParameterList<*> = when (captureSettingType) {
        // Only active D-lighting gets a model-specific converter; all other capture settings use
        // the base mapping.
        CaptureSettingType.ACTIVE_D_LIGHTING -> ParameterList(
            captureSettingType, PropertyValueConverter.mapActiveDLighting16(propertyValues))
        else -> super.createCaptureParameterList(captureSettingType, propertyValues)
    }

    override fun createDeviceParameterList(
        deviceSettingType: DeviceSettingType,
        propertyValues: List<Int>
    ): ParameterList<*> = when (deviceSettingType) {
        // Both settings are converted by the same still-focus-mode converter.
        DeviceSettingType.AF_MODE_AT_LIVE_VIEW,
        DeviceSettingType.STILL_FOCUS_MODE -> ParameterList(
            deviceSettingType, PropertyValueConverter.mapStillFocusMode(propertyValues))
        // Metering mode, high-ISO noise reduction and the two ISO-auto limits each get their own
        // converter; other device settings go to the base class.
        DeviceSettingType.STILL_FOCUS_METERING_MODE -> ParameterList(
            deviceSettingType, PropertyValueConverter.mapStillFocusMeteringMode(propertyValues))
        DeviceSettingType.NOISE_REDUCTION_HI_ISO -> ParameterList(
            deviceSettingType, PropertyValueConverter.mapNoiseReductionHiIso16(propertyValues))
        DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> ParameterList(
            deviceSettingType, PropertyValueConverter.mapIsoAutoShutterTime32(propertyValues))
        DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> ParameterList(
            deviceSettingType, PropertyValueConverter.mapIsoAutoHighLimit32(propertyValues))
        else -> super.createDeviceParameterList(deviceSettingType, propertyValues)
    }

    /**
     * For these three settings, the camera's reported set is fetched from connectionLibrary and
     * the original values are filtered against it. Otherwise the list comes back unchanged as a
     * success.
     */
    override fun filterSupportedCaptureParameter(
        type: CaptureSettingType,
        original: List<Int>
    ): CameraResult<List<Int>> = when (type) {
        CaptureSettingType.F_NUMBER,
        CaptureSettingType.SHUTTER_SPEED,
        CaptureSettingType.ACTIVE_PIC_CTRL_ITEM ->
            connectionLibrary.getCaptureParameterSet(type).map(ParameterSetFilter(original))
        else -> SuccessResult(original)
    }

    override fun filterSupportedDeviceParameter(
        type: DeviceSettingType,
        original: List<Int>
    ): CameraResult<List<Int>> = when (type) {
        // The same narrowing as for capture settings, here applied to exposure index, focus
        // metering mode and vibration reduction.
        DeviceSettingType.EXPOSURE_INDEX,
        DeviceSettingType.STILL_FOCUS_METERING_MODE,
        DeviceSettingType.VIBRATION_REDUCTION ->
            connectionLibrary.getDeviceParameterSet(type).map(ParameterSetFilter2(original))
        else -> SuccessResult(original)
    }

    companion object
}
