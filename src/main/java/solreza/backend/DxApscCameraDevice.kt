/*
 * A camera setting applier for DX/APS-C sensors, built on the fixed JSON resource passed to the
 * superclass. It maps raw Short property values to parameter lists for a few setting types and
 * hands every other type to the superclass. For some setting types it first narrows the camera's
 * values to the ones connectionLibrary reports as supported.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import java.io.IOException

/**
 * The constructor is declared to throw IOException, so creating this device can fail and callers
 * must handle it.
 */
class DxApscCameraDevice @Throws(IOException::class) constructor(
    context: Context,
    connectionSettingData: ConnectionSettingData
) : CameraSettingApplier(context, "Q1985_V1.30.json", connectionSettingData) {

    companion object

    override val sensorType = SensorType.DX_APSC

    /**
     * Only ACTIVE_D_LIGHTING gets its own mapping here; every other capture type uses the
     * superclass list.
     */
    override fun createCaptureParameterList(
        captureSettingType: CaptureSettingType,
        propertyValues: List<Short>
    ) = when (captureSettingType) {
        CaptureSettingType.ACTIVE_D_LIGHTING -> {
            M3.e_2(captureSettingType, PropertyValueListMapper.mapActiveDLighting16(propertyValues))
        }
        else -> super.createCaptureParameterList(captureSettingType, propertyValues)
    }

    /**
     * Six device types are handled here with five mappers, because STILL_FOCUS_MODE and
     * AF_MODE_AT_LIVE_VIEW share mapStillFocusMode. Any other type falls through to the
     * superclass.
     */
    override fun createDeviceParameterList(
        deviceSettingType: DeviceSettingType,
        propertyValues: List<Short>
    ) = when (deviceSettingType) {
        DeviceSettingType.NOISE_REDUCTION_HI_ISO -> {
            M3.e_2(deviceSettingType, PropertyValueListMapper.mapNoiseReductionHiIso16(propertyValues))
        }
        DeviceSettingType.STILL_FOCUS_MODE,
        DeviceSettingType.AF_MODE_AT_LIVE_VIEW -> {
            M3.e_2(deviceSettingType, PropertyValueListMapper.mapStillFocusMode(propertyValues))
        }
        DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> {
            M3.e_2(deviceSettingType, PropertyValueListMapper.mapIsoAutoHighLimit32(propertyValues))
        }
        DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> {
            M3.e_2(deviceSettingType, PropertyValueListMapper.mapIsoAutoShutterTime32(propertyValues))
        }
        DeviceSettingType.STILL_FOCUS_METERING_MODE -> {
            M3.e_2(deviceSettingType, PropertyValueListMapper.mapStillFocusMeteringMode(propertyValues))
        }
        else -> super.createDeviceParameterList(deviceSettingType, propertyValues)
    }

    /**
     * F_NUMBER, SHUTTER_SPEED and ACTIVE_PIC_CTRL_ITEM are narrowed against the supported values.
     * Any other capture type comes back unchanged as SuccessResult(original).
     */
    override fun filterSupportedCaptureParameter(
        type: CaptureSettingType,
        original: List<Short>
    ): CameraResult<List<Short>> =
        when (type) {
            CaptureSettingType.F_NUMBER,
            CaptureSettingType.SHUTTER_SPEED,
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> {
                with(connectionLibrary) {
                    // The filter is built from original and applied through map to the result of
                    // getSupportedCaptureValues for this type.
                    getSupportedCaptureValues(type).map(FilterByParameterSet(original))
                }
            }
            else -> {
                SuccessResult(original)
            }
        }

    override fun filterSupportedDeviceParameter(
        type: DeviceSettingType,
        original: List<Short>
    ): CameraResult<List<Short>> =
        when (type) {
            // These three device types use FilterByPropertyParameterSet, a different filter class
            // from the capture path.
            DeviceSettingType.VIBRATION_REDUCTION,
            DeviceSettingType.STILL_FOCUS_METERING_MODE,
            DeviceSettingType.EXPOSURE_INDEX -> {
                // The device lookup goes through getSupportedDeviceValues. Its result is mapped
                // the same way as the capture path.
                with(connectionLibrary) {
                    getSupportedDeviceValues(type).map(FilterByPropertyParameterSet(original))
                }
            }
            else -> SuccessResult(original)
        }

}
