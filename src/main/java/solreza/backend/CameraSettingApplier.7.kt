package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.AfModeAtLiveViewDeviceParameter.AfModeAtLiveViewPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FaceDetectionDeviceParameter.FaceDetectionPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FlickerReductionSettingDeviceParameter.FlickerReductionSettingPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FocusMeteringModeDeviceParameter.FocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoControlDeviceParameter.ISOAutoControlPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.LowLightAfDeviceParameter.LowLightAfPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionDeviceParameter.NoiseReductionPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue16
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillCaptureModeDeviceParameter.StillCaptureModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusModeDeviceParameter.StillFocusModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ToneModeDeviceParameter.ToneModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.VibrationReductionDeviceParameter.VibrationReductionPropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetAfModeAtLiveViewAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetBurstNumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFaceDetectionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFlickerReductionSettingAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoControlAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetLowLightAFAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewAFAreaModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewFocusModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewIsoAutoHighLimitAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewIsoAutoShutterTimeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNoiseReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNoiseReductionHiIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetStillCaptureModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetVibrationReductionAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode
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
 * Turns one camera setting into the matching device action and runs it against the connected
 * camera. The result is always Success(null) or Failure; this class throws nothing on its own, but
 * the casts and calls below can.
 */
abstract class CameraSettingApplier(private val connectionLibrary: ConnectionLibrary) {

