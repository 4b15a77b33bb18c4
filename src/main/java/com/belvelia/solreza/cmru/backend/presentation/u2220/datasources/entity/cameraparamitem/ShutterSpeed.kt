/*
 * Represents a chosen shutter speed as a camera parameter item and converts it to and from camera
 * device values. A user-facing enum of 52 speeds, from 1/4000 up to 30, is paired one-to-one with
 * device property constants in a companion map. A reversed copy of that map serves the opposite
 * direction. toCameraDeviceSettingValueSet sends the speed out as a single selectable capture
 * setting, while fromRestoreCameraParameterSet rebuilds an instance from restored capture
 * parameters. Between processes the item travels as a Parcel that holds only the enum constant
 * name.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ShutterSpeedCaptureParameter.SelectableShutterSpeedPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.ReadOnlyShutterSpeedCaptureParameter
import solreza.backend.SelectableShutterSpeedCaptureParameter

/**
 * Holds one immutable shutter speed. The inherited item contract is met by the overrides below,
 * and the Parcelable contract by writeToParcel together with the companion CREATOR.
 */
class ShutterSpeed(val shutterSpeed: ShutterSpeedValue) : CameraParameterItem(), Parcelable {

    /**
     * Each constant stores its speed as the fraction numerator over denominator. The constants are
     * declared in ascending numeric order, so ordinal order matches speed order: 1/3, 2/5, 1/2,
     * 5/8 and 10/13 come before 1/1, 13/10, 8/5 and 2.
     */
    enum class ShutterSpeedValue(val numerator: Int, val denominator: Int = 1) {
        SHUTTER_SPEED_1_4000(1, 4000),
        SHUTTER_SPEED_1_3200(1, 3200),
        SHUTTER_SPEED_1_2500(1, 2500),
        SHUTTER_SPEED_1_2000(1, 2000),
        SHUTTER_SPEED_1_1600(1, 1600),
        SHUTTER_SPEED_1_1250(1, 1250),
        SHUTTER_SPEED_1_1000(1, 1000),
        SHUTTER_SPEED_1_800(1, 800),
        SHUTTER_SPEED_1_640(1, 640),
        SHUTTER_SPEED_1_500(1, 500),
        SHUTTER_SPEED_1_400(1, 400),
        SHUTTER_SPEED_1_320(1, 320),
        SHUTTER_SPEED_1_250(1, 250),
        SHUTTER_SPEED_1_200(1, 200),
        SHUTTER_SPEED_1_160(1, 160),
        SHUTTER_SPEED_1_125(1, 125),
        SHUTTER_SPEED_1_100(1, 100),
        SHUTTER_SPEED_1_80(1, 80),
        SHUTTER_SPEED_1_60(1, 60),
        SHUTTER_SPEED_1_50(1, 50),
        SHUTTER_SPEED_1_40(1, 40),
        SHUTTER_SPEED_1_30(1, 30),
        SHUTTER_SPEED_1_25(1, 25),
        SHUTTER_SPEED_1_20(1, 20),
        SHUTTER_SPEED_1_15(1, 15),
        SHUTTER_SPEED_1_13(1, 13),
        SHUTTER_SPEED_1_10(1, 10),
        SHUTTER_SPEED_1_8(1, 8),
        SHUTTER_SPEED_1_6(1, 6),
        SHUTTER_SPEED_1_5(1, 5),
        SHUTTER_SPEED_1_4(1, 4),
        SHUTTER_SPEED_1_3(1, 3),
        SHUTTER_SPEED_2_5(2, 5),
        SHUTTER_SPEED_1_2(1, 2),
        SHUTTER_SPEED_5_8(5, 8),
        SHUTTER_SPEED_10_13(10, 13),
        SHUTTER_SPEED_1_1(1, 1),
        SHUTTER_SPEED_13_10(13, 10),
        SHUTTER_SPEED_8_5(8, 5),
        /**
         * Whole-number speeds omit the denominator, so it defaults to 1 and SHUTTER_SPEED_2 holds
         * 2/1.
         */
        SHUTTER_SPEED_2(2),
        SHUTTER_SPEED_5_2(5, 2),
        SHUTTER_SPEED_3(3),
        SHUTTER_SPEED_4(4),
        SHUTTER_SPEED_5(5),
        SHUTTER_SPEED_6(6),
        SHUTTER_SPEED_8(8),
        SHUTTER_SPEED_10(10),
        SHUTTER_SPEED_13(13),
        SHUTTER_SPEED_15(15),
        SHUTTER_SPEED_20(20),
        SHUTTER_SPEED_25(25),
        SHUTTER_SPEED_30(30)
    }

