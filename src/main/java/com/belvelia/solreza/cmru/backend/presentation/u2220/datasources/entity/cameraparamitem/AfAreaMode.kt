/*
 * Converts an AF area mode between its own enum and the camera's two focus-metering device
 * parameters, and carries it through Android Parcels. toCameraDeviceSettingValueSet looks the mode
 * up in the forward companion maps. fromRestoreCameraParameterSet reads restored device parameters
 * back through the reverse maps. The Parcel round trip stores only the constant's name. All of
 * these paths share the read-only maps built once in the companion object.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FocusMeteringModeDeviceParameter.FocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet
import solreza.backend.FocusMeteringModeParameter
import solreza.backend.StillFocusMeteringModeParameter

/**
 * カメラパラメーターのAF エリアモード
 */
internal class AfAreaMode(val afAreaMode: Mode) : CameraParameterItem(), Parcelable {

    /**
     * Adding a constant requires entries in both forward maps, or the !! lookups in
     * toCameraDeviceSettingValueSet throw. Parcels store the constant name, so renaming a constant
     * breaks restoring older parcels, while reordering does not.
     */
    internal enum class Mode {
        WIDE_AREA_AF_L,
        WIDE_AREA_AF_S,
        PIN_POINT_AF,
        AUTO_AREA_AF,
        SINGLE_POINT_AF,
        DYNAMIC_AF,
        AUTO_AREA_AF_ANIMAL,
        AUTO_AREA_AF_HUMAN,
        WIDE_AREA_AF_L_ANIMAL,
        WIDE_AREA_AF_L_HUMAN,
        TRACKING_3D,
        DYNAMIC_AF_M,
        DYNAMIC_AF_L,
        WIDE_AREA_AF_C1,
        WIDE_AREA_AF_C2,
    }

    /**
     * Produces two entries: a coarse focus-metering value and a detailed still-focus-metering
     * list. The set is tagged with the AnyOneIsSuccess rule defined in
     * CameraDeviceSettingValueSet. The still list is [specific value, default]; the default map
     * has only one key, so for every mode except AUTO_AREA_AF_HUMAN the second element is null.
     * For AUTO_AREA_AF_HUMAN the list is [AUTO_AREA_AF_HUMAN, AUTO_AREA_AF].
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        return CameraDeviceSettingValueSet(
            listOf(
                DeviceSettingValue(
                    DeviceSettingType.FOCUS_METERING_MODE,
                    FocusMeteringModeParameter::class.java,
                    listOf(AF_AREA_MODE_TO_CAMERA_DEVICE_VALUE_FOCUS_METERING_MODE[afAreaMode]!!)
                ),
                DeviceSettingValue(
                    DeviceSettingType.STILL_FOCUS_METERING_MODE,
                    StillFocusMeteringModeParameter::class.java,
                    arrayListOf(
                        AF_AREA_MODE_TO_CAMERA_DEVICE_VALUE_STILL_FOCUS_METERING_MODE[afAreaMode]!!,
                        AF_AREA_MODE_TO_CAMERA_DEVICE_VALUE_STILL_FOCUS_METERING_MODE_DEFAULT_VALUE[afAreaMode]
                    )
                )
            ),
            CameraDeviceSettingValueSet.EvaluationRule.AnyOneIsSuccess
        )
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Writes only the enum name; createFromParcel reads it back with Mode.valueOf, so both sides
     * must stay in this single-string format.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(afAreaMode.name)
    }

    internal companion object {

        /**
         * Many-to-one, because the coarse parameter has only the six base values. For example,
         * AUTO_AREA_AF_ANIMAL and AUTO_AREA_AF_HUMAN both become AUTO_AREA_AF, and TRACKING_3D,
         * DYNAMIC_AF_M and DYNAMIC_AF_L all become DYNAMIC_AF.
         */
        private val AF_AREA_MODE_TO_CAMERA_DEVICE_VALUE_FOCUS_METERING_MODE = mapOf(
            Mode.WIDE_AREA_AF_L to FocusMeteringModePropertyValue.WIDE_AREA_AF_L,
            Mode.WIDE_AREA_AF_S to FocusMeteringModePropertyValue.WIDE_AREA_AF_S,
            Mode.PIN_POINT_AF to FocusMeteringModePropertyValue.PIN_POINT_AF,
            Mode.AUTO_AREA_AF to FocusMeteringModePropertyValue.AUTO_AREA_AF,
            Mode.SINGLE_POINT_AF to FocusMeteringModePropertyValue.SINGLE_POINT_AF,
            Mode.DYNAMIC_AF to FocusMeteringModePropertyValue.DYNAMIC_AF,
            Mode.AUTO_AREA_AF_ANIMAL to FocusMeteringModePropertyValue.AUTO_AREA_AF,
            Mode.AUTO_AREA_AF_HUMAN to FocusMeteringModePropertyValue.AUTO_AREA_AF,
            Mode.WIDE_AREA_AF_L_ANIMAL to FocusMeteringModePropertyValue.WIDE_AREA_AF_L,
            Mode.WIDE_AREA_AF_L_HUMAN to FocusMeteringModePropertyValue.WIDE_AREA_AF_L,
            Mode.TRACKING_3D to FocusMeteringModePropertyValue.DYNAMIC_AF,
            Mode.DYNAMIC_AF_M to FocusMeteringModePropertyValue.DYNAMIC_AF,
            Mode.DYNAMIC_AF_L to FocusMeteringModePropertyValue.DYNAMIC_AF,
            Mode.WIDE_AREA_AF_C1 to FocusMeteringModePropertyValue.WIDE_AREA_AF_L,
            Mode.WIDE_AREA_AF_C2 to FocusMeteringModePropertyValue.WIDE_AREA_AF_L
        )

