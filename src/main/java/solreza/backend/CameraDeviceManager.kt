/*
 * Reads and writes settings on the connected camera, and records what it touched into a
 * RestoreCameraParameterSet. getCameraDevice resolves the controller from the connection
 * repository and caches it. setSettings and getSettings walk a possibly nested
 * CameraDeviceSettingValueSet, send each value to the matching single-setting method and apply the
 * set's evaluation rule. Each single-setting method calls getCameraDevice again before each device
 * call and turns a null or Failure result into a CameraException through checkResult. Writes first
 * ask the camera for its supported or current values, build the parameter to send, send it, and
 * only then record it.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.DefaultFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.LensInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SensorInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.toLensInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet.EvaluationRule
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.PictureControlSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

/**
 * The repository passed in must be a CameraConnector, because getCameraDevice casts it and would
 * throw ClassCastException otherwise.
 */
class CameraDeviceManager(val context: Context, val cameraControllerRepository: CameraConnectionRepository) {

    /**
     * Cached controller shared by every method here; getCameraDevice replaces it or sets it to
     * null, so it reflects the last lookup.
     */
    var cameraDevice: CameraDeviceController? = null

    /**
     * Returns null when no controller is connected or the controller reports no deviceInfo;
     * callers' checkResult turns that null into a not-connected CameraException.
     */
    fun getCameraDevice(): CameraDeviceController? {
        // Read on every call, so a reconnect or disconnect is seen the next time any operation
        // runs.
        val cameraInfo = (cameraControllerRepository as CameraConnector).cameraController

        cameraDevice = when {
            cameraInfo == null -> null
            // Rebuild only when nothing is cached or the cached wrapper belongs to a different
            // controller; otherwise the same instance is reused across calls.
            cameraDevice == null || cameraDevice?.connectionSettingData?.cameraController != cameraInfo -> try {
                // A null deviceInfo makes the whole chain null, so the cache is cleared rather
                // than left pointing at the old controller.
                cameraInfo.deviceInfo?.let {
                    ConnectionSettingData(it.manufacturer,
                            it.model,
                            it.deviceVersion,
                            it.serialNumber,
                            cameraInfo)
                }?.let { CameraDeviceController(context, it) }
            } catch (e: Exception) {
                // The original exception is only logged; the thrown CameraException carries a null
                // error and does not wrap it.
                logger.e(e, "Can't get CameraDevice")
                throw CameraException("Can't get CameraDevice", null)
            }
            else -> cameraDevice
        }
        return cameraDevice
    }

    /**
     * Rule handling, traced: with AnyOneIsSuccess and values [A fails, B succeeds, C], A's
     * exception is stored, B succeeds, the loop breaks and C is never tried, and nothing is
     * thrown. With AllIsSuccess the first failure propagates at once, and values before it stay
     * applied on the camera and recorded in the restore set.
     */
    fun setSettings(settingValueSet: CameraDeviceSettingValueSet, restoreCameraParameterSet: RestoreCameraParameterSet?) {
        var isSuccessWithOnlyOneRule = false
        val exceptions = ArrayList<Throwable>()
        // Nested sets recurse with their own evaluation rule, so an inner AnyOneIsSuccess group
        // can sit inside an outer AllIsSuccess group.
        for (settingValue in settingValueSet.settingValues) {
            try {
                when (settingValue) {
                    is CaptureSettingValue -> setCaptureSetting(settingValue, restoreCameraParameterSet)
                    is DeviceSettingValue -> setDeviceSetting(settingValue, restoreCameraParameterSet)
                    is PictureControlSettingValue -> setPictureControl(settingValue, restoreCameraParameterSet)
                    is CameraDeviceSettingValueSet -> setSettings(settingValue, restoreCameraParameterSet)
                    else -> throw IllegalArgumentException("Unknown type of SettingValue ($settingValue)")
                }
                // Set only after the dispatch returns without throwing.
                isSuccessWithOnlyOneRule = true
                // One success is enough for this rule, so the remaining values are skipped
                if (settingValueSet.evaluationRule == EvaluationRule.AnyOneIsSuccess) {
                    break
                }
            } catch (cameraException: CameraException) {
                if (settingValueSet.evaluationRule == EvaluationRule.AllIsSuccess) {
                    throw cameraException
                } else {
                    // For rules other than AllIsSuccess, failures are kept in order so the first
                    // one can be rethrown below.
                    exceptions.add(cameraException)
                    logger.v(cameraException, "Setting failed ()")
                }
            }
        }
        // Under AnyOneIsSuccess an empty settingValues list also lands here, and an InternalError
        // is thrown because no exception was collected.
        if (settingValueSet.evaluationRule == EvaluationRule.AnyOneIsSuccess && !isSuccessWithOnlyOneRule) {
            throw (exceptions.firstOrNull() ?: InternalError("firstException is null"))
        }
    }

