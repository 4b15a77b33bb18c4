/*
 * Camera settings for one firmware, built on `CameraSettingApplier` with a fixed JSON file name
 * and the APS-C sensor type. The constructor is declared to throw `IOException`. The two create
 * methods take certain setting types and choose a specific `PropertyValueListMapper` function for
 * them. The two filter methods take a few setting types, ask `connectionLibrary` for the values
 * the camera supports and map that result through a filter built from the original list. Every
 * other setting type goes to the superclass or is returned unchanged, so these overrides only
 * change the listed cases.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import java.io.IOException

/**
 * Q2090ファームウェアの設定クラス
 */
internal class ApscCameraDevice @Throws(IOException::class) constructor(context: Context, connectionSettingData: ConnectionSettingData) :
    CameraSettingApplier(context, "Q2090_V1.00.json", connectionSettingData) {

    override val sensorType: SensorType = SensorType.DX_APSC

    /**
     * Only `ACTIVE_D_LIGHTING` gets its own mapper here; every other capture setting is built by
     * the superclass.
     */
    override fun createCaptureParameterList(captureSettingType: CaptureSettingType, propertyValues: List<Marker6>): ParameterList<out MarkerInterfaceEight, out Marker2> {
        return when (captureSettingType) {
            CaptureSettingType.ACTIVE_D_LIGHTING ->
                ParameterList(captureSettingType, PropertyValueListMapper.mapActiveDLighting16(propertyValues))
            else -> super.createCaptureParameterList(captureSettingType, propertyValues)
        }
    }

    /**
     * Each listed device setting is paired with its mapper. Both `STILL_FOCUS_MODE` and
     * `AF_MODE_AT_LIVE_VIEW` use `mapStillFocusMode`, and a type not listed is handed to the
     * superclass.
     */
    override fun createDeviceParameterList(deviceSettingType: DeviceSettingType, propertyValues: List<Marker6>): ParameterList<out MarkerInterfaceTwo, out Marker2> {
        return when (deviceSettingType) {
            DeviceSettingType.STILL_FOCUS_MODE ->
                ParameterList(deviceSettingType, PropertyValueListMapper.mapStillFocusMode(propertyValues))
            DeviceSettingType.STILL_FOCUS_METERING_MODE ->
                ParameterList(deviceSettingType, PropertyValueListMapper.mapStillFocusMeteringMode(propertyValues))
            DeviceSettingType.AF_MODE_AT_LIVE_VIEW ->
                ParameterList(deviceSettingType, PropertyValueListMapper.mapStillFocusMode(propertyValues))
            DeviceSettingType.NOISE_REDUCTION_HI_ISO ->
                ParameterList(deviceSettingType, PropertyValueListMapper.mapNoiseReductionHiIso16(propertyValues))
            DeviceSettingType.ISO_AUTO_SHUTTER_TIME ->
                ParameterList(deviceSettingType, PropertyValueListMapper.mapIsoAutoShutterTime32(propertyValues))
            DeviceSettingType.ISO_AUTO_HIGH_LIMIT ->
                ParameterList(deviceSettingType, PropertyValueListMapper.mapIsoAutoHighLimit32(propertyValues))
            else -> super.createDeviceParameterList(deviceSettingType, propertyValues)
        }
    }

    /**
     * Only these three capture types ask the camera for supported values. Every other type returns
     * `Success` with the original list untouched and without calling the camera.
     */
    override fun filterSupportedCaptureParameter(type: CaptureSettingType, original: List<Marker6>): CameraResult {
        return when (type) {
            CaptureSettingType.F_NUMBER,
            CaptureSettingType.SHUTTER_SPEED,
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM ->
                connectionLibrary.getSupportedValues(type).map(ParameterSetFilterA(original))
            else ->
                CameraResult.Success(original)
        }
    }

    /**
     * This mirrors the capture filter for three device setting types but uses
     * `ParameterSetFilterB`. Any other type is returned as `Success(original)`.
     */
    override fun filterSupportedDeviceParameter(type: DeviceSettingType, original: List<Marker6>): CameraResult {
        return when (type) {
            DeviceSettingType.STILL_FOCUS_METERING_MODE,
            DeviceSettingType.VIBRATION_REDUCTION,
            DeviceSettingType.EXPOSURE_INDEX ->
                connectionLibrary.getSupportedValues(type).map(ParameterSetFilterB(original))
            else ->
                CameraResult.Success(original)
        }
    }

    companion object
}