    /**
     * Returns the fixed model type ZF_SERIES for every instance, whatever speed is chosen.
     */
    override fun getModelsNotSupportedSending() = CameraModelType.ZF_SERIES

    /**
     * Wraps the speed as a one-element list holding a CaptureSettingValue tagged SHUTTER_SPEED,
     * with the selectable parameter class and the device constant taken from the forward map. The
     * !! throws a NullPointerException if the current enum constant has no map entry, so every new
     * ShutterSpeedValue needs a matching line in SHUTTER_SPEED_TO_CAMERA_DEVICE_VALUE.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        return CameraDeviceSettingValueSet(
            listOf(
                CaptureSettingValue(
                    captureSettingType = CaptureSettingType.SHUTTER_SPEED,
                    captureParameterType = SelectableShutterSpeedCaptureParameter::class.java,
                    selectablePropertyValues =
                        listOf(SHUTTER_SPEED_TO_CAMERA_DEVICE_VALUE[shutterSpeed]!!)
                )
            )
        )
    }

    /**
     * Only the constant name is written, and numerator and denominator come back from the enum on
     * read. A parcel written under a name that no longer exists in the enum fails in valueOf when
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shutterSpeed.name)
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Pairs each of the 52 enum constants with the device constant of the same name. mapOf
         * keeps insertion order. The one-to-one pairing is what lets the reversed map below invert
         * it without losing entries.
         */
        private val SHUTTER_SPEED_TO_CAMERA_DEVICE_VALUE = mapOf(
            ShutterSpeedValue.SHUTTER_SPEED_1_4000 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_4000,
            ShutterSpeedValue.SHUTTER_SPEED_1_3200 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_3200,
            ShutterSpeedValue.SHUTTER_SPEED_1_2500 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_2500,
            ShutterSpeedValue.SHUTTER_SPEED_1_2000 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_2000,
            ShutterSpeedValue.SHUTTER_SPEED_1_1600 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_1600,
            ShutterSpeedValue.SHUTTER_SPEED_1_1250 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_1250,
            ShutterSpeedValue.SHUTTER_SPEED_1_1000 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_1000,
            ShutterSpeedValue.SHUTTER_SPEED_1_800 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_800,
            ShutterSpeedValue.SHUTTER_SPEED_1_640 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_640,
            ShutterSpeedValue.SHUTTER_SPEED_1_500 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_500,
            ShutterSpeedValue.SHUTTER_SPEED_1_400 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_400,
            ShutterSpeedValue.SHUTTER_SPEED_1_320 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_320,
            ShutterSpeedValue.SHUTTER_SPEED_1_250 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_250,
            ShutterSpeedValue.SHUTTER_SPEED_1_200 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_200,
            ShutterSpeedValue.SHUTTER_SPEED_1_160 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_160,
            ShutterSpeedValue.SHUTTER_SPEED_1_125 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_125,
            ShutterSpeedValue.SHUTTER_SPEED_1_100 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_100,
            ShutterSpeedValue.SHUTTER_SPEED_1_80 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_80,
            ShutterSpeedValue.SHUTTER_SPEED_1_60 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_60,
            ShutterSpeedValue.SHUTTER_SPEED_1_50 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_50,
            ShutterSpeedValue.SHUTTER_SPEED_1_40 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_40,
            ShutterSpeedValue.SHUTTER_SPEED_1_30 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_30,
            ShutterSpeedValue.SHUTTER_SPEED_1_25 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_25,
            ShutterSpeedValue.SHUTTER_SPEED_1_20 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_20,
            ShutterSpeedValue.SHUTTER_SPEED_1_15 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_15,
            ShutterSpeedValue.SHUTTER_SPEED_1_13 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_13,
            ShutterSpeedValue.SHUTTER_SPEED_1_10 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_10,
            ShutterSpeedValue.SHUTTER_SPEED_1_8 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_8,
            ShutterSpeedValue.SHUTTER_SPEED_1_6 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_6,
            ShutterSpeedValue.SHUTTER_SPEED_1_5 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_5,
            ShutterSpeedValue.SHUTTER_SPEED_1_4 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_4,
            ShutterSpeedValue.SHUTTER_SPEED_1_3 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_3,
            ShutterSpeedValue.SHUTTER_SPEED_2_5 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_2_5,
            ShutterSpeedValue.SHUTTER_SPEED_1_2 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_2,
            ShutterSpeedValue.SHUTTER_SPEED_5_8 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_5_8,
            ShutterSpeedValue.SHUTTER_SPEED_10_13 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_10_13,
            ShutterSpeedValue.SHUTTER_SPEED_1_1 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_1_1,
            ShutterSpeedValue.SHUTTER_SPEED_13_10 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_13_10,
            ShutterSpeedValue.SHUTTER_SPEED_8_5 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_8_5,
            ShutterSpeedValue.SHUTTER_SPEED_2 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_2,
            ShutterSpeedValue.SHUTTER_SPEED_5_2 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_5_2,
            ShutterSpeedValue.SHUTTER_SPEED_3 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_3,
            ShutterSpeedValue.SHUTTER_SPEED_4 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_4,
            ShutterSpeedValue.SHUTTER_SPEED_5 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_5,
            ShutterSpeedValue.SHUTTER_SPEED_6 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_6,
            ShutterSpeedValue.SHUTTER_SPEED_8 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_8,
            ShutterSpeedValue.SHUTTER_SPEED_10 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_10,
            ShutterSpeedValue.SHUTTER_SPEED_13 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_13,
            ShutterSpeedValue.SHUTTER_SPEED_15 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_15,
            ShutterSpeedValue.SHUTTER_SPEED_20 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_20,
            ShutterSpeedValue.SHUTTER_SPEED_25 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_25,
            ShutterSpeedValue.SHUTTER_SPEED_30 to SelectableShutterSpeedPropertyValue.SHUTTER_SPEED_30
        )
        /**
         * Built by swapping each pair. If two speeds ever shared a device value, toMap would keep
         * only the later pair, and the earlier speed could no longer be produced on restore.
         */
        private val CAMERA_DEVICE_VALUE_TO_SHUTTER_SPEED =
            SHUTTER_SPEED_TO_CAMERA_DEVICE_VALUE.map { it.value to it.key }.toMap()

