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
     * Runs while the object is being built, so the overridable create methods are called before
     * any subclass fields are initialized.
     */
    init {
        // load available properties
        val data = context.assets.open(settingFileName).use {
            // Reads as UTF-8 regardless of the platform default charset; both the stream and the
            // reader are closed even if parsing throws.
            BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use {
                // Gson fills fields reflectively and does not enforce Kotlin nullability, so a
                // file missing availableProperties leaves it null and the lookups below fail.
                Gson().fromJson(it, CameraData::class.java)
            }
        }

        // Iterates the enum rather than the file, so unknown property codes in the file are
        // ignored and the table order follows the enum. If the file repeats a code, find takes
        // only the first entry.
        supportedDeviceSettings = DeviceSettingType.values()
            .mapNotNull { type ->
                data.availableProperties.find { it.propertyCode == type.propertyCode }
                    ?.let { createDeviceParameterList(type, it.propertyValues) }
            }
            .associateBy({ it.first }, { it.second })

        // Same lookup as for device settings; any capture type not handled by
        // createCaptureParameterList throws IllegalArgumentException here, so a settings file
        // listing such a code fails construction.
        supportedCaptureSettings = CaptureSettingType.values()
            .mapNotNull { type ->
                data.availableProperties.find { it.propertyCode == type.propertyCode }
                    ?.let { createCaptureParameterList(type, it.propertyValues) }
            }
            .associateBy({ it.first }, { it.second })
    }

    /**
     * Maps each raw number to the enum entry with the same wire value; the number is narrowed
     * first, so a value outside the target type's range wraps before comparison. A value with no
     * matching entry makes first() throw NoSuchElementException, which aborts construction.
     */
    open fun createCaptureParameterList(
        captureSettingType: CaptureSettingType,
        propertyValues: List<Number>
    ): Pair<CaptureSettingType, List<CaptureSettingParameter>> = Pair(
        captureSettingType,
        when (captureSettingType) {
            // Shorts are compared after toShort(), so 280 in the file matches an entry whose value
            // is 280.
            CaptureSettingType.F_NUMBER -> propertyValues
                .map { value -> SelectableFNumberPropertyValue.values().first { it.value == value.toShort() } }
                .map { SelectableFNumberCaptureParameter(it) }
            // Shutter speed is the only lookup compared as an Int, so values beyond the short
            // range keep their full size.
            CaptureSettingType.SHUTTER_SPEED -> propertyValues
                .map { value -> SelectableShutterSpeedPropertyValue.values().first { it.value == value.toInt() } }
                .map { SelectableShutterSpeedCaptureParameter(it) }
            CaptureSettingType.EXPOSURE_PROGRAM_MODE -> propertyValues
                .map { value -> SelectableExposureProgramModePropertyValue.values().first { it.code == value.toShort() } }
                .map { SelectableExposureProgramModeParameter(it) }
            CaptureSettingType.EXPOSURE_BIAS_COMPENSATION -> propertyValues
                .map { value -> ExposureBiasCompensationPropertyValue.values().first { it.code == value.toShort() } }
                .map { ExposureBiasCompensationParameter(it) }
            // Narrowed to a byte, so file values above 127 wrap negative, e.g. 200 becomes -56.
            CaptureSettingType.WB_AUTO_TYPE -> propertyValues
                .map { value -> WbAutoTypePropertyValue.values().first { it.code == value.toByte() } }
                .map { WbAutoTypeCaptureParameterData(it) }
            CaptureSettingType.WB_COLOR_TEMP -> propertyValues
                .map { value -> SelectableWbColorTempPropertyValue.values().first { it.value == value.toShort() } }
                .map { SelectableWbColorTempCaptureParameter(it) }
            CaptureSettingType.WHITE_BALANCE -> propertyValues
                .map { value -> WhiteBalancePropertyValue.values().first { it.code == value.toShort() } }
                .map { WhiteBalanceParameter(it) }
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> propertyValues
                .map { value -> SelectableActivePicCtrlItemPropertyValue.values().first { it.code == value.toShort() } }
                .map { SelectableActivePicCtrlItemCaptureParameter(it) }
            else -> throw IllegalArgumentException(captureSettingType.toString())
        }
    )

}
