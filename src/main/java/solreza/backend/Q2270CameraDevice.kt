/*
 * Describes the settings of one camera model. It loads its definitions from the Q2270_V1.00.json
 * file passed to CameraSettingApplier and reports a full-frame sensor. The filter methods narrow a
 * list of candidate values to those the connected camera reports as supported. They do this for
 * three capture types and three device types, and return every other type unchanged as a
 * SuccessResult. The createParameterList methods convert raw property values with model-specific
 * mappings for a few types and pass all other types to the base class.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import model.ParameterList

/**
 * カメラ設定情報管理クラス(機種毎)
 *
 * @param context コンテキスト
 */
class Q2270CameraDevice(context: Context, connectionSettingData: ConnectionSettingData) : CameraSettingApplier(
        context = context,
        jsonFileName = "Q2270_V1.00.json",
        connectionSettingData = connectionSettingData
) {
    companion object

    override val sensorType: SensorType = SensorType.FX_FULLFRAME

    // region filter

    override fun filterSupportedCaptureParameter(type: CaptureSettingType, original: List<Any>): CameraResult = when (type) {
        // Keeps the original values that appear in the supported set reported for this type, in
        // their original order. For example, original [a, b, c] with the set {c, a} gives [a, c].
        CaptureSettingType.F_NUMBER -> connectionLibrary.getSupportedCaptureParameters(type).map { parameterSet -> original.filter { it in parameterSet } }
        CaptureSettingType.SHUTTER_SPEED -> connectionLibrary.getSupportedCaptureParameters(type).map { parameterSet -> original.filter { it in parameterSet } }
        CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> connectionLibrary.getSupportedCaptureParameters(type).map { parameterSet -> original.filter { it in parameterSet } }
        else -> SuccessResult(original)
    }

    override fun filterSupportedDeviceParameter(type: DeviceSettingType, original: List<Any>): CameraResult = when (type) {
        // Narrows the values the same way as for capture types, but queries the device-parameter
        // support of connectionLibrary.
        DeviceSettingType.STILL_FOCUS_METERING_MODE -> connectionLibrary.getSupportedDeviceParameters(type).map { parameterSet -> original.filter { it in parameterSet } }
        DeviceSettingType.EXPOSURE_INDEX -> connectionLibrary.getSupportedDeviceParameters(type).map { parameterSet -> original.filter { it in parameterSet } }
        DeviceSettingType.VIBRATION_REDUCTION -> connectionLibrary.getSupportedDeviceParameters(type).map { parameterSet -> original.filter { it in parameterSet } }
        else -> SuccessResult(original)
    }

    // endregion

    // region createParameterList

    override fun createCaptureParameterList(captureSettingType: CaptureSettingType, propertyValues: List<*>): ParameterList<*> = when (captureSettingType) {
        // ACTIVE_D_LIGHTING values are converted with mapActiveDLighting16. Every other capture
        // type uses the base class conversion.
        CaptureSettingType.ACTIVE_D_LIGHTING -> ParameterList(captureSettingType, propertyValues.mapActiveDLighting16())
        else -> super.createCaptureParameterList(captureSettingType, propertyValues)
    }

    override fun createDeviceParameterList(deviceSettingType: DeviceSettingType, propertyValues: List<*>): ParameterList<*> = when (deviceSettingType) {
        DeviceSettingType.STILL_FOCUS_METERING_MODE -> ParameterList(deviceSettingType, propertyValues.mapStillFocusMeteringMode())
        // AF_MODE_AT_LIVE_VIEW and STILL_FOCUS_MODE share the same mapStillFocusMode conversion.
        DeviceSettingType.AF_MODE_AT_LIVE_VIEW, DeviceSettingType.STILL_FOCUS_MODE -> ParameterList(deviceSettingType, propertyValues.mapStillFocusMode())
        DeviceSettingType.NOISE_REDUCTION_HI_ISO -> ParameterList(deviceSettingType, propertyValues.mapNoiseReductionHiIso16())
        DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> ParameterList(deviceSettingType, propertyValues.mapIsoAutoShutterTime32())
        DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> ParameterList(deviceSettingType, propertyValues.mapIsoAutoHighLimit32())
        else -> super.createDeviceParameterList(deviceSettingType, propertyValues)
    }

    // endregion
}
