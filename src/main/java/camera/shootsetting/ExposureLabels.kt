/*
 * Turns exposure settings into TextValue display labels for bias, program mode and shutter speed.
 * Every label carries literal text and a null resource, except the program-mode fallback, which
 * carries a string resource and null text. Callers must therefore handle both forms. The object
 * keeps no state, so its three functions can be called in any order.
 */
package camera.shootsetting

import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureBiasCompensation
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ShutterSpeed
import camera.myshoot.model.TextValue
import java.util.regex.Pattern

object ExposureLabels {

    /**
     * This when has no else and is used as a value, so it must name every constant. Adding one to
     * the enum stops compilation until it gets a label here. Positive steps carry an explicit "+",
     * and all non-zero steps keep one decimal place.
     */
    fun exposureBiasLabel(ec: ExposureBiasCompensation.ExposureBiasCompensation): TextValue =
        TextValue(when (ec) {
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_5_0_EV -> "-5.0"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_4_7_EV -> "-4.7"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_4_5_EV -> "-4.5"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_4_3_EV -> "-4.3"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_4_0_EV -> "-4.0"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_3_7_EV -> "-3.7"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_3_5_EV -> "-3.5"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_3_3_EV -> "-3.3"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_3_0_EV -> "-3.0"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_2_7_EV -> "-2.7"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_2_5_EV -> "-2.5"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_2_3_EV -> "-2.3"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_2_0_EV -> "-2.0"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_1_7_EV -> "-1.7"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_1_5_EV -> "-1.5"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_1_3_EV -> "-1.3"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_1_0_EV -> "-1.0"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_0_7_EV -> "-0.7"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_0_5_EV -> "-0.5"
            ExposureBiasCompensation.ExposureBiasCompensation.MINUS_0_3_EV -> "-0.3"
            // Zero is the only label with neither a sign nor a decimal place.
            ExposureBiasCompensation.ExposureBiasCompensation.ZERO_EV -> "0"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_0_3_EV -> "+0.3"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_0_5_EV -> "+0.5"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_0_7_EV -> "+0.7"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_1_0_EV -> "+1.0"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_1_3_EV -> "+1.3"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_1_5_EV -> "+1.5"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_1_7_EV -> "+1.7"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_2_0_EV -> "+2.0"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_2_3_EV -> "+2.3"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_2_5_EV -> "+2.5"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_2_7_EV -> "+2.7"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_3_0_EV -> "+3.0"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_3_3_EV -> "+3.3"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_3_5_EV -> "+3.5"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_3_7_EV -> "+3.7"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_4_0_EV -> "+4.0"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_4_3_EV -> "+4.3"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_4_5_EV -> "+4.5"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_4_7_EV -> "+4.7"
            ExposureBiasCompensation.ExposureBiasCompensation.PLUS_5_0_EV -> "+5.0"
        }, null)

    /**
     * Only these four modes get letter labels, for example AUTOMATIC becomes "P". Every other mode
     * falls to the ShootingParam_SS resource with null text, which the caller must resolve.
     */
    fun exposureProgramLabel(mode: ExposureProgramMode.ExposureProgramMode): TextValue =
        when (mode) {
            ExposureProgramMode.ExposureProgramMode.SHUTTER_PRIORITY -> TextValue("S", null)
            ExposureProgramMode.ExposureProgramMode.APERTURE_PRIORITY -> TextValue("A", null)
            ExposureProgramMode.ExposureProgramMode.AUTOMATIC -> TextValue("P", null)
            ExposureProgramMode.ExposureProgramMode.MANUAL -> TextValue("M", null)
            else -> TextValue(null, R.string.ShootingParam_SS)
        }

    // A zero fraction (".0" or ",0" depending on the locale) is dropped from the formatted value
    fun shutterSpeedLabel(speed: ShutterSpeed.ShutterSpeed, omitQuote: Boolean): TextValue {
        // Exactly 1/1 gives 1". A numerator above the denominator gives decimal seconds. Anything
        // else becomes a reciprocal with a "1/" prefix: 1/250 formats as "1/250.0" and trims to
        // "1/250", while 3/10 gives "1/3.3" and keeps its decimal. Equal terms other than 1/1,
        // such as 2/2, fall to that last branch and show as "1/1" without a quote.
        val text = if (speed.numerator == 1 && speed.denominator == 1) {
            "1\""
        } else if (speed.numerator > speed.denominator) {
            // omitQuote is read only in this branch; the 1/1 case always keeps its quote and
            // fractions never get one.
            if (omitQuote) {
                // For example, 15/1 formats as "15.0" and comes out as "15".
                Pattern.compile("[.,]0")
                    .matcher(String.format("%.1f", speed.numerator.toFloat() / speed.denominator.toFloat()))
                    .replaceAll("")
            } else {
                // The same text plus a trailing quote: 13/10 gives 1.3", and 30/1 gives 30".
                Pattern.compile("[.,]0")
                    .matcher(String.format("%.1f", speed.numerator.toFloat() / speed.denominator.toFloat()))
                    .replaceAll("") + "\""
            }
        } else {
            Pattern.compile("[.,]0")
                .matcher(String.format("1/%.1f", speed.denominator.toFloat() / speed.numerator.toFloat()))
                .replaceAll("")
        }
        return TextValue(text, null)
    }
}
