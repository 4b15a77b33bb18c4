/*
 * Converts an exposure compensation choice to and from the camera device's own property values,
 * and carries it between Android components as a Parcelable. One private map pairs each
 * Compensation constant with a device value, and a second map is built from it in reverse.
 * toCameraDeviceSettingValueSet reads the forward map when sending a setting, and
 * fromRestoreCameraParameterSet reads the reverse map when rebuilding the item from restored
 * capture parameters. writeToParcel and CREATOR must stay paired: the constant's name is the only
 * data written and read back.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureBiasCompensationCaptureParameter.ExposureBiasCompensationPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet
import solreza.backend.ExposureBiasCompensationCaptureParameter

/** デバイス連携 露出補正設定項目データモデルクラス。 */
class ExposureBiasCompensation(val exposureBiasCompensation: Compensation) :
        CameraParameterItem(), Parcelable {
    companion object {
        /**
         * Holds one entry for each of the 41 Compensation constants, so the lookup in
         * toCameraDeviceSettingValueSet finds a value for any constant. A constant added to
         * Compensation without an entry here makes that lookup null, and its !! then throws a
         * NullPointerException.
         */
        private val EXPOSURE_BIAS_COMPENSATION_TO_CAMERA_DEVICE_VALUE =
                mapOf(
                        Compensation.MINUS_5_0_EV to ExposureBiasCompensationPropertyValue.MINUS_5_0_EV,
                        Compensation.MINUS_4_7_EV to ExposureBiasCompensationPropertyValue.MINUS_4_7_EV,
                        Compensation.MINUS_4_5_EV to ExposureBiasCompensationPropertyValue.MINUS_4_5_EV,
                        Compensation.MINUS_4_3_EV to ExposureBiasCompensationPropertyValue.MINUS_4_3_EV,
                        Compensation.MINUS_4_0_EV to ExposureBiasCompensationPropertyValue.MINUS_4_0_EV,
                        Compensation.MINUS_3_7_EV to ExposureBiasCompensationPropertyValue.MINUS_3_7_EV,
                        Compensation.MINUS_3_5_EV to ExposureBiasCompensationPropertyValue.MINUS_3_5_EV,
                        Compensation.MINUS_3_3_EV to ExposureBiasCompensationPropertyValue.MINUS_3_3_EV,
                        Compensation.MINUS_3_0_EV to ExposureBiasCompensationPropertyValue.MINUS_3_0_EV,
                        Compensation.MINUS_2_7_EV to ExposureBiasCompensationPropertyValue.MINUS_2_7_EV,
                        Compensation.MINUS_2_5_EV to ExposureBiasCompensationPropertyValue.MINUS_2_5_EV,
                        Compensation.MINUS_2_3_EV to ExposureBiasCompensationPropertyValue.MINUS_2_3_EV,
                        Compensation.MINUS_2_0_EV to ExposureBiasCompensationPropertyValue.MINUS_2_0_EV,
                        Compensation.MINUS_1_7_EV to ExposureBiasCompensationPropertyValue.MINUS_1_7_EV,
                        Compensation.MINUS_1_5_EV to ExposureBiasCompensationPropertyValue.MINUS_1_5_EV,
                        Compensation.MINUS_1_3_EV to ExposureBiasCompensationPropertyValue.MINUS_1_3_EV,
                        Compensation.MINUS_1_0_EV to ExposureBiasCompensationPropertyValue.MINUS_1_0_EV,
                        Compensation.MINUS_0_7_EV to ExposureBiasCompensationPropertyValue.MINUS_0_7_EV,
                        Compensation.MINUS_0_5_EV to ExposureBiasCompensationPropertyValue.MINUS_0_5_EV,
                        Compensation.MINUS_0_3_EV to ExposureBiasCompensationPropertyValue.MINUS_0_3_EV,
                        Compensation.ZERO_EV to ExposureBiasCompensationPropertyValue.ZERO_EV,
                        Compensation.PLUS_0_3_EV to ExposureBiasCompensationPropertyValue.PLUS_0_3_EV,
                        Compensation.PLUS_0_5_EV to ExposureBiasCompensationPropertyValue.PLUS_0_5_EV,
                        Compensation.PLUS_0_7_EV to ExposureBiasCompensationPropertyValue.PLUS_0_7_EV,
                        Compensation.PLUS_1_0_EV to ExposureBiasCompensationPropertyValue.PLUS_1_0_EV,
                        Compensation.PLUS_1_3_EV to ExposureBiasCompensationPropertyValue.PLUS_1_3_EV,
                        Compensation.PLUS_1_5_EV to ExposureBiasCompensationPropertyValue.PLUS_1_5_EV,
                        Compensation.PLUS_1_7_EV to ExposureBiasCompensationPropertyValue.PLUS_1_7_EV,
                        Compensation.PLUS_2_0_EV to ExposureBiasCompensationPropertyValue.PLUS_2_0_EV,
                        Compensation.PLUS_2_3_EV to ExposureBiasCompensationPropertyValue.PLUS_2_3_EV,
                        Compensation.PLUS_2_5_EV to ExposureBiasCompensationPropertyValue.PLUS_2_5_EV,
                        Compensation.PLUS_2_7_EV to ExposureBiasCompensationPropertyValue.PLUS_2_7_EV,
                        Compensation.PLUS_3_0_EV to ExposureBiasCompensationPropertyValue.PLUS_3_0_EV,
                        Compensation.PLUS_3_3_EV to ExposureBiasCompensationPropertyValue.PLUS_3_3_EV,
                        Compensation.PLUS_3_5_EV to ExposureBiasCompensationPropertyValue.PLUS_3_5_EV,
                        Compensation.PLUS_3_7_EV to ExposureBiasCompensationPropertyValue.PLUS_3_7_EV,
                        Compensation.PLUS_4_0_EV to ExposureBiasCompensationPropertyValue.PLUS_4_0_EV,
                        Compensation.PLUS_4_3_EV to ExposureBiasCompensationPropertyValue.PLUS_4_3_EV,
                        Compensation.PLUS_4_5_EV to ExposureBiasCompensationPropertyValue.PLUS_4_5_EV,
                        Compensation.PLUS_4_7_EV to ExposureBiasCompensationPropertyValue.PLUS_4_7_EV,
                        Compensation.PLUS_5_0_EV to ExposureBiasCompensationPropertyValue.PLUS_5_0_EV)

        /**
         * Built by swapping key and value of each forward entry. If two constants ever mapped to
         * equal device values, toMap would keep only the later pair, so one device value would
         * come back as the later constant.
         */
        private val CAMERA_DEVICE_VALUE_TO_EXPOSURE_BIAS_COMPENSATION =
                EXPOSURE_BIAS_COMPENSATION_TO_CAMERA_DEVICE_VALUE
                        .map { entry -> entry.value to entry.key }
                        .toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<ExposureBiasCompensation> =
                object : Parcelable.Creator<ExposureBiasCompensation> {
                    // Reads back the single string written by writeToParcel and resolves it by
                    // constant name. A name with no matching constant makes enumValueOf throw
                    // IllegalArgumentException, and a null string fails at !!, so renaming a
                    // constant breaks parcels written with the old name.
                    override fun createFromParcel(parcel: Parcel): ExposureBiasCompensation =
                            ExposureBiasCompensation(enumValueOf(parcel.readString()!!))

                    override fun newArray(size: Int): Array<ExposureBiasCompensation?> =
                            arrayOfNulls(size)
                }

        /**
         * Returns null when no capture parameter is of the exposure type, or when the last one
         * found carries a device value missing from the reverse map.
         */
        internal fun fromRestoreCameraParameterSet(
                restoreCameraParameterSet: RestoreCameraParameterSet
        ): ExposureBiasCompensation? {
            // 該当パラメータが複数ある場合は最後のものの値を採用する
            var compensation: Compensation? = null
            // Each matching parameter overwrites the previous result, so the last one wins: for a
            // list holding PLUS_1_0_EV, another setting type, then MINUS_0_3_EV, the result is
            // MINUS_0_3_EV.
            for (cameraDeviceValue in restoreCameraParameterSet.captureParameters) {
                // The check is against the class imported from solreza.backend; parameters of any
                // other type are skipped without changing the result.
                if (cameraDeviceValue is ExposureBiasCompensationCaptureParameter) {
                    compensation =
                            CAMERA_DEVICE_VALUE_TO_EXPOSURE_BIAS_COMPENSATION[
                                    cameraDeviceValue.propertyValue]
                }
            }
            // Wraps the found constant in a new instance through the constructor reference; a null
            // constant gives a null result rather than an item.
            return compensation?.let(::ExposureBiasCompensation)
        }
    }

    /**
     * A getter, so the set is read from CameraModelType.ZF_SERIES on each access rather than
     * stored in this item.
     */
    override val modelsNotSupportedSending: Set<CameraModelType>
        get() = CameraModelType.ZF_SERIES

    /**
     * Produces one CaptureSettingValue whose device value list holds exactly one element, the
     * forward-map entry for the held constant, tagged with the exposure setting type and parameter
     * class.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet =
            CameraDeviceSettingValueSet(
                    listOf(
                            CaptureSettingValue(
                                    captureSettingType = CaptureSettingType.EXPOSURE_BIAS_COMPENSATION,
                                    captureSettingClass = ExposureBiasCompensationCaptureParameter::class.java,
                                    cameraDeviceValue =
                                            listOf(
                                                    EXPOSURE_BIAS_COMPENSATION_TO_CAMERA_DEVICE_VALUE[
                                                            exposureBiasCompensation]!!))))

    /**
     * Writes only the constant's name, not its ordinal, so reordering Compensation keeps old
     * parcels readable while renaming a constant does not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exposureBiasCompensation.name)
    }

    /**
     * Zero tells Parcelable that the written data holds no file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Constants run from the most negative step to the most positive, with ZERO_EV in the middle;
     * their names are what get written to parcels and their identities are the keys of the forward
     * map.
     */
    enum class Compensation {
        MINUS_5_0_EV,
        MINUS_4_7_EV,
        MINUS_4_5_EV,
        MINUS_4_3_EV,
        MINUS_4_0_EV,
        MINUS_3_7_EV,
        MINUS_3_5_EV,
        MINUS_3_3_EV,
        MINUS_3_0_EV,
        MINUS_2_7_EV,
        MINUS_2_5_EV,
        MINUS_2_3_EV,
        MINUS_2_0_EV,
        MINUS_1_7_EV,
        MINUS_1_5_EV,
        MINUS_1_3_EV,
        MINUS_1_0_EV,
        MINUS_0_7_EV,
        MINUS_0_5_EV,
        MINUS_0_3_EV,
        ZERO_EV,
        PLUS_0_3_EV,
        PLUS_0_5_EV,
        PLUS_0_7_EV,
        PLUS_1_0_EV,
        PLUS_1_3_EV,
        PLUS_1_5_EV,
        PLUS_1_7_EV,
        PLUS_2_0_EV,
        PLUS_2_3_EV,
        PLUS_2_5_EV,
        PLUS_2_7_EV,
        PLUS_3_0_EV,
        PLUS_3_3_EV,
        PLUS_3_5_EV,
        PLUS_3_7_EV,
        PLUS_4_0_EV,
        PLUS_4_3_EV,
        PLUS_4_5_EV,
        PLUS_4_7_EV,
        PLUS_5_0_EV
    }
}