    /**
     * Throws not-connected both when no controller is available and when the controller reports a
     * null sensorType.
     */
    @Throws(CameraException::class)
    fun getSensorSize(): SensorInfo {
        logger.v("CameraDevice.sensorSize >>> [${Thread.currentThread().name}]")
        val sensorType = getCameraDevice()?.sensorType
        logger.v("CameraDevice.sensorSize <<< [${Thread.currentThread().name}]")
        if (sensorType == null) {
            throw CameraException("Camera is not connected", CameraException.CameraError.notConnectedError())
        }
        return SensorInfo(sensorType)
    }

    /**
     * Two round trips: query which values the camera supports for this type, then send the chosen
     * parameter.
     */
    fun setCaptureSetting(captureSettingValue: CaptureSettingValue, restoreCameraParameterSet: RestoreCameraParameterSet?) {
        logger.d("Send: $captureSettingValue")

        logger.v("CameraDevice.getSupportedCaptureSetting >>> [${Thread.currentThread().name}]")
        // Null here means not connected and becomes a CameraException in checkResult.
        val captureParameterResult = getCameraDevice()?.getSupportedCaptureSetting(captureSettingValue.captureSettingType)
        logger.v("CameraDevice.getSupportedCaptureSetting <<< [${Thread.currentThread().name}]")
        captureParameterResult.checkResult("getSupportedCaptureSetting")?.let {
            logger.d("getSupportedCaptureSetting failed: $captureParameterResult")
            throw it
        }

        // The cast holds because checkResult returns null only for SuccessResult; the request
        // function picks the parameter for the wanted value, and null from getOrNull means the
        // camera does not offer that value.
        val captureParameter = (captureParameterResult as SuccessResult)
                .map(CaptureValueRequestFunction(captureSettingValue))
                .getOrNull()
                ?: throw CameraException("$captureSettingValue is not supported", null)

        logger.v("CameraDevice.setCaptureSetting >>> [${Thread.currentThread().name}]")
        // getCameraDevice is called again, so the write goes to a newly built wrapper if the
        // controller changed since the query.
        val result = getCameraDevice()?.setCaptureSetting(captureParameter)
        logger.v("CameraDevice.setCaptureSetting <<< [${Thread.currentThread().name}]")
        result.checkResult("setCaptureSetting")?.let {
            logger.d("setCaptureSetting failed: $result")
            throw it
        }
        // Recorded only after a successful send, so the restore set lists just the parameters
        // actually applied; a null restore set skips recording.
        restoreCameraParameterSet?.let { it.captureParameters?.add(captureParameter) }
    }

    /**
     * Mirrors setSettings in rules and recursion, but reads current values into a restore set that
     * must not be null.
     */
    fun getSettings(settingValueSet: CameraDeviceSettingValueSet, restoreCameraParameterSet: RestoreCameraParameterSet) {
        var isSuccessWithOnlyOneRule = false
        val exceptions = ArrayList<Throwable>()
        // Values are appended in traversal order, so the restore set's lists follow the order of
        // the value set.
        for (settingValue in settingValueSet.settingValues) {
            try {
                when (settingValue) {
                    is CaptureSettingValue -> getCaptureSetting(settingValue, restoreCameraParameterSet)
                    is DeviceSettingValue -> getDeviceSetting(settingValue, restoreCameraParameterSet)
                    is PictureControlSettingValue -> getPictureControl(settingValue, restoreCameraParameterSet)
                    is CameraDeviceSettingValueSet -> getSettings(settingValue, restoreCameraParameterSet)
                    else -> throw IllegalArgumentException("Unknown type of SettingValue ($settingValue)")
                }
                isSuccessWithOnlyOneRule = true
                // One success is enough for this rule, so the remaining values are skipped
                if (settingValueSet.evaluationRule == EvaluationRule.AnyOneIsSuccess) {
                    break
                }
            } catch (cameraException: CameraException) {
                if (settingValueSet.evaluationRule == EvaluationRule.AllIsSuccess) {
                    throw cameraException
                } else {
                    exceptions.add(cameraException)
                    logger.v(cameraException, "Setting failed")
                }
            }
        }
        if (settingValueSet.evaluationRule == EvaluationRule.AnyOneIsSuccess && !isSuccessWithOnlyOneRule) {
            throw (exceptions.firstOrNull() ?: InternalError("firstException is null"))
        }
    }

