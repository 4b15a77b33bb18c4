package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.AfModeAtLiveViewDeviceParameter.AfModeAtLiveViewPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.BurstNumberDeviceParameter.SelectableBurstNumberPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ExposureIndexExDeviceParameter.ExposureIndexExPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FaceDetectionDeviceParameter.FaceDetectionPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FlickerReductionSettingDeviceParameter.FlickerReductionSettingPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoControlDeviceParameter.ISOAutoControlPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue32
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoHighLimitDeviceParameter.ISOAutoHighLimitPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue32
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.LowLightAfDeviceParameter.LowLightAfPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionDeviceParameter.NoiseReductionPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue16
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillCaptureModeDeviceParameter.StillCaptureModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusModeDeviceParameter.StillFocusModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ToneModeDeviceParameter.ToneModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.VibrationReductionDeviceParameter.VibrationReductionPropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetAfModeAtLiveViewAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetBurstNumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFaceDetectionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFlickerReductionSettingAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoControlAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLowLightAFAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewFocusModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNoiseReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetStillCaptureModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetVibrationReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AfModeAtLiveView
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FaceDetection
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FlickerReductionSetting
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FocusMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.IsoAutoControl
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LowLightAF
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NewNoiseReductionHiIso
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReduction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReductionHiIso
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.StillCaptureMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ToneMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.VibrationReduction

/**
 * Base for reading camera settings over the PTP action layer; each read result is wrapped as a
 * CameraSuccess holding the mapped parameter, or a CameraFailure holding a mapped error type.
 * Subclasses supply nothing to getDeviceSetting, so every supported setting is handled in this one
 * method.
 */
