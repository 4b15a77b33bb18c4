/*
 * Reads which values a connected camera currently allows for one device or capture setting, and
 * turns them into a set of parameter objects. Each branch of toDeviceSetting or toCaptureSetting
 * follows the same steps. It gets one action from the shared cameraController, casts it to its
 * concrete type and calls updateLatestState. On success it converts every raw configurable value
 * and collects the results with toSet. On failure createCameraError turns the action's result into
 * an error type. Setting types without a branch give a not-supported Failure, while some unmatched
 * raw values throw instead of failing.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraResponseErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureBiasCompensationCaptureParameter.ExposureBiasCompensationPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.FNumberCaptureParameter.SelectableFNumberPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ExposureIndexExDeviceParameter.ExposureIndexExPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FocusMeteringModeDeviceParameter.FocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.VibrationReductionDeviceParameter.VibrationReductionPropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetActivePicCtrlItemAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetExposureCompensationAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFnumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetShutterSpeedAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetVibrationReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.VibrationReduction
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

/**
 * Both fields are public and fixed at construction, so every lookup in this class goes to the
 * controller that the connection settings held when the mapper was built.
 */
class CameraParameterMapper(connectionSettingData: ConnectionSettingData) {
    val connectionSettings = connectionSettingData
    val cameraController: CameraController = connectionSettingData.cameraController

