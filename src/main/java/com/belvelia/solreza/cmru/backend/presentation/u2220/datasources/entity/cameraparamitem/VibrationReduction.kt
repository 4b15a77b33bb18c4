/*
 * Wraps a vibration reduction choice, converts it into device setting values to send, and rebuilds
 * it from parameters read back from the camera, using one private table each way. SPORT is the one
 * case that sends more than one candidate: SPORT and NORMAL together under AnyOneIsSuccess, while
 * NORMAL and DISABLED each send a single value. The item travels as a Parcelable holding only the
 * enum name.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.VibrationReductionDeviceParameter.VibrationReductionPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.VibrationReductionParameter

class VibrationReduction(
    val vibrationReduction: Reduction
) : CameraParameterItem(), Parcelable {

    /**
     * Each constant needs a table entry; the !! lookups in toCameraDeviceSettingValueSet throw for
     * a missing one.
     */
    enum class Reduction {
        SPORT,
        NORMAL,
        DISABLED
    }

    /**
     * Both SPORT candidates use the same setting type and class and differ only in property value,
     * with SPORT listed first and NORMAL second.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet =
        if (vibrationReduction == Reduction.SPORT) {
            // SPORT also succeeds when the camera accepts NORMAL instead
            CameraDeviceSettingValueSet(
                listOf(
                    DeviceSettingValue(
                        DeviceSettingType.VIBRATION_REDUCTION,
                        VibrationReductionParameter::class.java,
                        listOf(VIBRATION_REDUCTION_TO_CAMERA_DEVICE_VALUE[vibrationReduction]!!)
                    ),
                    DeviceSettingValue(
                        DeviceSettingType.VIBRATION_REDUCTION,
                        VibrationReductionParameter::class.java,
                        listOf(VIBRATION_REDUCTION_TO_CAMERA_DEVICE_VALUE[Reduction.NORMAL]!!)
                    )
                ),
                CameraDeviceSettingValueSet.EvaluationRule.AnyOneIsSuccess
            )
        } else {
            // NORMAL or DISABLED: one candidate, built without an explicit evaluation rule, so for
            // example DISABLED sends only VibrationReductionPropertyValue.DISABLED.
            CameraDeviceSettingValueSet(
                listOf(
                    DeviceSettingValue(
                        DeviceSettingType.VIBRATION_REDUCTION,
                        VibrationReductionParameter::class.java,
                        listOf(VIBRATION_REDUCTION_TO_CAMERA_DEVICE_VALUE[vibrationReduction]!!)
                    )
                )
            )
        }

    override fun describeContents(): Int = 0

    /**
     * Writes one string; CREATOR reads it back with readString()!! and valueOf, which throw for
     * null or for a name that is no longer a Reduction constant.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vibrationReduction.name)
    }

    /**
     * In fromRestoreCameraParameterSet, map keeps unmapped values as nulls, so parameters SPORT
     * then an unmapped value give null rather than SPORT.
     */
    companion object {
        // The last vibration reduction parameter in the set decides the result
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): VibrationReduction? =
            restoreCameraParameterSet.deviceParameters.filterIsInstance<VibrationReductionParameter>()
                .map { CAMERA_DEVICE_VALUE_TO_VIBRATION_REDUCTION[it.propertyValue] }
                .lastOrNull()?.let { VibrationReduction(it) }

        private val VIBRATION_REDUCTION_TO_CAMERA_DEVICE_VALUE: Map<Reduction, VibrationReductionPropertyValue> =
            mapOf(
                Reduction.SPORT to VibrationReductionPropertyValue.SPORT,
                Reduction.NORMAL to VibrationReductionPropertyValue.NORMAL,
                Reduction.DISABLED to VibrationReductionPropertyValue.DISABLED
            )

        /**
         * Inverse table, declared below the forward one because companion properties initialize in
         * declaration order.
         */
        private val CAMERA_DEVICE_VALUE_TO_VIBRATION_REDUCTION = VIBRATION_REDUCTION_TO_CAMERA_DEVICE_VALUE.entries.map { (key, value) -> value to key }.toMap()

        @JvmField
        val CREATOR = object : Parcelable.Creator<VibrationReduction> {
            override fun createFromParcel(parcel: Parcel): VibrationReduction =
                VibrationReduction(VibrationReduction.Reduction.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<out VibrationReduction?> = arrayOfNulls(size)
        }
    }
}