    /**
     * Stores the camera's current parameter for the requested type; the value held in
     * captureSettingValue is not used, only its type.
     */
    fun getCaptureSetting(captureSettingValue: CaptureSettingValue, restoreCameraParameterSet: RestoreCameraParameterSet) {
        logger.d("Get: ${captureSettingValue.captureSettingType}")

        logger.v("CameraDevice.getCaptureSetting >>> [${Thread.currentThread().name}]")
        val captureParamResult = getCameraDevice()?.getCaptureSetting(captureSettingValue.captureSettingType)
        logger.v("CameraDevice.getCaptureSetting <<< [${Thread.currentThread().name}]")
        captureParamResult.checkResult("getCaptureSetting")?.let {
            logger.d("getCaptureSetting failed: $captureParamResult")
            throw it
        }

        val captureParam = (captureParamResult as SuccessResult).data
        // Appends, so reading the same type twice adds two entries.
        restoreCameraParameterSet.captureParameters.add(captureParam)
    }

    /**
     * Same flow as getCaptureSetting but for device settings, appending to deviceParameters.
     */
    fun getDeviceSetting(deviceSettingValue: DeviceSettingValue, restoreCameraParameterSet: RestoreCameraParameterSet) {
        logger.d("Get: ${deviceSettingValue.deviceSettingType}")

        logger.v("CameraDevice.getDeviceSetting >>> [${Thread.currentThread().name}]")
        val deviceParamResult = getCameraDevice()?.getDeviceSetting(deviceSettingValue.deviceSettingType)
        logger.v("CameraDevice.getDeviceSetting <<< [${Thread.currentThread().name}]")
        deviceParamResult.checkResult("getDeviceSetting")?.let {
            logger.d("getDeviceSetting failed: $deviceParamResult")
            throw it
        }

        val deviceParam = (deviceParamResult as SuccessResult).data
        restoreCameraParameterSet.deviceParameters.add(deviceParam)
    }

    /**
     * Same query-map-send-record flow as setCaptureSetting, for device settings.
     */
    fun setDeviceSetting(deviceSettingValue: DeviceSettingValue, restoreCameraParameterSet: RestoreCameraParameterSet?) {
        logger.d("Send: $deviceSettingValue")

        logger.v("CameraDevice.getSupportedDeviceSetting >>> [${Thread.currentThread().name}]")
        val deviceSettingResult = getCameraDevice()?.getSupportedDeviceSetting(deviceSettingValue.deviceSettingType)
        logger.v("CameraDevice.getSupportedDeviceSetting <<< [${Thread.currentThread().name}]")
        deviceSettingResult.checkResult("getSupportedDeviceSetting")?.let {
            logger.d("getSupportedDeviceSetting failed: $deviceSettingResult")
            throw it
        }

        // A null mapping means the requested value is not in the camera's supported list, reported
        // as not supported.
        val deviceParameter = (deviceSettingResult as SuccessResult)
                .map(DeviceValueRequestFunction(deviceSettingValue))
                .getOrNull()
                ?: throw CameraException("$deviceSettingValue is not supported", null)

        logger.v("CameraDevice.setDeviceSetting >>> [${Thread.currentThread().name}]")
        val result = getCameraDevice()?.setDeviceSetting(deviceParameter)
        logger.v("CameraDevice.setDeviceSetting <<< [${Thread.currentThread().name}]")
        result.checkResult("setDeviceSetting")?.let {
            logger.d("setDeviceSetting failed: $result")
            throw it
        }

        // Reached only when setDeviceSetting succeeded.
        restoreCameraParameterSet?.let { it.deviceParameters?.add(deviceParameter) }
    }

    /**
     * Reads the current picture control for the target item with DefaultFlag.CURRENT.
     */
    fun getPictureControl(settingValue: PictureControlSettingValue, restoreCameraParameterSet: RestoreCameraParameterSet) {
        logger.d("Get: $settingValue")

        logger.v("CameraDevice.getPictureControl >>> [${Thread.currentThread().name}]")
        val aPicCtrlResult = getCameraDevice()?.getPictureControl(settingValue.targetPicCtrlItem, DefaultFlag.CURRENT)
        logger.v("CameraDevice.getPictureControl <<< [${Thread.currentThread().name}]")
        aPicCtrlResult.checkResult("getPictureControl")?.let {
            logger.d("getPictureControl failed: $aPicCtrlResult")
            throw it
        }

        val pictureControl = (aPicCtrlResult as SuccessResult).data
        // picCtrlItem is overwritten on each call, so with several picture-control values in one
        // set only the last item is kept while parameters from all of them accumulate.
        with(restoreCameraParameterSet) {
            picCtrlItem = settingValue.targetPicCtrlItem
            // Each non-null field in settingValue only selects which field to save; the saved
            // value is the camera's current one, not the requested one.
            settingValue.quickSharp?.also { pictureControlParameters.add(pictureControl.quickSharp) }
            settingValue.quickSharpFlag?.also { pictureControlParameters.add(pictureControl.quickSharpFlag) }
            settingValue.brightness?.also { pictureControlParameters.add(pictureControl.brightness) }
            settingValue.saturation?.also { pictureControlParameters.add(pictureControl.saturation) }
            settingValue.contrast?.also { pictureControlParameters.add(pictureControl.contrast) }
        }
    }

