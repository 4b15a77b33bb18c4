package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.DefaultFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import java.io.IOException

/**
 * Construction can throw IOException. The device is selected once here and reused by every later
 * call.
 */
internal class CameraDeviceController @Throws(IOException::class) constructor(
    context: Context,
    private val connectionSettingData: ConnectionSettingData
) {
    /**
     * Every get and set below delegates to this one device, chosen from the connection settings.
     */
    val cameraDevice: CameraSettingApplier = CameraDeviceSelector.selectDevice(context, connectionSettingData)
    /**
     * The sensor type is read once at construction, so getSensorType never queries the device
     * again.
     */
    private val sensorType: SensorType = cameraDevice.sensorType

    companion object {
        /**
         * Logger.
         */
        private val logger: BackendLogger = BackendLogger(
            CameraDeviceController::class.java
        )
    }

    /**
     * Set device setting parameter.
     *
     * @param parameter parameter to set.
     * @return Failure if the parameter is read-only or the update failed, otherwise the device's result
     */
    fun setDeviceSetting(parameter: CameraParameterKey): CameraResult {
        // ReadOnlyParameter parameters are read-only. They are rejected before reaching the device, and
        // this failure is not logged.
        val result: CameraResult = if (parameter is ReadOnlyParameter) {
            Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
        } else {
            val r = cameraDevice.setDeviceSetting(parameter)
            if (r is Failure) {
                // Only failures are logged, by error name. Successful results pass through
                // unchanged.
                logger.d("d5", r.error.name)
            }
            r
        }
        return result
    }

    /**
     * Get the supported values of a device setting.
     *
     * @param type Type to get
     * @return Success with the data, or Failure with the error type
     */
    fun getSupportedDeviceSetting(type: DeviceSettingType): CameraResult {
        // Read-only delegation. A Failure is logged and then returned as it is, not converted or
        // retried.
        val result = cameraDevice.getSupportedDeviceSetting(type)
        if (result is Failure) {
            logger.d("d5", result.error.name)
        }
        return result
    }

    /**
     * Get the supported values of a capture setting.
     *
     * @param type Type to get
     * @return Success with the data, or Failure with the error type
     */
    fun getSupportedCaptureSetting(type: CaptureSettingType): CameraResult {
        val result = cameraDevice.getSupportedCaptureSetting(type)
        if (result is Failure) {
            logger.d("d5", result.error.name)
        }
        return result
    }

    /**
     * Get device setting.
     *
     * @param type Type to get
     * @return Success with the data, or Failure with the error type
     */
    fun getDeviceSetting(type: DeviceSettingType): CameraResult {
        val result = cameraDevice.getDeviceSetting(type)
        if (result is Failure) {
            logger.d("d5", result.error.name)
        }
        return result
    }

    /**
     * Get the camera's sensor type.
     *
     * @return SensorType
     */
    fun getSensorType(): SensorType {
        return sensorType
    }

    /**
     * Set capture setting parameter.
     *
     * @param parameter parameter to set.
     * @return Failure if the parameter is read-only or the update failed, otherwise the device's result
     */
    fun setCaptureSetting(parameter: BarringSafetySetting): CameraResult {

        // ReadOnlyParameter capture parameters get the same DEVICE_SETTING_NOT_SUPPORTED
        // failure as device settings, without a device call.
        val result: CameraResult = if (parameter is ReadOnlyParameter) {
            Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
        } else {
            val r = cameraDevice.setCaptureSetting(parameter)
            if (r is Failure) {
                logger.d("d5", r.error.name)
            }
            r
        }
        return result
    }

    /**
     * Get capture setting.
     *
     * @param type Type to get
     * @return Success with the data, or Failure with the error type
     */
    fun getCaptureSetting(type: CaptureSettingType): CameraResult {
        val result = cameraDevice.getCaptureSetting(type)
        if (result is Failure) {
            logger.d("d5", result.error.name)
        }
        return result
    }

    /**
     * Set picture control for the given item.
     *
     * @param propertyValue PicCtrlItem to set.
     * @param parameter Picture control parameter to set.
     */
    fun setPictureControl(
        propertyValue: SelectableActivePicCtrlItemPropertyValue,
        parameter: PictureControlCaptureParameter
    ): CameraResult {
        // The item and parameter are passed through together. Any Failure from the device is
        // logged and returned.
        val result = cameraDevice.setPictureControl(propertyValue, parameter)
        if (result is Failure) {
            logger.d("d5", result.error.name)
        }
        return result
    }

    /**
     * Get picture control for the given item.
     *
     * @param propertyValue PicCtrlItem to get.
     * @param defaultFlag Default flag.
     */
    fun getPictureControl(propertyValue: SelectableActivePicCtrlItemPropertyValue, defaultFlag: DefaultFlag): CameraResult {
        val result = cameraDevice.getPictureControl(propertyValue, defaultFlag)
        if (result is Failure) {
            logger.d("d5", result.error.name)
        }
        return result
    }

    /**
     * Get AttachedLensInfo.
     *
     * @return Success with the data／Failure and ErrorType.
     */
    fun getAttachedLensInfo(): CameraResult {
        val result = cameraDevice.getAttachedLensInfo()
        if (result is Failure) {
            logger.d("d5", result.error.name)
        }
        return result
    }

    /**
     * Equality depends on connectionSettingData only, not on the selected device. Two controllers
     * built from equal settings count as the same key in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is CameraDeviceController && connectionSettingData == other.connectionSettingData
    }

    /**
     * This hashes the same single field that equals compares, which keeps hashing consistent with
     * equality.
     */
    override fun hashCode(): Int {
        return connectionSettingData.hashCode()
    }
}
