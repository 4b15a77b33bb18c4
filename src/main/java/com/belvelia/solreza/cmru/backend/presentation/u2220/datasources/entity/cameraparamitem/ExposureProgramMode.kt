/*
 * Holds one chosen exposure program mode and moves it between three forms: a restored camera
 * parameter set, a device setting value set, and a Parcel. Two companion maps translate between
 * the local enum and the device's selectable property values. Restoring reads the device form
 * through the reverse map, and sending to the device goes through the forward map. Parcelling
 * stores only the enum constant's name, and CREATOR reads it back.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.AbstractCameraStateHolder
import solreza.backend.ReadOnlyExposureProgramModeParameter
import solreza.backend.SelectableExposureProgramModeParameter

/**
 * The one constructor property is the whole state, so writeToParcel and
 * toCameraDeviceSettingValueSet both derive everything from it.
 */
class ExposureProgramMode(
    val exposureProgramMode: ExposureProgramMode
) : CameraParameterItem(), Parcelable {

    /**
     * Every constant has an entry in the forward map, which the non-null assertion in
     * toCameraDeviceSettingValueSet relies on.
     */
    enum class ExposureProgramMode {
        AUTO_MODE,
        SHUTTER_PRIORITY,
        APERTURE_PRIORITY,
        AUTOMATIC,
        MANUAL
    }

    companion object {

        private val EXPOSURE_PROGRAM_MODE_TO_CAMERA_DEVICE_VALUE: Map<ExposureProgramMode, SelectableExposureProgramModePropertyValue> =
            mapOf(
                ExposureProgramMode.AUTO_MODE to SelectableExposureProgramModePropertyValue.AUTO_MODE,
                ExposureProgramMode.SHUTTER_PRIORITY to SelectableExposureProgramModePropertyValue.SHUTTER_PRIORITY,
                ExposureProgramMode.APERTURE_PRIORITY to SelectableExposureProgramModePropertyValue.APERTURE_PRIORITY,
                ExposureProgramMode.AUTOMATIC to SelectableExposureProgramModePropertyValue.AUTOMATIC,
                ExposureProgramMode.MANUAL to SelectableExposureProgramModePropertyValue.MANUAL,
            )
        /**
         * Inverting the map is lossless only because the five device values above are distinct, so
         * no key collides.
         */
        private val CAMERA_DEVICE_VALUE_TO_EXPOSURE_PROGRAM_MODE: Map<SelectableExposureProgramModePropertyValue, ExposureProgramMode> =
            EXPOSURE_PROGRAM_MODE_TO_CAMERA_DEVICE_VALUE.entries.map { (k, v) -> v to k }.toMap()

        /**
         * Returns null when no parameter gives a mode; for example, [Selectable MANUAL, another
         * parameter, ReadOnly whose value matches AUTOMATIC] folds to AUTOMATIC.
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode? {
            // A later matching capture parameter replaces the mode taken from an earlier one.
            val exposureProgramMode = restoreCameraParameterSet.captureParameters.fold(null as ExposureProgramMode?) { acm, qe ->
                when (qe) {
                    is SelectableExposureProgramModeParameter ->
                        CAMERA_DEVICE_VALUE_TO_EXPOSURE_PROGRAM_MODE[qe.propertyValue]
                    is ReadOnlyExposureProgramModeParameter ->
                        SelectableExposureProgramModePropertyValue.values().find { it.value == qe.propertyValue.value }
                            .let {
                                // A read-only value is matched through its numeric value, not by
                                // identity, and an unmatched one keeps the previous result. A
                                // selectable parameter whose value is missing from the map instead
                                // sets the result to null.
                                if (it != null) CAMERA_DEVICE_VALUE_TO_EXPOSURE_PROGRAM_MODE[it] else acm
                            }
                    else -> acm
                }
            }
            // Wraps the enum result in the outer item type, which has the same simple name and so
            // needs its full qualified name.
            return if (exposureProgramMode == null) {
                null
            } else {
                com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode(exposureProgramMode)
            }
        }

        /**
         * Exposed as a static field so the Parcelable machinery can find it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode> {
            // Throws if the string is null or does not name a constant, so it only reads parcels
            // written by writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode(ExposureProgramMode.valueOf(parcel.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode>(size)
        }
    }

    /**
     * Produces one exposure-program-mode setting carrying exactly one device value.
     */
    internal override fun toCameraDeviceSettingValueSet() = CameraDeviceSettingValueSet(
        listOf(
            CaptureSettingValue(
                CaptureSettingType.EXPOSURE_PROGRAM_MODE,
                AbstractCameraStateHolder::class.java,
                listOf(EXPOSURE_PROGRAM_MODE_TO_CAMERA_DEVICE_VALUE[exposureProgramMode]!!)
            )
        )
    )

    /**
     * Writes only the constant's name, which createFromParcel turns back with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exposureProgramMode.name)
    }

    /**
     * Zero because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents() = 0
}
