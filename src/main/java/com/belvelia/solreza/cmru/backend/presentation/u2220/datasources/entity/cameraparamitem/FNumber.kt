/*
 * Models a chosen aperture (F-number) setting that can be rebuilt from a restored parameter set,
 * turned into a device setting request, and sent through an Android Parcel. Two companion maps
 * translate between the app-side enum and the device-side selectable property values, and the
 * reverse map is built from the forward one. OPEN has no entry in either map, so when the request
 * is built its value list is empty and the smallest supported value is picked at request time.
 * Parceling writes only the enum name and reads it back by name.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.FNumberCaptureParameter.SelectableFNumberPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.AbstractCameraSession
import solreza.backend.Marker6
import solreza.backend.ReadOnlyFNumberCaptureParameter
import solreza.backend.SelectableFNumberCaptureParameter

data class FNumber(
    val fNumber: FNumberValue
) : CameraParameterItem(), Parcelable {

    companion object {
        /**
         * Scans every capture parameter, and a later F-number parameter overwrites what an earlier
         * one set. This includes a selectable value with no mapping, which resets the result to
         * null. A read-only parameter is matched to a selectable entry by comparing the numeric
         * value field, then mapped. The method returns null when nothing maps, and it can never
         * return OPEN because OPEN is not in the map.
         */
        internal fun fromRestoreCameraParameterSet(
            restoreCameraParameterSet: RestoreCameraParameterSet
        ): FNumber? {
            // 最後に見つかったF値パラメータの値を採用する
            var fNumber: FNumberValue? = null
            for (parameter in restoreCameraParameterSet.captureParameters) {
                when (parameter) {
                    is SelectableFNumberCaptureParameter ->
                        fNumber = CAMERA_DEVICE_VALUE_TO_F_NUMBER[parameter.propertyValue]
                    is ReadOnlyFNumberCaptureParameter ->
                        fNumber = SelectableFNumberPropertyValue.values()
                            .firstOrNull { iterator -> iterator.value == parameter.propertyValue.value }
                            ?.let { fNumberPropertyValue -> CAMERA_DEVICE_VALUE_TO_F_NUMBER[fNumberPropertyValue] }
                }
            }
            return fNumber?.let { FNumber(fNumber = it) }
        }

        /**
         * Covers every FNumberValue entry except OPEN, so a lookup for OPEN yields null, which is
         * what produces the empty value list in toCameraDeviceSettingValueSet.
         */
        private val F_NUMBER_TO_CAMERA_DEVICE_VALUE: Map<FNumberValue, SelectableFNumberPropertyValue> = mapOf(
            FNumberValue.FNUMBER_0_95 to SelectableFNumberPropertyValue.FNUMBER_0_95,
            FNumberValue.FNUMBER_1_0 to SelectableFNumberPropertyValue.FNUMBER_1_0,
            FNumberValue.FNUMBER_1_1 to SelectableFNumberPropertyValue.FNUMBER_1_1,
            FNumberValue.FNUMBER_1_2 to SelectableFNumberPropertyValue.FNUMBER_1_2,
            FNumberValue.FNUMBER_1_4 to SelectableFNumberPropertyValue.FNUMBER_1_4,
            FNumberValue.FNUMBER_1_6 to SelectableFNumberPropertyValue.FNUMBER_1_6,
            FNumberValue.FNUMBER_1_8 to SelectableFNumberPropertyValue.FNUMBER_1_8,
            FNumberValue.FNUMBER_2_0 to SelectableFNumberPropertyValue.FNUMBER_2_0,
            FNumberValue.FNUMBER_2_2 to SelectableFNumberPropertyValue.FNUMBER_2_2,
            FNumberValue.FNUMBER_2_5 to SelectableFNumberPropertyValue.FNUMBER_2_5,
            FNumberValue.FNUMBER_2_8 to SelectableFNumberPropertyValue.FNUMBER_2_8,
            FNumberValue.FNUMBER_3_2 to SelectableFNumberPropertyValue.FNUMBER_3_2,
            FNumberValue.FNUMBER_3_5 to SelectableFNumberPropertyValue.FNUMBER_3_5,
            FNumberValue.FNUMBER_4_0 to SelectableFNumberPropertyValue.FNUMBER_4_0,
            FNumberValue.FNUMBER_4_5 to SelectableFNumberPropertyValue.FNUMBER_4_5,
            FNumberValue.FNUMBER_5_0 to SelectableFNumberPropertyValue.FNUMBER_5_0,
            FNumberValue.FNUMBER_5_6 to SelectableFNumberPropertyValue.FNUMBER_5_6,
            FNumberValue.FNUMBER_6_3 to SelectableFNumberPropertyValue.FNUMBER_6_3,
            FNumberValue.FNUMBER_7_1 to SelectableFNumberPropertyValue.FNUMBER_7_1,
            FNumberValue.FNUMBER_8_0 to SelectableFNumberPropertyValue.FNUMBER_8_0,
            FNumberValue.FNUMBER_9_0 to SelectableFNumberPropertyValue.FNUMBER_9_0,
            FNumberValue.FNUMBER_10 to SelectableFNumberPropertyValue.FNUMBER_10,
            FNumberValue.FNUMBER_11 to SelectableFNumberPropertyValue.FNUMBER_11,
            FNumberValue.FNUMBER_13 to SelectableFNumberPropertyValue.FNUMBER_13,
            FNumberValue.FNUMBER_14 to SelectableFNumberPropertyValue.FNUMBER_14,
            FNumberValue.FNUMBER_16 to SelectableFNumberPropertyValue.FNUMBER_16,
            FNumberValue.FNUMBER_18 to SelectableFNumberPropertyValue.FNUMBER_18,
            FNumberValue.FNUMBER_20 to SelectableFNumberPropertyValue.FNUMBER_20,
            FNumberValue.FNUMBER_22 to SelectableFNumberPropertyValue.FNUMBER_22,
            FNumberValue.FNUMBER_25 to SelectableFNumberPropertyValue.FNUMBER_25,
            FNumberValue.FNUMBER_29 to SelectableFNumberPropertyValue.FNUMBER_29,
            FNumberValue.FNUMBER_32 to SelectableFNumberPropertyValue.FNUMBER_32,
            FNumberValue.FNUMBER_36 to SelectableFNumberPropertyValue.FNUMBER_36,
            FNumberValue.FNUMBER_40 to SelectableFNumberPropertyValue.FNUMBER_40,
            FNumberValue.FNUMBER_45 to SelectableFNumberPropertyValue.FNUMBER_45,
            FNumberValue.FNUMBER_51 to SelectableFNumberPropertyValue.FNUMBER_51,
            FNumberValue.FNUMBER_57 to SelectableFNumberPropertyValue.FNUMBER_57,
            FNumberValue.FNUMBER_64 to SelectableFNumberPropertyValue.FNUMBER_64
        )

        /**
         * Must stay declared after F_NUMBER_TO_CAMERA_DEVICE_VALUE, because companion properties
         * initialize in declaration order and this map reads the forward map during
         * initialization. Because the forward map is one-to-one, inverting it loses no entries.
         */
        private val CAMERA_DEVICE_VALUE_TO_F_NUMBER: Map<SelectableFNumberPropertyValue, FNumberValue> =
            F_NUMBER_TO_CAMERA_DEVICE_VALUE
                .map { entry -> entry.value to entry.key }
                .toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<FNumber> = object : Parcelable.Creator<FNumber> {
            // Reads the name written by writeToParcel. A null string fails the !! check, and an
            // unknown name makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) =
                FNumber(FNumberValue.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<FNumber?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Produces one F_NUMBER setting whose value list holds the mapped device value. For example,
     * FNUMBER_2_8 gives a list containing SelectableFNumberPropertyValue.FNUMBER_2_8, and OPEN
     * gives an empty list.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        return CameraDeviceSettingValueSet(
            listOf(
                object : CaptureSettingValue(
                    CaptureSettingType.F_NUMBER,
                    AbstractCameraSession::class.java,
                    F_NUMBER_TO_CAMERA_DEVICE_VALUE[fNumber]?.let { listOf(it) }.orEmpty()
                ) {
                    // OPENには対応する値がないため、サポートされている最小のF値を選択する
                    override fun onValueRequest(supportedParameters: List<Marker6>): Marker6? {
                        // The list is empty only for OPEN, since every other entry is mapped. In
                        // that case the method chooses, among the supported parameters that are
                        // AbstractCameraSession, the one with the lowest propertyValue.value. For
                        // example, if the supported values are 3 and 5, the one with 3 is chosen.
                        // If none qualify, it returns null. A non-empty list defers to the base
                        // behaviour.
                        return if (values.isEmpty()) {
                            if (fNumber == FNumberValue.OPEN) {
                                supportedParameters.filterIsInstance<AbstractCameraSession>()
                                    .minByOrNull { it.propertyValue.value }
                            } else null
                        } else super.onValueRequest(supportedParameters)
                    }
                }
            )
        )
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Only the enum name is written, so renaming an entry changes both what is written and what
     * createFromParcel accepts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fNumber.name)
    }

    /**
     * The value field is the F-number times 100. For example, FNUMBER_2_8 is 280 and FNUMBER_0_95
     * is 95. The methods in this class use the entry and its name, not this number.
     */
    enum class FNumberValue(val value: Int) {
        FNUMBER_0_95(95),
        FNUMBER_1_0(100),
        FNUMBER_1_1(110),
        FNUMBER_1_2(120),
        FNUMBER_1_4(140),
        FNUMBER_1_6(160),
        FNUMBER_1_8(180),
        FNUMBER_2_0(200),
        FNUMBER_2_2(220),
        FNUMBER_2_5(250),
        FNUMBER_2_8(280),
        FNUMBER_3_2(320),
        FNUMBER_3_5(350),
        FNUMBER_4_0(400),
        FNUMBER_4_5(450),
        FNUMBER_5_0(500),
        FNUMBER_5_6(560),
        FNUMBER_6_3(630),
        FNUMBER_7_1(710),
        FNUMBER_8_0(800),
        FNUMBER_9_0(900),
        FNUMBER_10(1000),
        FNUMBER_11(1100),
        FNUMBER_13(1300),
        FNUMBER_14(1400),
        FNUMBER_16(1600),
        FNUMBER_18(1800),
        FNUMBER_20(2000),
        FNUMBER_22(2200),
        FNUMBER_25(2500),
        FNUMBER_29(2900),
        FNUMBER_32(3200),
        FNUMBER_36(3600),
        FNUMBER_40(4000),
        FNUMBER_45(4500),
        FNUMBER_51(5100),
        FNUMBER_57(5700),
        FNUMBER_64(6400),
        /**
         * OPEN is the only entry without a device mapping, and it is resolved through
         * onValueRequest instead of a fixed value.
         */
        OPEN(0)
    }
}