        /**
         * Scans the restored capture parameters and returns null when none of them yields a known
         * speed. A selectable parameter is looked up directly in the reversed map. A read-only one
         * is compared by propertyValue.value against the value of each
         * SelectableShutterSpeedPropertyValue constant, and the first match is mapped through the
         * reversed map. Each shutter parameter assigns the result, so one with no match sets it
         * back to null even after an earlier hit.
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): ShutterSpeed? {
            var shutterSpeed: ShutterSpeedValue? = null
            // The last shutter speed parameter in the set decides the result.
            for (param in restoreCameraParameterSet.captureParameters) {
                // Parameters of any other type are skipped with continue and leave the current
                // result untouched.
                when (param) {
                    is SelectableShutterSpeedCaptureParameter ->
                        shutterSpeed =
                            CAMERA_DEVICE_VALUE_TO_SHUTTER_SPEED[(param as SelectableShutterSpeedCaptureParameter).propertyValue]
                    is ReadOnlyShutterSpeedCaptureParameter ->
                        shutterSpeed =
                            SelectableShutterSpeedPropertyValue.values()
                                .find { it.value == (param as ReadOnlyShutterSpeedCaptureParameter).propertyValue.value }
                                ?.let { CAMERA_DEVICE_VALUE_TO_SHUTTER_SPEED[it] }
                    else -> continue
                }
            }
            // Example: a set holding only a selectable parameter with SHUTTER_SPEED_1_250 gives
            // ShutterSpeed(SHUTTER_SPEED_1_250), while an empty set gives null.
            return if (shutterSpeed == null) {
                null
            } else {
                ShutterSpeed(shutterSpeed)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShutterSpeed> =
            object : Parcelable.Creator<ShutterSpeed> {
                override fun createFromParcel(source: Parcel): ShutterSpeed {
                    // Reads back the name written by writeToParcel. A null string throws at !!,
                    // and an unknown name makes valueOf throw IllegalArgumentException.
                    return ShutterSpeed(ShutterSpeedValue.valueOf(source.readString()!!))
                }

                // Supplies the typed array the framework requests when unparcelling arrays, with
                // every slot starting as null.
                override fun newArray(size: Int): Array<ShutterSpeed?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