    /**
     * Returns Success with the set of values the camera allows for the given device setting, or
     * Failure with an error type. If the controller hands back a different action class for an
     * Actions key, the cast in that branch throws ClassCastException rather than producing a
     * Failure.
     */
    fun toDeviceSetting(type: DeviceSettingType): CameraResult {
        val cameraResult = when (type) {
            DeviceSettingType.FOCUS_METERING_MODE -> {
                cameraController
                        .getAction(Actions.SET_AF_AREA_MODE)
                        .let { act -> act as SetAFAreaModeAction }
                        .run {
                            // configurableValues and result are read only after this refresh call,
                            // and only a true answer leads to Success; any other answer sends the
                            // action's result to createCameraError.
                            when (updateLatestState()) {
                                true -> {
                                    // toSet drops entries whose parameter objects compare equal,
                                    // so the size of the result depends on how those parameter
                                    // classes define equality.
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map {
                                                        // Any AF area mode other than these six throws
                                                        // IllegalArgumentException, so a single mode the app
                                                        // does not support aborts the whole call instead of
                                                        // being left out of the set.
                                                        FocusMeteringModeParameter(
                                                                when (it) {
                                                                    AFAreaMode.DYNAMIC_AF -> { FocusMeteringModePropertyValue.DYNAMIC_AF }
                                                                    AFAreaMode.SINGLE_POINT_AF -> { FocusMeteringModePropertyValue.SINGLE_POINT_AF }
                                                                    AFAreaMode.AUTO_AREA_AF -> { FocusMeteringModePropertyValue.AUTO_AREA_AF }
                                                                    AFAreaMode.PIN_POINT_AF -> { FocusMeteringModePropertyValue.PIN_POINT_AF }
                                                                    AFAreaMode.WIDE_AREA_AF_S -> { FocusMeteringModePropertyValue.WIDE_AREA_AF_S }
                                                                    AFAreaMode.WIDE_AREA_AF_L -> { FocusMeteringModePropertyValue.WIDE_AREA_AF_L }
                                                                    else -> { throw IllegalArgumentException() }
                                                                }) }.toSet())
                                }
                                else -> {
                                    // Every branch in both methods builds its failure the same
                                    // way, so each error type comes from createCameraError.
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            DeviceSettingType.STILL_FOCUS_METERING_MODE -> {
                cameraController
                        .getAction(Actions.SET_NEW_AF_AREA_MODE)
                        .let { act -> act as SetNewAFAreaModeAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map {
                                                        // StillFocusMeteringModeConverter does the whole
                                                        // conversion here, so how it treats modes it does
                                                        // not know decides whether this branch can throw.
                                                        StillFocusMeteringModeParameter(
                                                            StillFocusMeteringModeConverter.toStillFocusMeteringMode(it)) }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            DeviceSettingType.EXPOSURE_INDEX -> {
                cameraController
                        .getAction(Actions.SET_ISO)
                        .let { act -> act as SetIsoAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map { val rawValue = it
                                                        // Each raw ISO value is compared for equality with
                                                        // the value of every ExposureIndexExPropertyValue
                                                        // constant, and the first match is used. A raw value
                                                        // with no match throws IllegalArgumentException.
                                                        ExposureIndexParameter(
                                                                ExposureIndexExPropertyValue
                                                                        .values()
                                                                        .find { it.value == rawValue } ?: throw IllegalArgumentException()) }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            DeviceSettingType.VIBRATION_REDUCTION -> {
                cameraController
                        .getAction(Actions.SET_VIBRATION_REDUCTION)
                        .let { act -> act as SetVibrationReductionAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map {
                                                        VibrationReductionParameter(
                                                                when (it) {
                                                                    // This when has no else branch, so as an expression
                                                                    // it must cover every VibrationReduction value, and
                                                                    // a new value would need a branch here. UNKNOWN is
                                                                    // rejected by throwing.
                                                                    VibrationReduction.UNKNOWN -> { throw IllegalArgumentException() }
                                                                    // The constant names differ between the two types
                                                                    // (OFF becomes DISABLED, SPORTS becomes SPORT), so
                                                                    // this mapping cannot be replaced by a lookup by
                                                                    // name.
                                                                    VibrationReduction.OFF -> { VibrationReductionPropertyValue.DISABLED }
                                                                    VibrationReduction.NORMAL -> { VibrationReductionPropertyValue.NORMAL }
                                                                    VibrationReduction.SPORTS -> { VibrationReductionPropertyValue.SPORT } }) }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> {
                cameraController
                        .getAction(Actions.SET_ISO_AUTO_HIGH_LIMIT)
                        .let { act -> act as SetIsoAutoHighLimitAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map { val rawValue = it
                                                        // Unlike the other lookups this uses first, so an
                                                        // unmatched raw value throws NoSuchElementException,
                                                        // not IllegalArgumentException. Each constant's
                                                        // value is narrowed with toByte before the
                                                        // comparison, and toByte keeps only the low 8 bits.
                                                        // For example, a constant value of 300 compares as
                                                        // 44 and 256 compares as 0, so two constants can
                                                        // match the same raw byte, and then the earlier one
                                                        // in values() wins.
                                                        ISOAutoHighLimitValue8(ISOAutoHighLimitPropertyValue8
                                                                .values()
                                                                .first { it.value.toByte() == rawValue }) }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            else -> { CameraResult.Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED) } }
        // Every when branch evaluates to a CameraResult, so the method has a single return.
        return cameraResult
    }

    /** Maps a failed action result to the matching camera error type. */
    fun createCameraError(result: ActionResult): CameraErrorType {
        // The is-checks are tested in order, so a result that matches several types gets the first
        // one's error. An error response is matched by its responseCode against each
        // CameraResponseErrorType's returnCode, and an unmatched code becomes UNKNOWN. A
        // ParamErrorActionResult is always reported as CAPTURE_SETTING_PARAMETER_NOT_SUPPORTED,
        // even when it comes from toDeviceSetting.
        return when (result) {
            is ErrorResponseActionResult -> {
                CameraResponseErrorType
                        .values()
                        .find { errorType -> errorType.returnCode() == result.responseCode } ?: CameraGeneralErrorType.UNKNOWN }
            is DisconnectedActionResult -> {
                CameraGeneralErrorType.NOT_CONNECTED }
            is ParamErrorActionResult -> {
                CameraGeneralErrorType.CAPTURE_SETTING_PARAMETER_NOT_SUPPORTED }
            else -> {
                CameraGeneralErrorType.UNKNOWN } } }

    /**
     * Works like toDeviceSetting, but for capture settings. A type without a branch here gives
     * CAPTURE_SETTING_NOT_SUPPORTED instead of the device-setting error.
     */
    fun toCaptureSetting(type: CaptureSettingType): CameraResult {
        val cameraResult = when (type) {
            CaptureSettingType.F_NUMBER -> {
                cameraController
                        .getAction(Actions.SET_FNUMBER)
                        .let { act -> act as SetFnumberAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map { val rawValue = it
                                                        // Unlike the exposure bias branch, this branch never
                                                        // throws on an unmatched raw value. The returned set
                                                        // can therefore mix
                                                        // SelectableFNumberCaptureParameter and
                                                        // ReadOnlyFNumberCaptureParameter entries, and
                                                        // callers must handle both.
                                                        SelectableFNumberPropertyValue
                                                                .values()
                                                                .find { it.value == rawValue }
                                                                ?.let { propertyValue ->
                                                                    SelectableFNumberCaptureParameter(propertyValue) }
                                                                // values without a selectable counterpart are kept as read-only
                                                                ?: run {
                                                                    ReadOnlyFNumberPropertyValue(rawValue)
                                                                            .let { ReadOnlyFNumberCaptureParameter(it) } } }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            CaptureSettingType.EXPOSURE_BIAS_COMPENSATION -> {
                cameraController
                        .getAction(Actions.SET_EXPOSURE_COMPENSATION)
                        .let { act -> act as SetExposureCompensationAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map { val rawValue = it
                                                        // Matches the raw value against each constant's
                                                        // value with find, so the first match is used. A raw
                                                        // value with no match throws
                                                        // IllegalArgumentException and aborts the call.
                                                        ExposureBiasCompensationParameter(
                                                                ExposureBiasCompensationPropertyValue
                                                                        .values()
                                                                        .find { it.value == rawValue } ?: throw IllegalArgumentException()) }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            CaptureSettingType.SHUTTER_SPEED -> {
                cameraController
                        .getAction(Actions.SET_SHUTTER_SPEED)
                        .let { act -> act as SetShutterSpeedAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map {
                                                        // Each configurable shutter speed is read as a
                                                        // numerator and denominator pair, and
                                                        // ShutterSpeedFactory alone decides which parameter
                                                        // object that pair becomes.
                                                        ShutterSpeedFactory.fromRawValue(it.numerator, it.denominator) }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            CaptureSettingType.ACTIVE_PIC_CTRL_ITEM -> {
                cameraController
                        .getAction(Actions.SET_ACTIVE_PIC_CTRL_ITEM)
                        .let { act -> act as SetActivePicCtrlItemAction }
                        .run {
                            when (updateLatestState()) {
                                true -> {
                                    CameraResult.Success(
                                            this.configurableValues
                                                    .map {
                                                        // ActivePicCtrlItemMapper converts each item, so how
                                                        // it handles values it does not recognise decides
                                                        // whether this branch can throw.
                                                        ActivePicCtrlItemMapper.toSelectableValue(it) }
                                                    .toSet())
                                }
                                else -> {
                                    CameraResult.Failure(createCameraError(this.result)) } } } }
            else -> { CameraResult.Failure(CameraGeneralErrorType.CAPTURE_SETTING_NOT_SUPPORTED) } }
        // Returned as is, so callers receive either the mapped set or the Failure built inside the
        // branch.
        return cameraResult
    }

}