abstract class CameraSettingApplier(
    val connectionSettingData: ConnectionSettingData,
    val connectionLibrary: CameraParameterMapper,
) {
    // Reads a device setting from the connected camera and turns the outcome into a success or failure result.
    fun getDeviceSetting(type: DeviceSettingType): CameraResult<*, *> {
        // Each branch follows the same pattern: look up the action, run call(), map the raw camera
        // value to a property value on success, or pass the action's result to an error mapper on
        // failure. Types with no branch fall to the last else and return UNKNOWN instead of
        // throwing.
        return when (type) {
            // The action is fetched and cast with no hasAction check, so this branch assumes every
            // connected camera exposes GET_STILL_CAPTURE_MODE; a camera without it fails at the
            // cast or lookup rather than returning a CameraFailure.
            DeviceSettingType.STILL_CAPTURE_MODE -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_STILL_CAPTURE_MODE) as GetStillCaptureModeAction).run {
                            // call() does the round trip to the camera; the mapped fields on the
                            // action are read only after it returns true.
                            if (call()) {
                                CameraSuccess(
                                    when (stillCaptureMode) {
                                        // The labels do not match one to one: low-speed continuous
                                        // maps to TIMELAPSE and the silent extended mode maps to
                                        // BURST_EX. Changing either side of this table changes
                                        // what callers see for those camera modes.
                                        StillCaptureMode.SINGLE_FRAME_SHOOTING -> StillCaptureModePropertyValue.NORMAL
                                        StillCaptureMode.HIGH_SPEED_CONTINUOUS_SHOOTING -> StillCaptureModePropertyValue.BURST
                                        StillCaptureMode.LOW_SPEED_CONTINUOUS_SHOOTING -> StillCaptureModePropertyValue.TIMELAPSE
                                        StillCaptureMode.SELF_TIMER_SHOOTING -> StillCaptureModePropertyValue.SELF_TIMER
                                        StillCaptureMode.SILENT_CONTINUOUS_SHOOTING_EX -> StillCaptureModePropertyValue.BURST_EX
                                        StillCaptureMode.HIGH_SPEED_FRAME_CAPTURE -> StillCaptureModePropertyValue.HIGH_SPEED_FRAME_CAPTURE
                                        else -> throw IllegalArgumentException()
                                    }.let(::StillCaptureModeValue)
                                )
                            } else {
                                // A failed call is not thrown; the action's result code is turned
                                // into a still-capture-mode error by the mapper built over this
                                // library.
                                CameraFailure(StillCaptureModeErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // Like the still capture branch, this assumes GET_BURST_NUMBER is always available and
            // does not check hasAction first.
            DeviceSettingType.BURST_NUMBER -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_BURST_NUMBER) as GetBurstNumberAction).run {
                            if (call()) {
                                // The raw value is read once into a local so the lookup and the
                                // read-only fallback both use the same number.
                                val burstNum = burstNumber
                                // find returns null when the camera reports a count outside the
                                // selectable list; that case is not an error here.
                                val selectableBurstNum =
                                    SelectableBurstNumberPropertyValue.values().find {
                                        it.value == burstNum
                                    }
                                // The success type depends on the value: a listed count gives a
                                // selectable parameter, any other count is still returned, wrapped
                                // as read-only. For example, if the list holds 1 to 10 and the
                                // camera reports 10, the result is selectable; if it reports 13,
                                // it is read-only.
                                CameraSuccess(
                                    if (selectableBurstNum != null) {
                                        SelectableBurstNumberDeviceParameter(selectableBurstNum)
                                    } else {
                                        ReadOnlyBurstNumberValue(burstNum)
                                            .let(::ReadOnlyBurstNumberDeviceParameter)
                                    }
                                )
                            } else {
                                // A failed read gives a burst-number error from the action's
                                // result code, not a read-only value.
                                CameraFailure(BurstNumberErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // This is the only branch gated on isSupportPropertyCode rather than hasAction. It
            // asks whether the camera reports this type's property code, narrowed to a Short, so
            // the code must fit in 16 bits.
            DeviceSettingType.FOCUS_METERING_MODE -> {
                with(connectionLibrary) {
                    // If the property code is not reported, the AF area mode action is never
                    // called and the result is a general UNKNOWN failure.
                    if (cameraController.isSupportPropertyCode(type.propertyCode.toShort())) {
                        // The error mapper is the receiver of this block, so invoke(result) below
                        // resolves to this mapper and gives an AF-area-mode error.
                        with(AfAreaModeErrorMapper(cameraLibrary = this)) {
                            (cameraController.getAction(Actions.GET_AF_AREA_MODE) as GetAFAreaModeAction)
                                .run {
                                    // The raw afAreaMode value goes through the view-finder
                                    // transform; the still branch below reads a different action
                                    // and uses a different transform.
                                    if (call()) {
                                        CameraSuccess(
                                            viewFinderAfAreaModeResultTransform(
                                                afAreaMode
                                            )
                                        )
                                    } else {
                                        // invoke here is the AfAreaModeErrorMapper's own operator,
                                        // reached through the enclosing with.
                                        CameraFailure(invoke(result))
                                    }
                                }
                        }
                    } else {
                        // An unsupported property is reported the same way as any other
                        // unsupported type, so callers cannot tell it apart from an unhandled
                        // setting.
                        CameraFailure(CameraGeneralErrorType.UNKNOWN)
                    }
                }
            }
            // Still focus metering uses the newer AF area mode action only; there is no fallback
            // to GET_AF_AREA_MODE when the newer action is missing.
            DeviceSettingType.STILL_FOCUS_METERING_MODE -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        // hasAction is checked before getAction, so a camera without the newer
                        // action gets a CameraFailure instead of a failed cast.
                        if (cameraController.hasAction(Actions.GET_NEW_AF_AREA_MODE)) {
                            // invoke(result) below resolves to this NewAfAreaModeErrorMapper, not
                            // the older AF area mapper.
                            with(NewAfAreaModeErrorMapper(cameraLibrary = this)) {
                                (cameraController.getAction(Actions.GET_NEW_AF_AREA_MODE) as GetNewAFAreaModeAction)
                                    .run {
                                        // On success the raw value goes through the still
                                        // transform, which is separate from the view-finder
                                        // transform used for FOCUS_METERING_MODE.
                                        if (call()) {
                                            CameraSuccess(
                                                stillAfAreaModeResultTransform(
                                                    afAreaMode
                                                )
                                            )
                                        } else {
                                            // The failure is mapped by the new-style mapper to
                                            // match the action that was called.
                                            CameraFailure(invoke(result))
                                        }
                                    }
                            }
                        } else {
                            // The camera has no newer AF area action, so the setting is treated as
                            // unsupported.
                            CameraFailure(CameraGeneralErrorType.UNKNOWN)
                        }
                    }
                }
            }
            // There is no hasAction check here, so GET_ISO_AUTO_CONTROL is assumed to exist on
            // every camera.
            DeviceSettingType.ISO_AUTO_CONTROL -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_ISO_AUTO_CONTROL) as GetIsoAutoControlAction).run {
                            // The when below lists every IsoAutoControl value, so adding a new
                            // enum entry causes a compile error here until it is mapped.
                            if (call()) {
                                // The UNKNOWN throw happens inside a successful call, so an
                                // unreadable value escapes as an exception rather than a
                                // CameraFailure.
                                CameraSuccess(
                                    when (isoAutoControl) {
                                        // UNKNOWN throws instead of mapping to a property value,
                                        // so callers must be ready for IllegalArgumentException on
                                        // a successful call.
                                        IsoAutoControl.UNKNOWN -> throw IllegalArgumentException()
                                        IsoAutoControl.OFF -> ISOAutoControlPropertyValue.DISABLED
                                        IsoAutoControl.ON -> ISOAutoControlPropertyValue.ENABLED
                                    }.let { isoAutoControlValue ->
                                        IsoAutoControlParameter(isoAutoControlValue)
                                    }
                                )
                            } else {
                                // A failed call is reported through the ISO auto control error
                                // mapper.
                                CameraFailure(IsoAutoControlErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // Manual focus reported as MF_SELECTED maps to MF. Any value not listed, including an
            // unknown one, throws through the else branch.
            DeviceSettingType.AF_MODE_AT_LIVE_VIEW -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_AF_MODE_AT_LIVE_VIEW) as GetAfModeAtLiveViewAction).run {
                            // The call result decides between success and failure; mapping
                            // problems throw instead of failing.
                            if (call()) {
                                CameraSuccess(
                                    when (afModeAtLiveView) {
                                        // Only AF-S, AF-C, MF and AF-A are mapped for live view;
                                        // any other mode the camera reports throws.
                                        AfModeAtLiveView.AF_S -> AfModeAtLiveViewPropertyValue.AF_S
                                        AfModeAtLiveView.AF_C -> AfModeAtLiveViewPropertyValue.AF_C
                                        AfModeAtLiveView.MF_SELECTED -> AfModeAtLiveViewPropertyValue.MF
                                        AfModeAtLiveView.AF_A -> AfModeAtLiveViewPropertyValue.AF_A
                                        else -> throw IllegalArgumentException()
                                    }.let { value -> AfModeAtLiveViewParameter(value) }
                                )
                            } else {
                                // The error is mapped with the live-view specific mapper.
                                CameraFailure(AfModeAtLiveViewErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // STILL_FOCUS_MODE reads through GET_NEW_FOCUS_MODE only and does not check hasAction,
            // so cameras without that action are not handled here.
            DeviceSettingType.STILL_FOCUS_MODE -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_NEW_FOCUS_MODE) as GetNewFocusModeAction).run {
                            // The property read is newFocusMode, which matches the newer action
                            // used above.
                            if (call()) {
                                // The when covers every FocusMode value, so UNKNOWN is the only
                                // value that throws.
                                CameraSuccess(
                                    when (newFocusMode) {
                                        // UNKNOWN throws even though call() succeeded.
                                        FocusMode.UNKNOWN -> throw IllegalArgumentException()
                                        FocusMode.AF_S -> StillFocusModePropertyValue.AF_S
                                        FocusMode.AF_C -> StillFocusModePropertyValue.AF_C
                                        FocusMode.MF -> StillFocusModePropertyValue.MF
                                        FocusMode.AF_A -> StillFocusModePropertyValue.AF_A
                                    }.let(::StillFocusModeParameter)
                                )
                            } else {
                                // A failed call goes through the still focus mode mapper.
                                CameraFailure(StillFocusModeErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // There is no hasAction gate here; GET_NOISE_REDUCTION is assumed to exist.
            DeviceSettingType.NOISE_REDUCTION -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_NOISE_REDUCTION) as GetNoiseReductionAction).run {
                            // The on/off value maps straight to enabled or disabled.
                            if (call()) {
                                // This maps to a boolean-like property value; UNKNOWN is not
                                // treated as off.
                                CameraSuccess(
                                    when (noiseReduction) {
                                        // UNKNOWN throws instead of defaulting to DISABLED.
                                        NoiseReduction.UNKNOWN -> throw IllegalArgumentException()
                                        NoiseReduction.OFF -> NoiseReductionPropertyValue.DISABLED
                                        NoiseReduction.ON -> NoiseReductionPropertyValue.ENABLED
                                    }.let(::NoiseReductionParameter)
                                )
                            } else {
                                // A failed call goes through the noise reduction error mapper.
                                CameraFailure(NoiseReductionErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // The old action is preferred over the new one. The two produce different value widths
            // (8-bit and 16-bit property values), so the order here decides which parameter type
            // callers receive when a camera supports both.
            DeviceSettingType.NOISE_REDUCTION_HI_ISO -> {
                // hasAction guards the cast, so a camera with neither action reaches the final
                // else instead of crashing.
                if (connectionLibrary.cameraController.hasAction(Actions.GET_NOISE_REDUCTION_HI_ISO)) {
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_NOISE_REDUCTION_HI_ISO) as GetNoiseReductionHiIsoAction).run {
                                // This reads the 8-bit variant through the old action.
                                if (call()) {
                                    // Each of the four levels maps to a level of the same name in
                                    // the 8-bit property set.
                                    CameraSuccess(
                                        when (noiseReductionHiIso) {
                                            // UNKNOWN throws instead of mapping to any level.
                                            NoiseReductionHiIso.UNKNOWN -> throw IllegalArgumentException()
                                            NoiseReductionHiIso.NOT -> NoiseReductionHiIsoPropertyValue8.DISABLED
                                            NoiseReductionHiIso.WEAKENING -> NoiseReductionHiIsoPropertyValue8.WEAK
                                            NoiseReductionHiIso.STANDARD -> NoiseReductionHiIsoPropertyValue8.NORMAL
                                            NoiseReductionHiIso.STRENGTHENING -> NoiseReductionHiIsoPropertyValue8.STRONG
                                        }.let(::NoiseReductionHiIsoValue8)
                                    )
                                } else {
                                    // The old mapper pairs with the old action.
                                    CameraFailure(NoiseReductionHiIsoErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else if (connectionLibrary.cameraController.hasAction(Actions.GET_NEW_NOISE_REDUCTION_HI_ISO)) {
                    // Used only when the old action is missing; the result is wrapped as a 16-bit
                    // parameter.
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_NEW_NOISE_REDUCTION_HI_ISO) as GetNewNoiseReductionHiIsoAction).run {
                                // This reads the 16-bit variant through the new action.
                                if (call()) {
                                    // The levels match the 8-bit mapping but use the 16-bit
                                    // property value type.
                                    CameraSuccess(
                                        when (newNoiseReductionHiIso) {
                                            // UNKNOWN throws, the same as in the 8-bit path.
                                            NewNoiseReductionHiIso.UNKNOWN -> throw IllegalArgumentException()
                                            NewNoiseReductionHiIso.NOT -> NoiseReductionHiIsoPropertyValue16.DISABLED
                                            NewNoiseReductionHiIso.WEAKENING -> NoiseReductionHiIsoPropertyValue16.WEAK
                                            NewNoiseReductionHiIso.STANDARD -> NoiseReductionHiIsoPropertyValue16.NORMAL
                                            NewNoiseReductionHiIso.STRENGTHENING -> NoiseReductionHiIsoPropertyValue16.STRONG
                                        }.let(::NoiseReductionHiIsoParameter16)
                                    )
                                } else {
                                    // The new mapper pairs with the new action.
                                    CameraFailure(NewNoiseReductionHiIsoErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else {
                    // Neither noise reduction action exists, so the setting is treated as
                    // unsupported.
                    CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            // Face detection is optional on cameras and is gated by hasAction.
            DeviceSettingType.FACE_DETECTION -> {
                // The hasAction check prevents the cast from failing on cameras without this
                // action.
                if (connectionLibrary.cameraController.hasAction(Actions.GET_FACE_DETECTION)) {
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_FACE_DETECTION) as GetFaceDetectionAction).run {
                                // Only the four detection states are mapped.
                                if (call()) {
                                    // The when lists all FaceDetection values, so new entries must
                                    // be added here.
                                    CameraSuccess(
                                        when (faceDetection) {
                                            // UNKNOWN throws instead of mapping to DISABLED.
                                            FaceDetection.UNKNOWN -> throw IllegalArgumentException()
                                            FaceDetection.NOT -> FaceDetectionPropertyValue.DISABLED
                                            FaceDetection.FACE -> FaceDetectionPropertyValue.FACE
                                            FaceDetection.FACE_PUPIL -> FaceDetectionPropertyValue.FACE_PUPIL
                                            FaceDetection.ANIMAL -> FaceDetectionPropertyValue.ANIMAL
                                        }.let(::FaceDetectionParameter)
                                    )
                                } else {
                                    // A failed call goes through the face detection error mapper.
                                    CameraFailure(FaceDetectionErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else {
                    // The camera lacks face detection, so the result is a general UNKNOWN failure.
                    CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            // ISO must exactly equal a listed ExposureIndexEx value. Unlike burst number, an
            // unlisted ISO is not returned as read-only; it throws.
            DeviceSettingType.EXPOSURE_INDEX -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_ISO) as GetIsoAction).run {
                            // The ISO value is compared only after a successful call.
                            if (call()) {
                                // The lookup is by exact equality, so any ISO value outside the
                                // enumerated set throws IllegalArgumentException.
                                CameraSuccess(
                                    ExposureIndexExPropertyValue.values().find { value ->
                                        value.value == iso
                                    }.let { v ->
                                        v ?: throw IllegalArgumentException()
                                    }.let { value ->
                                        ExposureIndexParameter(value)
                                    }
                                )
                            } else {
                                // A failed call goes through the ISO error mapper.
                                CameraFailure(IsoErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // There is no hasAction gate; the flicker reduction action is assumed to exist.
            DeviceSettingType.FLICKER_REDUCTION_SETTING -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_FLICKER_REDUCTION_SETTING) as GetFlickerReductionSettingAction).run {
                            // The on/off value maps straight to enabled or disabled.
                            if (call()) {
                                // This maps to an enabled or disabled property value.
                                CameraSuccess(
                                    when (flickerReductionSetting) {
                                        // The enum order here has no effect; the when is
                                        // exhaustive.
                                        FlickerReductionSetting.OFF -> FlickerReductionSettingPropertyValue.DISABLED
                                        FlickerReductionSetting.ON -> FlickerReductionSettingPropertyValue.ENABLED
                                        // UNKNOWN throws even though call() succeeded.
                                        FlickerReductionSetting.UNKNOWN -> throw IllegalArgumentException()
                                    }.let(::FlickerReductionSettingParameter)
                                )
                            } else {
                                // A failed call goes through the flicker reduction error mapper.
                                CameraFailure(FlickerReductionSettingErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // There is no hasAction gate here.
            DeviceSettingType.VIBRATION_REDUCTION -> {
                connectionLibrary.let { cameraLibrary ->
                    with(cameraLibrary) {
                        (cameraController.getAction(Actions.GET_VIBRATION_REDUCTION) as GetVibrationReductionAction).run {
                            // Three known modes are mapped; unknown throws.
                            if (call()) {
                                // SPORTS on the camera side is named SPORT on the property side.
                                CameraSuccess(
                                    when (vibrationReduction) {
                                        // UNKNOWN throws instead of mapping to DISABLED.
                                        VibrationReduction.UNKNOWN -> throw IllegalArgumentException()
                                        VibrationReduction.OFF -> VibrationReductionPropertyValue.DISABLED
                                        // NORMAL maps to NORMAL; the camera's SPORTS maps to SPORT
                                        // on the next line.
                                        VibrationReduction.NORMAL -> VibrationReductionPropertyValue.NORMAL
                                        VibrationReduction.SPORTS -> VibrationReductionPropertyValue.SPORT
                                    }.let(::VibrationReductionParameter)
                                )
                            } else {
                                // A failed call goes through the vibration reduction error mapper.
                                CameraFailure(VibrationReductionErrorMapper(cameraLibrary)(result))
                            }
                        }
                    }
                }
            }
            // The old 8-bit action is preferred over the new 32-bit one. An unlisted value is kept
            // as read-only in both paths rather than thrown.
            DeviceSettingType.ISO_AUTO_SHUTTER_TIME -> {
                // The order of these conditions decides which width is used when a camera supports
                // both actions.
                when {
                    // The old action reports the shutter time as a Byte.
                    connectionLibrary.cameraController.hasAction(Actions.GET_ISO_AUTO_SHUTTER_TIME) -> {
                        // hasAction has already confirmed the action, so the cast is expected to
                        // succeed.
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_ISO_AUTO_SHUTTER_TIME) as GetIsoAutoShutterTimeAction).run {
                                    // The value is read only after a successful call.
                                    if (call()) {
                                        // The enum value is narrowed to Byte before comparing, so
                                        // it must match the raw byte exactly; a value that does
                                        // not fit wraps on conversion.
                                        isoAutoShutterTime.let { autoShutterTime ->
                                            val selectableAutoShutterTime =
                                                SelectableISOAutoShutterTimePropertyValue8.values()
                                                    .find { it.value.toByte() == autoShutterTime }
                                            // A listed value gives a selectable parameter; any
                                            // other byte is kept and wrapped as read-only.
                                            CameraSuccess(
                                                if (selectableAutoShutterTime != null) {
                                                    // This wraps the 8-bit selectable value.
                                                    SelectableISOAutoShutterTimeDeviceParameter8(
                                                        selectableAutoShutterTime
                                                    )
                                                } else {
                                                    // This keeps the raw byte as a read-only value.
                                                    ReadOnlyIsoAutoShutterTimeValue(autoShutterTime)
                                                        .let { value ->
                                                            ReadOnlyIsoAutoShutterTimeDeviceParameter(
                                                                value
                                                            )
                                                        }
                                                }
                                            )
                                        }
                                    } else {
                                        // A failed call goes through the old shutter-time mapper.
                                        CameraFailure(IsoAutoShutterTimeErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    // The new action is used only when the old one is absent; it reports the value
                    // as Int.
                    connectionLibrary.cameraController.hasAction(Actions.GET_NEW_ISO_AUTO_SHUTTER_TIME) -> {
                        // The new action is confirmed by hasAction above.
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_NEW_ISO_AUTO_SHUTTER_TIME) as GetNewIsoAutoShutterTimeAction).run {
                                    // The value is read only after a successful call.
                                    if (call()) {
                                        // The enum value is converted to Int before comparing with
                                        // the raw value.
                                        isoAutoShutterTime.let { autoShutterTime ->
                                            val selectableAutoShutterTime =
                                                SelectableISOAutoShutterTimePropertyValue32.values()
                                                    .find { it.value.toInt() == autoShutterTime }
                                            // The same selectable-or-read-only split as the 8-bit
                                            // path, using the 32-bit types.
                                            CameraSuccess(
                                                if (selectableAutoShutterTime != null) {
                                                    // This wraps the 32-bit selectable value.
                                                    SelectableISOAutoShutterTimeDeviceParameter32(
                                                        selectableAutoShutterTime
                                                    )
                                                } else {
                                                    // The fallback wraps the raw Int in
                                                    // IntPropertyValue, unlike the 8-bit path's
                                                    // dedicated read-only value type.
                                                    IntPropertyValue(autoShutterTime)
                                                        .let { value ->
                                                            ReadOnlyISOAutoShutterTimeDeviceParameter32(
                                                                value
                                                            )
                                                        }
                                                }
                                            )
                                        }
                                    } else {
                                        // A failed call goes through the new shutter-time mapper.
                                        CameraFailure(NewIsoAutoShutterTimeErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            // Low-light AF is optional and gated by hasAction.
            DeviceSettingType.LOW_LIGHT_AF -> {
                // The hasAction check prevents a failed cast on cameras without this action.
                if (connectionLibrary.cameraController.hasAction(Actions.GET_LOW_LIGHT_AF)) {
                    connectionLibrary.let { cameraLibrary ->
                        with(cameraLibrary) {
                            (cameraController.getAction(Actions.GET_LOW_LIGHT_AF) as GetLowLightAFAction).run {
                                // The on/off value is mapped only after a successful call.
                                if (call()) {
                                    // The on/off value maps directly; UNKNOWN throws.
                                    CameraSuccess(
                                        when (lowLightAF) {
                                            // UNKNOWN throws even though call() succeeded.
                                            LowLightAF.UNKNOWN -> throw IllegalArgumentException()
                                            LowLightAF.ON -> LowLightAfPropertyValue.ENABLED
                                            LowLightAF.OFF -> LowLightAfPropertyValue.DISABLED
                                        }.let(::LowLightAfParameter)
                                    )
                                } else {
                                    // A failed call goes through the low-light AF error mapper.
                                    CameraFailure(LowLightAfErrorMapper(cameraLibrary)(result))
                                }
                            }
                        }
                    }
                } else {
                    // The camera lacks this action, so the result is a general UNKNOWN failure.
                    CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            // Unlike shutter time, an unlisted high limit has no read-only fallback: first()
            // throws NoSuchElementException.
            DeviceSettingType.ISO_AUTO_HIGH_LIMIT -> {
                // The old 8-bit action is checked before the new 32-bit one.
                when {
                    // The old action reports the high limit as a Byte.
                    connectionLibrary.cameraController.hasAction(Actions.GET_ISO_AUTO_HIGH_LIMIT) -> {
                        // hasAction has already confirmed the action, so the cast is expected to
                        // succeed.
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_ISO_AUTO_HIGH_LIMIT) as GetIsoAutoHighLimitAction).run {
                                    // The enum value is compared as a Byte, so only exact listed
                                    // values are accepted; any other value makes first() throw.
                                    if (call()) {
                                        // first() throws NoSuchElementException, not
                                        // IllegalArgumentException, so callers catching only the
                                        // latter miss this case.
                                        CameraSuccess(
                                            ISOAutoHighLimitPropertyValue8.values()
                                                .first { it.value.toByte() == isoAutoHighLimit }
                                                .let(::ISOAutoHighLimitValue8)
                                        )
                                    } else {
                                        // This path uses the general CameraErrorAdapter, not a
                                        // setting-specific mapper like the 32-bit path below.
                                        CameraFailure(CameraErrorAdapter(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    // The new action is used only when the old one is absent; it reports the value
                    // as Int.
                    connectionLibrary.cameraController.hasAction(Actions.GET_NEW_ISO_AUTO_HIGH_LIMIT) -> {
                        // The new action is confirmed by hasAction above.
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_NEW_ISO_AUTO_HIGH_LIMIT) as GetNewIsoAutoHighLimitAction).run {
                                    // The lookup compares Int values; an unlisted value makes
                                    // first() throw.
                                    if (call()) {
                                        // first() throws NoSuchElementException when nothing
                                        // matches.
                                        CameraSuccess(
                                            ISOAutoHighLimitPropertyValue32.values()
                                                .first { it.value.toInt() == isoAutoHighLimit }
                                                .let(::ISOAutoHighLimitValue32)
                                        )
                                    } else {
                                        // The 32-bit path uses its own mapper, unlike the 8-bit
                                        // path.
                                        CameraFailure(NewIsoAutoHighLimitErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            // Tone mode is optional and gated by hasAction; written as a when with a single
            // condition.
            DeviceSettingType.TONE_MODE -> {
                // There is only one source of tone mode; a camera without it falls to UNKNOWN.
                when {
                    // hasAction prevents a failed cast on cameras without this action.
                    connectionLibrary.cameraController.hasAction(Actions.GET_TONE_MODE) -> {
                        // The action is confirmed by hasAction above.
                        connectionLibrary.let { cameraLibrary ->
                            with(cameraLibrary) {
                                (cameraController.getAction(Actions.GET_TONE_MODE) as GetToneModeAction).run {
                                    // SDR and HLG are the only mapped modes.
                                    if (call()) {
                                        // The when covers every ToneMode value.
                                        CameraSuccess(
                                            when (toneMode) {
                                                // UNKNOWN throws even though call() succeeded.
                                                ToneMode.UNKNOWN -> throw IllegalArgumentException()
                                                ToneMode.SDR -> ToneModePropertyValue.SDR
                                                ToneMode.HLG -> ToneModePropertyValue.HLG
                                            }.let(::ToneModeDeviceParameterValue)
                                        )
                                    } else {
                                        // A failed call goes through the tone mode error mapper.
                                        CameraFailure(ToneModeErrorMapper(cameraLibrary)(result))
                                    }
                                }
                            }
                        }
                    }
                    else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
                }
            }
            else -> CameraFailure(CameraGeneralErrorType.UNKNOWN)
        }
    }
}
