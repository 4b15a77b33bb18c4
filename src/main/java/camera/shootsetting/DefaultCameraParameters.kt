/*
 * Builds a complete CameraParameter with a preset value in every field from a lens description.
 * The object keeps no state, and each call constructs its value objects afresh. The field values
 * it picks are the ones ExposureLabels can turn into display text.
 */
package camera.shootsetting

import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.LensInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ActiveDLighting
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.AfAreaMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.AutoIso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureBiasCompensation
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FlickerReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.FocusMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.LowLightAf
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.NoiseReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.NoiseReductionHiIso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.PictureControl
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.StillCaptureMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ToneMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.VibrationReduction
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.WhiteBalance

/**
 * The lens is the only input, and only its hasVR flag is read, so two lenses with the same hasVR
 * get the same settings.
 */
object DefaultCameraParameters {

    /**
     * Picture control is AUTO, with quick sharp, brightness, saturation and contrast at ZERO and
     * quick sharp ENABLED. White balance is AUTOMATIC of the ATMOSPHERE type. Auto ISO is on,
     * capped at LIMIT_51200, with TIME_AUTO. Focus is AF_S in auto-area AF. Program is AUTOMATIC
     * with ZERO_EV, which ExposureLabels shows as "P" and "0". A lens whose hasVR is false gets a
     * null vibrationReduction rather than an off value, so readers must handle the field being
     * absent. With hasVR true it is NORMAL.
     */
    fun createDefault(lensInfo: LensInfo): CameraParameter = CameraParameter(
        pictureControl = PictureControl(
            pictureControlItem = PictureControl.PicCtrlItem.AUTO,
            quickSharp = PictureControl.QuickSharp.ZERO,
            quickSharpFlag = PictureControl.QuickSharpFlag.ENABLED,
            brightness = PictureControl.Brightness.ZERO,
            saturation = PictureControl.Saturation.ZERO,
            contrast = PictureControl.Contrast.ZERO
        ),
        whiteBalance = WhiteBalance(
            mode = WhiteBalance.WhiteBalance.AUTOMATIC,
            autoType = WhiteBalance.AutoType.ATMOSPHERE
        ),
        toneMode = ToneMode(mode = ToneMode.ToneMode.SDR),
        activeDLighting = ActiveDLighting(ActiveDLighting.ActiveDLighting.AUTOMATIC),
        autoISOSensitivity = AutoIso(
            isoAutoControl = AutoIso.IsoAutoControl.ENABLED,
            highLimit = AutoIso.HighLimit.LIMIT_51200,
            shutterTime = AutoIso.ShutterTime.TIME_AUTO
        ),
        focusMode = FocusMode(FocusMode.FocusMode.AF_S),
        afAreaMode = AfAreaMode(AfAreaMode.AfAreaMode.AUTO_AREA_AF),
        vibrationReduction = if (lensInfo.hasVR)
            VibrationReduction(VibrationReduction.VibrationReduction.NORMAL)
        else
            null,
        lowLightAf = LowLightAf(LowLightAf.LowLightAf.ENABLED),
        noiseReduction = NoiseReduction(NoiseReduction.NoiseReduction.DISABLED),
        noiseReductionHiIso = NoiseReductionHiIso(NoiseReductionHiIso.NoiseReductionHiIso.NORMAL),
        stillCaptureMode = StillCaptureMode(StillCaptureMode.StillCaptureMode.NORMAL),
        flickerReduction = FlickerReduction(FlickerReduction.FlickerReduction.DISABLED),
        exposureProgramMode = ExposureProgramMode(ExposureProgramMode.ExposureProgramMode.AUTOMATIC),
        exposureBiasCompensation = ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV)
    )
}
