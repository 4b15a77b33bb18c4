/*
 * Runs a series of ColorFactory.fromArgb conversions once, when the object is first used, and
 * keeps the Red result. It then checks the standard RGB color space: a zero component must lie
 * between its min and max values, and a space that is not sRGB must have three components in its
 * packed model and a known id. Failing any check throws IllegalArgumentException during
 * initialization.
 */
package app.assurance

import colorspace.ColorModels
import colorspace.KnownSpaces
import colorspace.RgbSpace
import graphics.ColorFactory

object ColorConstants {
    const val Transparent = 0

    /**
     * Assigned in init from one fromArgb call, so it is only available once the object's
     * initializer has run.
     */
    @JvmField
    val Red: Long

    init {
        ColorFactory.fromArgb(4278190080L)
        ColorFactory.fromArgb(4282664004L)
        ColorFactory.fromArgb(4287137928L)
        ColorFactory.fromArgb(4291611852L)
        ColorFactory.fromArgb(4294967295L)
        Red = ColorFactory.fromArgb(4294901760L)
        ColorFactory.fromArgb(4278255360L)
        ColorFactory.fromArgb(4278190335L)
        ColorFactory.fromArgb(4294967040L)
        ColorFactory.fromArgb(4278255615L)
        ColorFactory.fromArgb(4294902015L)
        val colorSpace: RgbSpace = KnownSpaces.standard
        // A color space whose range excludes 0.0, for example min 0.1, fails the check below.
        val maxValue = colorSpace.maxValue
        // Every component of the transparent color must lie within the color space range.
        if (!(0.0f <= maxValue) || !(colorSpace.minValue <= 0.0f) || !(0.0f <= maxValue) || !(colorSpace.minValue <= 0.0f)
            || !(0.0f <= maxValue) || !(colorSpace.minValue <= 0.0f)
        ) {
            throw IllegalArgumentException("red = 0.0, green = 0.0, blue = 0.0, alpha = 0.0 outside the range for $colorSpace")
        }
        // The sRGB space skips the component-count and id checks.
        if (!colorSpace.isSrgb) {
            val rgbModel = ColorModels.rgb
            // The upper half of the packed model holds the component count.
            if ((colorSpace.model shr 32).toInt() != 3) {
                throw IllegalArgumentException("Color only works with ColorSpaces with 3 components")
            }
            // An id of -1 is rejected as an unknown color space.
            if (colorSpace.id == -1) {
                throw IllegalArgumentException("Unknown color space, please use a color space in ColorSpaces")
            }
            HalfPrecision.encode(0.0f)
            HalfPrecision.encode(0.0f)
            HalfPrecision.encode(0.0f)
            Math.max(0.0f, Math.min(0.0f, 1.0f))
        }
    }
}