    /**
     * Branches are tried in order, and the first type check that matches wins. A parameter that
     * fits more than one listed type is handled only by the earlier branch, so moving a branch can
     * change which action runs. Any type not listed falls through to DEVICE_SETTING_NOT_SUPPORTED
     * and no action is sent.
     */
    fun setDeviceSetting(parameter: CameraParameterKey): CameraResult {
        return when (parameter) {
            /**
             * Release Mode
             */
            is StillCaptureModeValue -> with(connectionLibrary) {
                // The cast assumes getAction returns this exact action class for this key. A
                // different class throws ClassCastException, and a null result throws because the
                // cast target is non-null. The same holds for every branch below.
                val action = cameraController.getAction(Actions.SET_STILL_CAPTURE_MODE) as SetStillCaptureModeAction
                // Each mapping is a `when` used as an argument, so it must cover every enum value.
                // Adding a value to a PropertyValue enum stops compilation here until it is
                // mapped. This applies to every mapping below.
                action.setStillCaptureMode(when (parameter.propertyValue) {
                    StillCaptureModePropertyValue.NORMAL -> StillCaptureMode.SINGLE_FRAME_SHOOTING
                    StillCaptureModePropertyValue.BURST -> StillCaptureMode.HIGH_SPEED_CONTINUOUS_SHOOTING
                    StillCaptureModePropertyValue.TIMELAPSE -> StillCaptureMode.LOW_SPEED_CONTINUOUS_SHOOTING
                    StillCaptureModePropertyValue.SELF_TIMER -> StillCaptureMode.SELF_TIMER_SHOOTING
                    StillCaptureModePropertyValue.BURST_EX -> StillCaptureMode.SILENT_CONTINUOUS_SHOOTING_EX
                    StillCaptureModePropertyValue.HIGH_SPEED_FRAME_CAPTURE -> StillCaptureMode.HIGH_SPEED_FRAME_CAPTURE
                })
                // action.result is read only after call() returns false, so the Failure holds the
                // error from this call and not an earlier one.
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is AbstractDataSourceHolder -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_BURST_NUMBER) as SetBurstNumberAction
                // The burst count is passed as it is, with no range check here. A value the camera
                // rejects comes back as a Failure from call().
                action.setBurstNumber(parameter.dataSource.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is FocusMeteringModeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_AF_AREA_MODE) as SetAFAreaModeAction
                action.setAFAreaMode(when (parameter.propertyValue) {
                    FocusMeteringModePropertyValue.DYNAMIC_AF -> AFAreaMode.DYNAMIC_AF
                    FocusMeteringModePropertyValue.SINGLE_POINT_AF -> AFAreaMode.SINGLE_POINT_AF
                    FocusMeteringModePropertyValue.AUTO_AREA_AF -> AFAreaMode.AUTO_AREA_AF
                    FocusMeteringModePropertyValue.PIN_POINT_AF -> AFAreaMode.PIN_POINT_AF
                    FocusMeteringModePropertyValue.WIDE_AREA_AF_S -> AFAreaMode.WIDE_AREA_AF_S
                    FocusMeteringModePropertyValue.WIDE_AREA_AF_L -> AFAreaMode.WIDE_AREA_AF_L
                })
                // The latest camera state must be read before the new mode can be applied
                if (!action.updateLatestState()) {
                    Failure(convertActionResult(action.result))
                } else if (action.call()) {
                    Success(null)
                } else {
                    Failure(convertActionResult(action.result))
                }
            }

            is StillFocusMeteringModeParameter -> with(connectionLibrary) {
                // This branch and the one above both use AFAreaMode but through different actions
                // (SET_NEW_AF_AREA_MODE vs SET_AF_AREA_MODE). The newer action accepts the extra
                // tracking, dynamic, custom and subject-detect modes.
                val action = cameraController.getAction(Actions.SET_NEW_AF_AREA_MODE) as SetNewAFAreaModeAction
                action.setAFAreaMode(when (parameter.propertyValue) {
                    StillFocusMeteringModePropertyValue.DYNAMIC_AF -> AFAreaMode.DYNAMIC_AF
                    StillFocusMeteringModePropertyValue.SINGLE_POINT_AF -> AFAreaMode.SINGLE_POINT_AF
                    StillFocusMeteringModePropertyValue.AUTO_AREA_AF -> AFAreaMode.AUTO_AREA_AF
                    StillFocusMeteringModePropertyValue.TRACKING_3D -> AFAreaMode.TRACKING_3D
                    StillFocusMeteringModePropertyValue.DYNAMIC_AF_M -> AFAreaMode.DYNAMIC_AF_M
                    StillFocusMeteringModePropertyValue.DYNAMIC_AF_L -> AFAreaMode.DYNAMIC_AF_L
                    StillFocusMeteringModePropertyValue.PIN_POINT_AF -> AFAreaMode.PIN_POINT_AF
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_S -> AFAreaMode.WIDE_AREA_AF_S
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L -> AFAreaMode.WIDE_AREA_AF_L
                    // The HUMAN values map to library names ending in CHARACTER. Both the
                    // wide-area and the auto-area human modes follow this pattern.
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_HUMAN -> AFAreaMode.WIDE_AREA_AF_L_CHARACTER
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_ANIMAL -> AFAreaMode.WIDE_AREA_AF_L_ANIMAL
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C1 -> AFAreaMode.WIDE_AREA_AF_C1
                    StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C2 -> AFAreaMode.WIDE_AREA_AF_C2
                    StillFocusMeteringModePropertyValue.AUTO_AREA_AF_HUMAN -> AFAreaMode.AUTO_AREA_AF_L_CHARACTER
                    StillFocusMeteringModePropertyValue.AUTO_AREA_AF_ANIMAL -> AFAreaMode.AUTO_AREA_AF_L_ANIMAL
                })
                // As in the branch above, the current state is read first. If that read fails,
                // call() is never made, and the Failure holds the error left by the read.
                if (!action.updateLatestState()) {
                    Failure(convertActionResult(action.result))
                } else if (action.call()) {
                    Success(null)
                } else {
                    Failure(convertActionResult(action.result))
                }
            }

            is IsoAutoControlParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO_AUTO_CONTROL) as SetIsoAutoControlAction
                action.setIsoAutoControl(when (parameter.propertyValue) {
                    ISOAutoControlPropertyValue.DISABLED -> IsoAutoControl.OFF
                    ISOAutoControlPropertyValue.ENABLED -> IsoAutoControl.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is AfModeAtLiveViewParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_AF_MODE_AT_LIVE_VIEW) as SetAfModeAtLiveViewAction
                action.setAfModeAtLiveView(when (parameter.propertyValue) {
                    AfModeAtLiveViewPropertyValue.AF_S -> AfModeAtLiveView.AF_S
                    AfModeAtLiveViewPropertyValue.AF_C -> AfModeAtLiveView.AF_C
                    // MF maps to MF_SELECTED here, but to plain FocusMode.MF in the still focus
                    // mode branch, because the two actions use different enums.
                    AfModeAtLiveViewPropertyValue.MF -> AfModeAtLiveView.MF_SELECTED
                    AfModeAtLiveViewPropertyValue.AF_A -> AfModeAtLiveView.AF_A
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is StillFocusModeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NEW_FOCUS_MODE) as SetNewFocusModeAction
                action.setNewFocusMode(when (parameter.propertyValue) {
                    StillFocusModePropertyValue.AF_S -> FocusMode.AF_S
                    StillFocusModePropertyValue.AF_C -> FocusMode.AF_C
                    StillFocusModePropertyValue.MF -> FocusMode.MF
                    StillFocusModePropertyValue.AF_A -> FocusMode.AF_A
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is NoiseReductionParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NOISE_REDUCTION) as SetNoiseReductionAction
                action.setNoiseReduction(when (parameter.propertyValue) {
                    NoiseReductionPropertyValue.DISABLED -> NoiseReduction.OFF
                    NoiseReductionPropertyValue.ENABLED -> NoiseReduction.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            // 旧
            is NoiseReductionHiIsoValue8 -> with(connectionLibrary) {
                // The 8 and 16 variants send the same four strengths through separate actions and
                // enums. Sending a Value8 parameter through the new action, or the reverse, would
                // target the wrong device property.
                val action = cameraController.getAction(Actions.SET_NOISE_REDUCTION_HI_ISO) as SetNoiseReductionHiIsoAction
                action.setNoiseReductionHiIso(when (parameter.propertyValue) {
                    NoiseReductionHiIsoPropertyValue8.DISABLED -> NoiseReductionHiIso.NOT
                    NoiseReductionHiIsoPropertyValue8.WEAK -> NoiseReductionHiIso.WEAKENING
                    NoiseReductionHiIsoPropertyValue8.NORMAL -> NoiseReductionHiIso.STANDARD
                    NoiseReductionHiIsoPropertyValue8.STRONG -> NoiseReductionHiIso.STRENGTHENING
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            // 新
            is NoiseReductionHiIsoParameter16 -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NEW_NOISE_REDUCTION_HI_ISO) as SetNewNoiseReductionHiIsoAction
                action.setNewNoiseReductionHiIso(when (parameter.propertyValue) {
                    NoiseReductionHiIsoPropertyValue16.DISABLED -> NewNoiseReductionHiIso.NOT
                    NoiseReductionHiIsoPropertyValue16.WEAK -> NewNoiseReductionHiIso.WEAKENING
                    NoiseReductionHiIsoPropertyValue16.NORMAL -> NewNoiseReductionHiIso.STANDARD
                    NoiseReductionHiIsoPropertyValue16.STRONG -> NewNoiseReductionHiIso.STRENGTHENING
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is FaceDetectionParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_FACE_DETECTION) as SetFaceDetectionAction
                action.setFaceDetection(when (parameter.propertyValue) {
                    FaceDetectionPropertyValue.DISABLED -> FaceDetection.NOT
                    FaceDetectionPropertyValue.FACE -> FaceDetection.FACE
                    FaceDetectionPropertyValue.FACE_PUPIL -> FaceDetection.FACE_PUPIL
                    FaceDetectionPropertyValue.ANIMAL -> FaceDetection.ANIMAL
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ExposureIndexParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO) as SetIsoAction
                // The ISO value is sent raw, with no mapping or range check. Its encoding must
                // already match what SetIsoAction expects.
                action.setIso(parameter.propertyValue.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is FlickerReductionSettingParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_FLICKER_REDUCTION_SETTING) as SetFlickerReductionSettingAction
                action.setFlickerReductionSetting(when (parameter.propertyValue) {
                    FlickerReductionSettingPropertyValue.DISABLED -> FlickerReductionSetting.OFF
                    FlickerReductionSettingPropertyValue.ENABLED -> FlickerReductionSetting.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is VibrationReductionParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_VIBRATION_REDUCTION) as SetVibrationReductionAction
                action.setVibrationReduction(when (parameter.propertyValue) {
                    VibrationReductionPropertyValue.DISABLED -> VibrationReduction.OFF
                    VibrationReductionPropertyValue.NORMAL -> VibrationReduction.NORMAL
                    VibrationReductionPropertyValue.SPORT -> VibrationReduction.SPORTS
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            // 旧
            is IsoAutoShutterTimeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO_AUTO_SHUTTER_TIME) as SetIsoAutoShutterTimeAction
                // shutterTime() supplies the raw value for both the old and new shutter-time
                // actions. Only the action key differs between the two branches.
                action.setIsoAutoShutterTime(parameter.shutterTime().value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }
            // 新
            is NewIsoAutoShutterTimeParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NEW_ISO_AUTO_SHUTTER_TIME) as SetNewIsoAutoShutterTimeAction
                action.setIsoAutoShutterTime(parameter.shutterTime().value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is LowLightAfParameter -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_LOW_LIGHT_AF) as SetLowLightAFAction
                action.setLowLightAF(when (parameter.propertyValue) {
                    LowLightAfPropertyValue.DISABLED -> LowLightAF.OFF
                    LowLightAfPropertyValue.ENABLED -> LowLightAF.ON
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ISOAutoHighLimitValue8 -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_ISO_AUTO_HIGH_LIMIT) as SetIsoAutoHighLimitAction
                // The 8 and 32 high-limit parameters each go to their own action. The raw value is
                // passed on unchanged, so its width must suit the chosen action.
                action.setIsoAutoHighLimit(parameter.propertyValue.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ISOAutoHighLimitValue32 -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_NEW_ISO_AUTO_HIGH_LIMIT) as SetNewIsoAutoHighLimitAction
                action.setIsoAutoHighLimit(parameter.propertyValue.value)
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            is ToneModeDeviceParameterValue -> with(connectionLibrary) {
                val action = cameraController.getAction(Actions.SET_TONE_MODE) as SetToneModeAction
                action.setToneMode(when (parameter.propertyValue) {
                    ToneModePropertyValue.SDR -> ToneMode.SDR
                    ToneModePropertyValue.HLG -> ToneMode.HLG
                })
                if (action.call()) Success(null) else Failure(convertActionResult(action.result))
            }

            else -> Failure(CameraGeneralErrorType.DEVICE_SETTING_NOT_SUPPORTED)
        }
    }
}
