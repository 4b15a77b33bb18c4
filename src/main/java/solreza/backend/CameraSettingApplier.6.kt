package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WbAutoTypeCaptureParameter.WbAutoTypePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WhiteBalanceCaptureParameter.WhiteBalancePropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetActiveDLightingAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetActivePicCtrlItemAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetExposureCompensationAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFnumberAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetProgramModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetShutterSpeedAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWbAutoTypeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWbColorTempAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWhiteBalanceAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActiveDLighting
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WbAutoType
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance

/**
 * Base for turning app-side capture settings into camera set actions. Every branch gets its action
 * from the same controller, sets one value, and reports the result as either SuccessResult(null)
 * or Failure with a mapped error.
 */
internal abstract class CameraSettingApplier(
    private val connectionLibrary: CameraParameterMapper
) {

    // Applies a capture setting to the camera by running the matching set action and mapping
    // its failure, if any.
    fun setCaptureSetting(parameter: CaptureSetting): CameraResult {
        return when (parameter) {
            is WhiteBalanceSetting -> {
                // The `as` cast is unchecked against the action key. If getAction returns another
                // type, it throws ClassCastException. If it returns null, it throws instead of
                // returning a Failure.
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_WHITE_BALANCE) as SetWhiteBalanceAction
                action.setWhiteBalance(
                    when (parameter.propertyValue) {
                        WhiteBalancePropertyValue.AUTOMATIC -> {
                            WhiteBalance.AUTO
                        }
                        WhiteBalancePropertyValue.DAYLIGHT -> {
                            // The source and target names differ on several rows, such as DAYLIGHT
                            // to FINE, TUNGSTEN to LIGHT_BULB and NATURAL_LIGHT_AUTOMATIC to
                            // NATURAL_AUTO_FLASH. Keep each pair as written when renaming.
                            WhiteBalance.FINE
                        }
                        WhiteBalancePropertyValue.FLORESCENT -> {
                            WhiteBalance.FLUORESCENT_LAMP
                        }
                        WhiteBalancePropertyValue.TUNGSTEN -> {
                            WhiteBalance.LIGHT_BULB
                        }
                        WhiteBalancePropertyValue.FLASH -> {
                            WhiteBalance.FLASH
                        }
                        WhiteBalancePropertyValue.CLOUDY_WEATHER -> {
                            WhiteBalance.CLOUDY
                        }
                        WhiteBalancePropertyValue.DAYLIGHT_SHADE -> {
                            WhiteBalance.SHADE
                        }
                        WhiteBalancePropertyValue.COLOR_TEMPERATURE_SETTING -> {
                            WhiteBalance.COLOR_TEMPERATURE_SETTING
                        }
                        WhiteBalancePropertyValue.PRESET_MANUAL -> {
                            WhiteBalance.PRESET_MANUAL
                        }
                        WhiteBalancePropertyValue.NATURAL_LIGHT_AUTOMATIC -> {
                            WhiteBalance.NATURAL_AUTO_FLASH
                        }
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    val error =
                        WhiteBalanceErrorMapper(connectionLibrary).invoke(action.result)
                    Failure(error)
                }
            }
            is ExposureProgramModeSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_PROGRAM_MODE) as SetProgramModeAction
                action.setProgramMode(
                    when (parameter.propertyValue) {
                        SelectableExposureProgramModePropertyValue.MANUAL -> {
                            ProgramMode.M
                        }
                        // AUTOMATIC maps to program mode P, while AUTO_MODE maps to the separate
                        // AUTO mode. These are two different camera modes.
                        SelectableExposureProgramModePropertyValue.AUTOMATIC -> {
                            ProgramMode.P
                        }
                        SelectableExposureProgramModePropertyValue.APERTURE_PRIORITY -> {
                            ProgramMode.A
                        }
                        SelectableExposureProgramModePropertyValue.SHUTTER_PRIORITY -> {
                            ProgramMode.S
                        }
                        SelectableExposureProgramModePropertyValue.AUTO_MODE -> {
                            ProgramMode.AUTO
                        }
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ProgramModeErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is FnumberSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_FNUMBER) as SetFnumberAction
                // The raw value goes to the camera with no range check here. A value the camera
                // refuses comes back through call() and FnumberErrorMapper.
                action.setFnumber(parameter.getPropertyValue().value)
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        FnumberErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ExposureCompensationSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_EXPOSURE_COMPENSATION) as SetExposureCompensationAction
                // The conversion to the protocol form happens in toExposureCompensation(), so this
                // branch adds no scaling of its own.
                action.setExposureCompensation(parameter.propertyValue.toExposureCompensation())
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ExposureCompensationErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is WbColorTempSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_WB_COLOR_TEMP) as SetWbColorTempAction
                // Like the f-number, the colour temperature is passed through unchanged, and
                // rejection is reported only by the camera's result.
                action.setWbColorTemp(parameter.getPropertyValue().value)
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        WbColorTempErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is WbAutoTypeSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_WB_AUTO_TYPE) as SetWbAutoTypeAction
                action.setWbAutoType(
                    when (parameter.propertyValue) {
                        WbAutoTypePropertyValue.ATMOSPHERE -> {
                            WbAutoType.ATMOSPHERE
                        }
                        WbAutoTypePropertyValue.LIGHT_BULB -> {
                            WbAutoType.LIGHT_BULB
                        }
                        WbAutoTypePropertyValue.WHITE -> {
                            WbAutoType.WHITE
                        }
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        WbAutoTypeErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ShutterSpeedSetting -> {
                // Worked example: a packed value of 0x0001_00FA gives parts 1 and 250. The `and
                // 0xffff` turns each 16-bit half into an unsigned int, so 0xFFFF_0001 gives 65535
                // and 1, not -1 and 1. Because toShort() keeps only the low 16 bits, the sign that
                // arithmetic `shr` carries in does not leak into the upper part.
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_SHUTTER_SPEED) as SetShutterSpeedAction
                // The packed value holds the two shutter speed parts in its upper and lower 16 bits.
                action.setShutterSpeed(
                    ShutterSpeed(
                        (parameter.getPropertyValue().value shr 16).toShort().toInt() and 0xffff,
                        parameter.getPropertyValue().value.toShort().toInt() and 0xffff
                    )
                )
                // The value is sent once. A false return is mapped from action.result, so the
                // result must be read from this same action instance.
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ShutterSpeedErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ActivePicCtrlItemSetting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_ACTIVE_PIC_CTRL_ITEM) as SetActivePicCtrlItemAction
                action.setActivePicCtrlItem(
                    when (parameter.propertyValue) {
                        SelectableActivePicCtrlItemPropertyValue.AUTO ->
                            ActivePicCtrlItem.AUTO
                        SelectableActivePicCtrlItemPropertyValue.BINARY ->
                            ActivePicCtrlItem.BINARY
                        SelectableActivePicCtrlItemPropertyValue.BLEACH ->
                            ActivePicCtrlItem.BLEACH
                        SelectableActivePicCtrlItemPropertyValue.BLUE ->
                            ActivePicCtrlItem.BLUE
                        SelectableActivePicCtrlItemPropertyValue.CARBON ->
                            ActivePicCtrlItem.CARBON
                        SelectableActivePicCtrlItemPropertyValue.CHARCOAL ->
                            ActivePicCtrlItem.CHARCOAL
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_1 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL1
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_2 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL2
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_3 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL3
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_4 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL4
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_5 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL5
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_6 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL6
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_7 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL7
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_8 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL8
                        SelectableActivePicCtrlItemPropertyValue.CUSTOM_9 ->
                            ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL9
                        SelectableActivePicCtrlItemPropertyValue.DENIM ->
                            ActivePicCtrlItem.DENIM
                        SelectableActivePicCtrlItemPropertyValue.DEEP_TONE_MONOCHROME ->
                            ActivePicCtrlItem.DEEP_TONE_MONOCHROME
                        SelectableActivePicCtrlItemPropertyValue.DRAMA ->
                            ActivePicCtrlItem.DRAMA
                        SelectableActivePicCtrlItemPropertyValue.DREAM ->
                            ActivePicCtrlItem.DREAM
                        SelectableActivePicCtrlItemPropertyValue.MORNING ->
                            ActivePicCtrlItem.MORNING
                        SelectableActivePicCtrlItemPropertyValue.FLAT ->
                            ActivePicCtrlItem.FLAT
                        SelectableActivePicCtrlItemPropertyValue.FLAT_MONOCHROME ->
                            ActivePicCtrlItem.FLAT_MONOCHROME
                        SelectableActivePicCtrlItemPropertyValue.GRAPHITE ->
                            ActivePicCtrlItem.GRAPHITE
                        SelectableActivePicCtrlItemPropertyValue.MONOCHROME ->
                            ActivePicCtrlItem.MONOCHROME
                        SelectableActivePicCtrlItemPropertyValue.MELANCHOLIC ->
                            ActivePicCtrlItem.MELANCHOLIC
                        SelectableActivePicCtrlItemPropertyValue.NEUTRAL ->
                            ActivePicCtrlItem.NEUTRAL
                        SelectableActivePicCtrlItemPropertyValue.PORTRAIT ->
                            ActivePicCtrlItem.PORTRAIT
                        SelectableActivePicCtrlItemPropertyValue.PINK ->
                            ActivePicCtrlItem.PINK
                        SelectableActivePicCtrlItemPropertyValue.POP ->
                            ActivePicCtrlItem.POP
                        SelectableActivePicCtrlItemPropertyValue.PURE ->
                            ActivePicCtrlItem.PURE
                        SelectableActivePicCtrlItemPropertyValue.RED ->
                            ActivePicCtrlItem.RED
                        SelectableActivePicCtrlItemPropertyValue.RICH_TONE_PORTRAIT ->
                            ActivePicCtrlItem.RICH_TONE_PORTRAIT
                        SelectableActivePicCtrlItemPropertyValue.SCENERY ->
                            ActivePicCtrlItem.SCENERY
                        SelectableActivePicCtrlItemPropertyValue.SEPIA ->
                            ActivePicCtrlItem.SEPIA
                        SelectableActivePicCtrlItemPropertyValue.SILENCE ->
                            ActivePicCtrlItem.SILENCE
                        SelectableActivePicCtrlItemPropertyValue.SOMBER ->
                            ActivePicCtrlItem.SOMBER
                        SelectableActivePicCtrlItemPropertyValue.STANDARD ->
                            ActivePicCtrlItem.STANDARD
                        SelectableActivePicCtrlItemPropertyValue.SUNDAY ->
                            ActivePicCtrlItem.SUNDAY
                        SelectableActivePicCtrlItemPropertyValue.TOY ->
                            ActivePicCtrlItem.TOY
                        SelectableActivePicCtrlItemPropertyValue.VIVID ->
                            ActivePicCtrlItem.VIVID
                    }
                )
                if (action.call()) {
                    SuccessResult(null)
                } else {
                    Failure(
                        ActivePicCtrlItemErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ActiveDLighting8Setting -> {
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_ACTIVE_D_LIGHTING) as SetActiveDLightingAction
                action.setActiveDLighting(
                    when (parameter.propertyValue) {
                        ActiveDLightingPropertyValue8.AUTOMATIC -> {
                            ActiveDLighting.AUTO
                        }
                        ActiveDLightingPropertyValue8.DISABLED -> {
                            ActiveDLighting.NOT
                        }
                        ActiveDLightingPropertyValue8.WEAK -> {
                            ActiveDLighting.WEAKENING
                        }
                        ActiveDLightingPropertyValue8.NORMAL -> {
                            ActiveDLighting.STANDARD
                        }
                        ActiveDLightingPropertyValue8.STRONG -> {
                            ActiveDLighting.STRENGTHENING
                        }
                        ActiveDLightingPropertyValue8.VERY_STRONG -> {
                            ActiveDLighting.STRONGER
                        }
                    }
                )
                // The latest state is fetched before the value is sent.
                when {
                    // The order matters: call() only runs when updateLatestState() returned true,
                    // because `when` takes the first matching branch.
                    !action.updateLatestState() -> Failure(
                        ActiveDLighting8ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                    action.call() -> SuccessResult(null)
                    else -> Failure(
                        ActiveDLighting8ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            is ActiveDLighting16Setting -> {
                // The 8-bit and 16-bit settings share one action and one ActiveDLighting target
                // enum. Only the source enum and the error mapper tell them apart.
                val action =
                    connectionLibrary.cameraController.getAction(Actions.SET_ACTIVE_D_LIGHTING) as SetActiveDLightingAction
                action.setActiveDLighting(
                    when (parameter.propertyValue) {
                        ActiveDLightingPropertyValue16.AUTOMATIC -> {
                            ActiveDLighting.AUTO
                        }
                        ActiveDLightingPropertyValue16.DISABLED -> {
                            ActiveDLighting.NOT
                        }
                        ActiveDLightingPropertyValue16.WEAK -> {
                            ActiveDLighting.WEAKENING
                        }
                        ActiveDLightingPropertyValue16.NORMAL -> {
                            ActiveDLighting.STANDARD
                        }
                        ActiveDLightingPropertyValue16.STRONG -> {
                            ActiveDLighting.STRENGTHENING
                        }
                        ActiveDLightingPropertyValue16.VERY_STRONG -> {
                            ActiveDLighting.STRONGER
                        }
                    }
                )
                // The latest state is fetched before the value is sent.
                when {
                    !action.updateLatestState() -> Failure(
                        ActiveDLighting16ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                    action.call() -> SuccessResult(null)
                    else -> Failure(
                        ActiveDLighting16ErrorMapper(connectionLibrary)
                            .invoke(action.result)
                    )
                }
            }
            else -> Failure(CameraGeneralErrorType.CAPTURE_SETTING_NOT_SUPPORTED)
        }
    }
}
