/*
 * Collects the seventeen settings of a picture control one at a time and turns them into a
 * PictureControlCaptureParameter. Callers fill the public fields directly or through the few
 * setters, in any order, and then call build. build fails with IllegalArgumentException on the
 * first field still null and checks the byte layout of the registration name and the curve data.
 * It then runs a set of PictureControlValidator checks chosen by the base picture control before
 * constructing the result. The builder keeps its state after build, so it can be changed and built
 * again.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.ApplyLevel
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Clarity
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.CustomCurveFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.FilterEffects
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Hue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.MiddleRangeSharpening
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Sharpening
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Toning
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.ToningDensity

internal class PictureControlBuilder {
    @JvmField var pictureControl: BasePictureControl? = null
    /**
     * Assigning this field stores the caller's array itself, so later changes to that array show
     * up here. build requires exactly 20 bytes ending in 0x00.
     */
    @JvmField var registrationName: ByteArray? = null
    @JvmField var applyLevel: ApplyLevel? = null
    @JvmField var quickSharpFlag: QuickSharpFlag? = null
    @JvmField var quickSharp: QuickSharp? = null
    @JvmField var sharpening: Sharpening? = null
    @JvmField var middleRangeSharpening: MiddleRangeSharpening? = null
    @JvmField var clarity: Clarity? = null
    @JvmField var contrast: Contrast? = null
    @JvmField var brightness: Brightness? = null
    @JvmField var saturation: Saturation? = null
    @JvmField var hue: Hue? = null
    @JvmField var filterEffects: FilterEffects? = null
    @JvmField var toning: Toning? = null
    @JvmField var toningDensity: ToningDensity? = null
    @JvmField var customCurveFlag: CustomCurveFlag? = null
    @JvmField var customCurveData: ByteArray? = null


    fun setQuickSharpFlag(quickSharpFlag: QuickSharpFlag) {
        this.quickSharpFlag = quickSharpFlag
    }

    fun setQuickSharp(quickSharp: QuickSharp) {
        this.quickSharp = quickSharp
    }

    fun setContrast(contrast: Contrast) {
        this.contrast = contrast
    }

    fun setBrightness(brightness: Brightness) {
        this.brightness = brightness
    }

    fun setSaturation(saturation: Saturation) {
        this.saturation = saturation
    }


    /**
     * Keeps a copy, so the caller changing its array afterwards does not alter what build sees.
     * Assigning the field directly skips this copy.
     */
    fun setCustomCurveData(customCurveData: ByteArray) {
        this.customCurveData = customCurveData.copyOf()
    }

    /**
     * The null checks run in field order, so when several fields are missing the exception message
     * names only the first of them in that order.
     */
    fun build(): PictureControlCaptureParameter {
        val argPictureControl = requireNotNull(pictureControl) { "BasePictureControl is null" }
        // requireValidRegistrationName runs only after the null check passes, so a null name
        // reports the null message, never a size error.
        val argRegistrationName =
            requireNotNull(registrationName) { "RegistrationName is null" }.also { it.requireValidRegistrationName() }
        val argApplyLevel = requireNotNull(applyLevel) { "ApplyLevel is null" }
        val argQuickSharpFlag = requireNotNull(quickSharpFlag) { "QuickSharpFlag is null" }
        val argQuickSharp = requireNotNull(quickSharp) { "QuickSharp is null" }
        val argSharpening = requireNotNull(sharpening) { "Sharpening is null" }
        val argMiddleRangeSharpening =
            requireNotNull(middleRangeSharpening) { "MiddleRangeSharpening is null" }
        val argClarity = requireNotNull(clarity) { "Clarity is null" }
        val argContrast = requireNotNull(contrast) { "Contrast is null" }
        val argBrightness = requireNotNull(brightness) { "Brightness is null" }
        val argSaturation = requireNotNull(saturation) { "Saturation is null" }
        val argHue = requireNotNull(hue) { "Hue is null" }
        val argFilterEffects = requireNotNull(filterEffects) { "FilterEffects is null" }
        val argToning = requireNotNull(toning) { "Toning is null" }
        val argToningDensity = requireNotNull(toningDensity) { "ToningDensity is null" }
        val argCustomCurveFlag = requireNotNull(customCurveFlag) { "CustomCurveFlag is null" }
        // The curve data is validated against the flag required just above, so the flag's null
        // check must come first.
        val argCustomCurveData = requireNotNull(customCurveData) {
            "CustomCurveData is null"
        }.also {
            it.requireValidCustomCurveData(argCustomCurveFlag)
        }

        // AUTO runs a standalone check for each field. STANDARD, VIVID and SCENERY run checks that
        // also take the quick sharp value or its flag into account. Every other base picture
        // control gets no validator call, only the null and byte-layout checks above.
        when (argPictureControl) {
            BasePictureControl.AUTO -> {
                PictureControlValidator.checkApplyLevel(argApplyLevel)
                PictureControlValidator.checkQuickSharp(argQuickSharp)
                PictureControlValidator.checkSharpening(argSharpening)
                PictureControlValidator.checkMiddleRangeSharpening(argMiddleRangeSharpening)
                PictureControlValidator.checkClarity(argClarity)
                PictureControlValidator.checkContrast(argContrast)
                PictureControlValidator.checkBrightness(argBrightness)
                PictureControlValidator.checkSaturation(argSaturation)
                PictureControlValidator.checkHue(argHue)
                PictureControlValidator.checkFilterEffects(argFilterEffects)
                PictureControlValidator.checkToning(argToning)
                PictureControlValidator.checkToningDensity(argToningDensity)
            }
            // In this branch sharpening, mid-range sharpening, clarity, contrast and saturation
            // are each checked together with argQuickSharp, and quick sharp itself with its flag.
            // Brightness, hue, filter effects, toning and toning density are checked alone.
            BasePictureControl.STANDARD, BasePictureControl.VIVID, BasePictureControl.SCENERY -> {
                PictureControlValidator.checkApplyLevelValue(argApplyLevel)
                PictureControlValidator.checkQuickSharpWithFlag(argQuickSharp, argQuickSharpFlag)
                PictureControlValidator.checkSharpeningWithAuto(argSharpening, argQuickSharp)
                PictureControlValidator.checkMiddleRangeSharpeningWithAuto(
                    argMiddleRangeSharpening,
                    argQuickSharp
                )
                PictureControlValidator.checkClarityWithAuto(argClarity, argQuickSharp)
                PictureControlValidator.checkContrastWithAuto(argContrast, argQuickSharp)
                PictureControlValidator.checkBrightnessRange(argBrightness)
                PictureControlValidator.checkSaturationWithAuto(argSaturation, argQuickSharp)
                PictureControlValidator.checkHueRange(argHue)
                PictureControlValidator.checkFilterEffectsOff(argFilterEffects)
                PictureControlValidator.checkToningBlackAndWhite(argToning)
                PictureControlValidator.checkToningDensityDefault(argToningDensity)
            }
            else -> Unit
        }

        // Arguments follow the same order as the fields. The two byte arrays are passed as the
        // builder holds them.
        return PictureControlCaptureParameter(
            argPictureControl,
            argRegistrationName,
            argApplyLevel,
            argQuickSharpFlag,
            argQuickSharp,
            argSharpening,
            argMiddleRangeSharpening,
            argClarity,
            argContrast,
            argBrightness,
            argSaturation,
            argHue,
            argFilterEffects,
            argToning,
            argToningDensity,
            argCustomCurveFlag,
            argCustomCurveData
        )
    }

    /**
     * Example: a 20-byte array ending in 0x00, with every byte between 0x00 and 0x7F, passes. A
     * 19-byte array fails with the size message, and a last byte of 0x20 fails with the NULL
     * message.
     */
    private fun ByteArray.requireValidRegistrationName() {
        require(size == 20) { "RegistrationName size is invalid($size)" }
        require(last() == 0x00.toByte()) { "Last element of RegistrationName is not NULL" }
        require(filterNot { i -> i.isAscii() }.isEmpty()) { "RegistrationName is invalid" }
    }

    /**
     * Byte is signed, so the values 0x80 to 0xFF read as -128 to -1 and fall outside 0..0x7f. Any
     * such byte makes the registration name invalid.
     */
    private fun Byte.isAscii(): Boolean {
        return this in 0x0..0x7f
    }

    /**
     * ENABLED requires exactly 578 bytes and DISABLED exactly 0. If CustomCurveFlag has any other
     * value, no size is enforced.
     */
    private fun ByteArray.requireValidCustomCurveData(customCurveFlag: CustomCurveFlag) {
        if ((customCurveFlag == CustomCurveFlag.ENABLED && size != 578) ||
            (customCurveFlag == CustomCurveFlag.DISABLED && size != 0)
        ) {
            throw IllegalArgumentException("CustomCurveData size is invalid($size)")
        }
    }

}
