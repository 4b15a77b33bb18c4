/*
 * Holds a full set of picture-control settings and serializes them into a little-endian byte
 * block: a 2-byte base control, the registration name, fourteen one-byte adjustments, then the
 * custom curve only when it is enabled. Identity comes from that serialization, because equals and
 * hashCode compare the serialized bytes, not the fields. toBuilder passes every value to a
 * PictureControlBuilder.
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
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * registrationName and customCurveData are stored as given, so later writes to those arrays change
 * the output of toByteArray, equals and hashCode.
 */
class PictureControlCaptureParameter(
    val basePictureControl: BasePictureControl,
    val registrationName: ByteArray,
    val applyLevel: ApplyLevel,
    val quickSharpFlag: QuickSharpFlag,
    val quickSharp: QuickSharp,
    val sharpening: Sharpening,
    val middleRangeSharpening: MiddleRangeSharpening,
    val clarity: Clarity,
    val contrast: Contrast,
    val brightness: Brightness,
    val saturation: Saturation,
    val hue: Hue,
    val filterEffects: FilterEffects,
    val toning: Toning,
    val toningDensity: ToningDensity,
    val customCurveFlag: CustomCurveFlag,
    val customCurveData: ByteArray
) : Marker6 {
    fun toByteArray(): ByteArray {
        // All output must fit in 614 bytes, or put throws BufferOverflowException. With a 20-byte
        // name, 578 bytes remain for the curve. Little-endian order affects only the leading
        // short.
        val innerByteBuffer = ByteBuffer.allocate(614).order(ByteOrder.LITTLE_ENDIAN)
        // The fields are written in declaration order, so reordering these calls changes the byte
        // layout. toByte keeps only the low 8 bits of each adjustment value.
        val result = innerByteBuffer.putShort(basePictureControl.getShortValue())
            .put(registrationName)
            .put(applyLevel.getByteValue().toByte())
            .put(quickSharpFlag.getByteValue().toByte())
            .put(quickSharp.getByteValue().toByte())
            .put(sharpening.getByteValue().toByte())
            .put(middleRangeSharpening.getByteValue().toByte())
            .put(clarity.getByteValue().toByte())
            .put(contrast.getByteValue().toByte())
            .put(brightness.getByteValue().toByte())
            .put(saturation.getByteValue().toByte())
            .put(hue.getByteValue().toByte())
            .put(filterEffects.getByteValue().toByte())
            .put(toning.getByteValue().toByte())
            .put(toningDensity.getByteValue().toByte())
            .put(customCurveFlag.getByteValue().toByte()).run {
                // Without a custom curve only the first 36 bytes are kept
                if (customCurveFlag == CustomCurveFlag.ENABLED) put(customCurveData).array() else
                    array().take(36).toByteArray()
            }
        // The 36-byte cut equals 2 + 20 + 14, so it matches the header only when registrationName
        // is 20 bytes. When the curve is enabled, all 614 bytes come back: a 20-byte name and a
        // 100-byte curve leave the last 478 bytes zero.
        return result
    }

    /**
     * Fills a new PictureControlBuilder with all seventeen values here. The curve goes through
     * setCustomCurveData rather than a property assignment.
     */
    internal fun toBuilder(): PictureControlBuilder = PictureControlBuilder().also {
        it.pictureControl = basePictureControl
        it.registrationName = registrationName
        it.applyLevel = applyLevel
        it.quickSharpFlag = quickSharpFlag
        it.quickSharp = quickSharp
        it.sharpening = sharpening
        it.middleRangeSharpening = middleRangeSharpening
        it.clarity = clarity
        it.contrast = contrast
        it.brightness = brightness
        it.saturation = saturation
        it.hue = hue
        it.filterEffects = filterEffects
        it.toning = toning
        it.toningDensity = toningDensity
        it.customCurveFlag = customCurveFlag
        it.setCustomCurveData(customCurveData)
    }

    /**
     * Because equality compares the serialized bytes, two instances that differ only in
     * customCurveData are equal whenever customCurveFlag is not ENABLED. Each call serializes both
     * sides again.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is PictureControlCaptureParameter) false else toByteArray().contentEquals(other.toByteArray())

    /**
     * Hashes the same bytes that equals compares, which keeps the two consistent. Like equals, it
     * throws if serialization overflows.
     */
    override fun hashCode(): Int = toByteArray().contentHashCode()

    /**
     * The arrays go through contentToString because an array's own toString shows only its type
     * and identity hash.
     */
    override fun toString(): String = "PictureControlCaptureParameter(" +
            "basePictureControl=$basePictureControl" +
            ", registrationName=${registrationName.contentToString()}" +
            ", applyLevel=$applyLevel" +
            ", quickSharpFlag=$quickSharpFlag" +
            ", quickSharp=$quickSharp" +
            ", sharpening=$sharpening" +
            ", middleRangeSharpening=$middleRangeSharpening" +
            ", clarity=$clarity" +
            ", contrast=$contrast" +
            ", brightness=$brightness" +
            ", saturation=$saturation" +
            ", hue=$hue" +
            ", filterEffects=$filterEffects" +
            ", toning=$toning" +
            ", toningDensity=$toningDensity" +
            ", customCurveFlag=$customCurveFlag" +
            ", customCurveData=${customCurveData.contentToString()})"
}