        /**
         * One-to-one over all fifteen modes, which lets the reverse still map below be built by
         * simple inversion.
         */
        private val AF_AREA_MODE_TO_CAMERA_DEVICE_VALUE_STILL_FOCUS_METERING_MODE = mapOf(
            Mode.WIDE_AREA_AF_L to StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L,
            Mode.WIDE_AREA_AF_S to StillFocusMeteringModePropertyValue.WIDE_AREA_AF_S,
            Mode.PIN_POINT_AF to StillFocusMeteringModePropertyValue.PIN_POINT_AF,
            Mode.AUTO_AREA_AF to StillFocusMeteringModePropertyValue.AUTO_AREA_AF,
            Mode.SINGLE_POINT_AF to StillFocusMeteringModePropertyValue.SINGLE_POINT_AF,
            Mode.DYNAMIC_AF to StillFocusMeteringModePropertyValue.DYNAMIC_AF,
            Mode.AUTO_AREA_AF_ANIMAL to StillFocusMeteringModePropertyValue.AUTO_AREA_AF_ANIMAL,
            Mode.AUTO_AREA_AF_HUMAN to StillFocusMeteringModePropertyValue.AUTO_AREA_AF_HUMAN,
            Mode.WIDE_AREA_AF_L_ANIMAL to StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_ANIMAL,
            Mode.WIDE_AREA_AF_L_HUMAN to StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_HUMAN,
            Mode.TRACKING_3D to StillFocusMeteringModePropertyValue.TRACKING_3D,
            Mode.DYNAMIC_AF_M to StillFocusMeteringModePropertyValue.DYNAMIC_AF_M,
            Mode.DYNAMIC_AF_L to StillFocusMeteringModePropertyValue.DYNAMIC_AF_L,
            Mode.WIDE_AREA_AF_C1 to StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C1,
            Mode.WIDE_AREA_AF_C2 to StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C2,
        )

        /**
         * Supplies the optional second still-focus value. Modes missing here yield null in that
         * list slot.
         */
        private val AF_AREA_MODE_TO_CAMERA_DEVICE_VALUE_STILL_FOCUS_METERING_MODE_DEFAULT_VALUE = mapOf(
            Mode.AUTO_AREA_AF_HUMAN to StillFocusMeteringModePropertyValue.AUTO_AREA_AF
        )

        /**
         * Covers only the six base values, so a mode restored from the coarse parameter is always
         * a base mode. TRACKING_3D, for example, comes back as DYNAMIC_AF.
         */
        private val CAMERA_DEVICE_VALUE_FOCUS_METERING_MODE_TO_AF_AREA_MODE = mapOf(
            FocusMeteringModePropertyValue.WIDE_AREA_AF_L to Mode.WIDE_AREA_AF_L,
            FocusMeteringModePropertyValue.WIDE_AREA_AF_S to Mode.WIDE_AREA_AF_S,
            FocusMeteringModePropertyValue.PIN_POINT_AF to Mode.PIN_POINT_AF,
            FocusMeteringModePropertyValue.AUTO_AREA_AF to Mode.AUTO_AREA_AF,
            FocusMeteringModePropertyValue.SINGLE_POINT_AF to Mode.SINGLE_POINT_AF,
            FocusMeteringModePropertyValue.DYNAMIC_AF to Mode.DYNAMIC_AF
        )

        /**
         * Inverts the still map. The forward map has no duplicate values, so nothing is lost; if
         * duplicates were ever added, toMap would keep the last pair for each value.
         */
        private val CAMERA_DEVICE_VALUE_STILL_FOCUS_METERING_MODE_TO_AF_AREA_MODE =
            AF_AREA_MODE_TO_CAMERA_DEVICE_VALUE_STILL_FOCUS_METERING_MODE.map { (key, value) ->
                value to key
            }.toMap()

        /**
         * Returns null when no parameter of either focus type is present, or when the last
         * matching one has no mapped mode.
         */
        internal fun fromRestoreCameraParameterSet(
            restoreCameraParameterSet: RestoreCameraParameterSet
        ): AfAreaMode? {
            var afAreaMode: Mode? = null
            // Each matching parameter overwrites the result, so the last one in list order wins.
            // If a still parameter with TRACKING_3D follows a coarse DYNAMIC_AF, the result is
            // TRACKING_3D; in the reverse order it is DYNAMIC_AF.
            restoreCameraParameterSet.deviceParameters.forEach { deviceParameter ->
                if (deviceParameter is FocusMeteringModeParameter) {
                    // An unmapped property value yields null here and clears any mode found
                    // earlier.
                    afAreaMode = CAMERA_DEVICE_VALUE_FOCUS_METERING_MODE_TO_AF_AREA_MODE[deviceParameter.propertyValue]
                } else if (deviceParameter is StillFocusMeteringModeParameter) {
                    afAreaMode = CAMERA_DEVICE_VALUE_STILL_FOCUS_METERING_MODE_TO_AF_AREA_MODE[deviceParameter.propertyValue]
                }
            }
            return afAreaMode?.let { AfAreaMode(it) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AfAreaMode> = object : Parcelable.Creator<AfAreaMode> {
            override fun createFromParcel(parcel: Parcel): AfAreaMode {
                // readString returning null throws at !!, and a name with no matching constant
                // makes valueOf throw IllegalArgumentException.
                return AfAreaMode(Mode.valueOf(parcel.readString()!!))
            }

            // Required by Parcelable.Creator for typed array creation; the slots start as null.
            override fun newArray(size: Int): Array<AfAreaMode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