    /**
     * Read-modify-write: fetches the current picture control so fields left null in settingValue
     * keep the camera's values when the whole parameter is sent back.
     */
    fun setPictureControl(settingValue: PictureControlSettingValue, restoreCameraParameterSet: RestoreCameraParameterSet?) {
        logger.d("Send: $settingValue")

        logger.v("CameraDevice.getPictureControl >>> [${Thread.currentThread().name}]")
        val aPicCtrlResult = getCameraDevice()?.getPictureControl(settingValue.targetPicCtrlItem, DefaultFlag.CURRENT)
        logger.v("CameraDevice.getPictureControl <<< [${Thread.currentThread().name}]")
        aPicCtrlResult.checkResult("getPictureControl")?.let {
            logger.d("getPictureControl failed: $aPicCtrlResult")
            throw it
        }

        // The data is cast to PictureControlCaptureParameter to get a builder; a success result of
        // another type would throw ClassCastException here.
        val pictureControl = ((aPicCtrlResult as SuccessResult).data as PictureControlCaptureParameter).toBuilder().apply {
            // Only non-null requested fields override the fetched values; for example, with just
            // brightness set, the sent parameter differs from the current one only in brightness.
            settingValue.quickSharp?.also { setQuickSharp(it) }
            settingValue.quickSharpFlag?.also { setQuickSharpFlag(it) }
            settingValue.brightness?.also { setBrightness(it) }
            settingValue.saturation?.also { setSaturation(it) }
            settingValue.contrast?.also { setContrast(it) }
        }.build()

        logger.v("CameraDevice.setPictureControl >>> [${Thread.currentThread().name}]")
        // Sent for the same targetPicCtrlItem that was read, so the overlay applies to the item it
        // came from.
        val result = getCameraDevice()?.setPictureControl(settingValue.targetPicCtrlItem, pictureControl)
        logger.v("CameraDevice.setPictureControl <<< [${Thread.currentThread().name}]")
        result.checkResult("setPictureControl")?.let {
            logger.d("setPictureControl failed: $result")
            throw it
        }

        // Unlike getPictureControl, this records the requested values that were just written, not
        // the previous ones, and only after the write succeeded.
        restoreCameraParameterSet?.also {
            it.picCtrlItem = settingValue.targetPicCtrlItem
            settingValue.quickSharp?.also { quickSharp -> it.pictureControlParameters.add(quickSharp) }
            settingValue.quickSharpFlag?.also { quickSharpFlag -> it.pictureControlParameters.add(quickSharpFlag) }
            settingValue.brightness?.also { brightness -> it.pictureControlParameters.add(brightness) }
            settingValue.saturation?.also { saturation -> it.pictureControlParameters.add(saturation) }
            settingValue.contrast?.also { contrast -> it.pictureControlParameters.add(contrast) }
        }
    }

    /**
     * Throws the checkResult exception when not connected or when the camera reports a failure,
     * and otherwise converts the result data with toLensInfo.
     */
    fun getAttachedLensInfo(): LensInfo {
        logger.v("CameraDevice.getAttachedLensInfo >>> [${Thread.currentThread().name}]")
        val lensInfoResult = getCameraDevice()?.getAttachedLensInfo()
        logger.v("CameraDevice.getAttachedLensInfo <<< [${Thread.currentThread().name}]")
        lensInfoResult.checkResult("getAttachedLensInfo")?.let {
            logger.d("getAttachedLensInfo failed: $lensInfoResult")
            throw it
        }
        return (lensInfoResult as SuccessResult).data.toLensInfo()
    }

    companion object {
        val logger = BackendLogger(CameraDeviceDataSource::class.java)
        /**
         * Converts any camera call result into an optional exception: null for SuccessResult, a
         * CameraException built from the error type for Failure, and not-connected for a null
         * result from a missing controller. Callers throw the non-null value and may then cast the
         * result to SuccessResult.
         */
        fun CameraResult<*, CameraErrorType>?.checkResult(command: String): CameraException? {
            return when (this) {
                is SuccessResult -> null
                is Failure -> CameraException("$command failed", CameraException.CameraError.fromCameraErrorType(error))
                null -> CameraException("Camera is not connected", CameraException.CameraError.notConnectedError())
            }
        }
    }
}
