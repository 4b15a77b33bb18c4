package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl as EntityBasePictureControl
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.CustomCurveFlag as EntityCustomCurveFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.FilterEffects as EntityFilterEffects
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag as EntityQuickSharpFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Toning as EntityToning
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetPicCtrlDataAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.BasePictureControl
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CustomCurveFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FilterEffects
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ModifiedFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.QuickSharpFlag
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShootingMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Toning

abstract class CameraSettingApplier(connectionLibrary: ConnectionLibrary) {

    /** Camera connection library that provides the camera controller.  */
    private val connectionLibrary: ConnectionLibrary = connectionLibrary

    /**
     * Applies the Picture Control parameter received as input.
     *
     * @param propertyValue the Picture Control item to make active
     * @param parameter contains the received value to apply
     * @return represents the success or failure of the operation
     */
    fun setPictureControl(propertyValue: SelectableActivePicCtrlItemPropertyValue,
                          parameter: PictureControlCaptureParameter): CameraResult {
        val cameraController = connectionLibrary.cameraController
        // The error factory is built before the action runs, so the failure branch can turn the
        // action's result into a camera error.
        val createError = CreateCameraErrorRefSeventh(connectionLibrary)
        // The cast assumes the controller returns a SetPicCtrlDataAction for this key. If it
        // returns any other type, a ClassCastException is thrown before any field is set.
        val setPictureControlAction = cameraController.getAction(Actions.SET_PIC_CTRL_DATA) as SetPicCtrlDataAction
        setPictureControlAction.activePicCtrlItem = ActivePicCtrlItemMapper.toActivePicCtrlItem(propertyValue)
        // UPDATE and PICTURE are fixed here, so this method only sends still-picture Picture
        // Control data as an update. The caller cannot choose either value.
        setPictureControlAction.modifiedFlag = ModifiedFlag.UPDATE
        setPictureControlAction.shootingMode = ShootingMode.PICTURE
        // Each entity enum is mapped one-to-one onto the PTP model enum. The when has no else
        // branch, so it must cover every entity constant.
        setPictureControlAction.basePictureControl = when (parameter.basePictureControl) {
            EntityBasePictureControl.STANDARD -> BasePictureControl.STANDARD
            EntityBasePictureControl.VIVID -> BasePictureControl.VIVID
            EntityBasePictureControl.SCENERY -> BasePictureControl.SCENERY
            EntityBasePictureControl.AUTO -> BasePictureControl.AUTO
        }
        setPictureControlAction.registrationName = parameter.registrationName
        // Each numeric level is narrowed with byteValue(), which keeps only the low eight bits. A
        // value outside -128..127 wraps instead of failing; for example, 200 becomes -56.
        setPictureControlAction.applyLevel = parameter.applyLevel.byteValue()
        // isQuickSharpEnabled is an enum rather than a Boolean. DISABLED maps to OFF and ENABLED
        // maps to ON.
        setPictureControlAction.quickSharpFlag = when (parameter.isQuickSharpEnabled) {
            EntityQuickSharpFlag.DISABLED -> QuickSharpFlag.OFF
            EntityQuickSharpFlag.ENABLED -> QuickSharpFlag.ON
        }
        setPictureControlAction.quickSharp = parameter.quickSharp.byteValue()
        setPictureControlAction.sharpening = parameter.sharpening.byteValue()
        setPictureControlAction.middleRangeSharpening = parameter.middleRangeSharpening.byteValue()
        setPictureControlAction.clarity = parameter.clarity.byteValue()
        setPictureControlAction.contrast = parameter.contrast.byteValue()
        setPictureControlAction.brightness = parameter.brightness.byteValue()
        setPictureControlAction.saturation = parameter.saturation.byteValue()
        setPictureControlAction.hue = parameter.hue.byteValue()
        // Only the combination of filter effects OFF with black-and-white toning is handled, and
        // every other setting is assigned before it. When both enums have just these members, the
        // nested when expressions are exhaustive and always yield a result. Adding an enum member
        // will stop this compiling until the new case is handled.
        return when (parameter.filterEffects) {
            EntityFilterEffects.OFF -> {
                setPictureControlAction.filterEffects = FilterEffects.OFF
                when (parameter.toning) {
                    EntityToning.BLACK_AND_WHITE -> {
                        setPictureControlAction.toning = Toning.BLACK_AND_WHITE
                        setPictureControlAction.toningDensity = parameter.toningDensity.byteValue()
                        setPictureControlAction.customCurveFlag = when (parameter.isCustomCurveEnabled) {
                            EntityCustomCurveFlag.DISABLED -> CustomCurveFlag.OFF
                            EntityCustomCurveFlag.ENABLED -> CustomCurveFlag.ON
                        }
                        // The curve data is passed along as given, whether the custom curve flag
                        // is OFF or ON.
                        setPictureControlAction.customCurveData = parameter.curveData
                        // The action takes no arguments and reads every property set above when it
                        // runs. Any field assigned after this point would not be sent to the
                        // camera.
                        if (setPictureControlAction.call()) {
                            // A successful call carries no payload.
                            SuccessResult(null)
                        } else {
                            // Wrap the camera error derived from the failed action result
                            FailureResult(createError(setPictureControlAction.result))
                        }
                    }
                }
            }
        }
    }

    /**
     * Filters the capture parameters supported for the given setting type.
     */
    abstract fun filterSupportedCaptureParameter(
            settingType: CaptureSettingType, parameters: MutableList<out CaptureParameter>): CameraResult

    /**
     * Filters the device parameters supported for the given setting type.
     */
    abstract fun filterSupportedDeviceParameter(
            settingType: DeviceSettingType, parameters: MutableList<out CameraParameterKey>): CameraResult

    /** Sensor type of the camera.  */
    abstract val sensorType: SensorType

}
