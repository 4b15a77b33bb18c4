/*
 * Wraps an Active D-Lighting strength as a camera parameter item that converts to camera device
 * values, converts back from them, and can be passed in an Android Parcel. The companion holds
 * forward maps to the ActiveDLightingPropertyValue8 and ActiveDLightingPropertyValue16 types, plus
 * reverse maps built from them. toCameraDeviceSettingValueSet sends both device values in one
 * capture setting. fromRestoreCameraParameterSet reads a strength back from whichever parameter
 * type it finds. Parceling stores only the enum name, and CREATOR rebuilds the object from it.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet
import solreza.backend.ActiveDLightingCaptureParameter16
import solreza.backend.ActiveDLightingCaptureParameter8
import solreza.backend.ProviderBase

class ActiveDLighting constructor(val activeDLighting: Strength) : CameraParameterItem(), Parcelable {

    companion object {
        /**
         * Every Strength needs an entry in both forward maps, because
         * toCameraDeviceSettingValueSet uses !! and throws if one is missing.
         */
        private val ACTIVE_D_LIGHTING_TO_CAMERA_DEVICE_VALUE_8: Map<Strength, ActiveDLightingPropertyValue8> = mapOf(
                Strength.VERY_STRONG to ActiveDLightingPropertyValue8.VERY_STRONG,
                Strength.STRONG to ActiveDLightingPropertyValue8.STRONG,
                Strength.NORMAL to ActiveDLightingPropertyValue8.NORMAL,
                Strength.WEAK to ActiveDLightingPropertyValue8.WEAK,
                Strength.DISABLED to ActiveDLightingPropertyValue8.DISABLED,
                Strength.AUTOMATIC to ActiveDLightingPropertyValue8.AUTOMATIC
        )

        private val ACTIVE_D_LIGHTING_TO_CAMERA_DEVICE_VALUE_16: Map<Strength, ActiveDLightingPropertyValue16> = mapOf(
                Strength.VERY_STRONG to ActiveDLightingPropertyValue16.VERY_STRONG,
                Strength.STRONG to ActiveDLightingPropertyValue16.STRONG,
                Strength.NORMAL to ActiveDLightingPropertyValue16.NORMAL,
                Strength.WEAK to ActiveDLightingPropertyValue16.WEAK,
                Strength.DISABLED to ActiveDLightingPropertyValue16.DISABLED,
                Strength.AUTOMATIC to ActiveDLightingPropertyValue16.AUTOMATIC
        )

        // Reverse lookups from camera device values back to the strength
        private val CAMERA_DEVICE_VALUE_TO_ACTIVE_D_LIGHTING_8: Map<ActiveDLightingPropertyValue8, Strength> =
                ACTIVE_D_LIGHTING_TO_CAMERA_DEVICE_VALUE_8.map { it.value to it.key }.toMap()

        /**
         * Inverting assumes each device value appears once; if two strengths shared a value, toMap
         * would keep only the later pair.
         */
        private val CAMERA_DEVICE_VALUE_TO_ACTIVE_D_LIGHTING_16: Map<ActiveDLightingPropertyValue16, Strength> =
                ACTIVE_D_LIGHTING_TO_CAMERA_DEVICE_VALUE_16.map { it.value to it.key }.toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<ActiveDLighting> = object : Parcelable.Creator<ActiveDLighting> {
            override fun createFromParcel(parcel: Parcel): ActiveDLighting {
                // Must mirror writeToParcel, which writes the enum name; a null string fails at
                // !!, and an unknown name makes valueOf throw IllegalArgumentException.
                return ActiveDLighting(Strength.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<ActiveDLighting?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each recognised parameter overwrites the previous result, so the last one wins. For
         * example, [Parameter8 with NORMAL, Parameter16 with WEAK] yields WEAK. A device value
         * with no reverse entry resets strength to null.
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): ActiveDLighting? {
            var strength: ActiveDLighting.Strength? = null

            restoreCameraParameterSet.captureParameters.forEach {
                when (it) {
                    is ActiveDLightingCaptureParameter8 -> strength = CAMERA_DEVICE_VALUE_TO_ACTIVE_D_LIGHTING_8[it.propertyValue]
                    is ActiveDLightingCaptureParameter16 -> strength = CAMERA_DEVICE_VALUE_TO_ACTIVE_D_LIGHTING_16[it.propertyValue]
                }
            }

            // Returns null when no Active D-Lighting parameter was present or the last one had no
            // reverse mapping.
            return strength?.let { ActiveDLighting(it) }
        }
    }

    enum class Strength {
        VERY_STRONG,
        STRONG,
        NORMAL,
        WEAK,
        DISABLED,
        AUTOMATIC
    }

    /**
     * For NORMAL this yields one CaptureSettingValue tagged ACTIVE_D_LIGHTING and ProviderBase,
     * carrying [Value8.NORMAL, Value16.NORMAL].
     */
    internal override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        val captureSettingType = CaptureSettingType.ACTIVE_D_LIGHTING
        val captureSettingValue1 = ACTIVE_D_LIGHTING_TO_CAMERA_DEVICE_VALUE_8[activeDLighting]!!
        val captureSettingValue2 = ACTIVE_D_LIGHTING_TO_CAMERA_DEVICE_VALUE_16[activeDLighting]!!

        val captureParameterArray = listOf(captureSettingValue1, captureSettingValue2)
        val captureParameters = listOf(CaptureSettingValue(captureSettingType, ProviderBase::class.java, captureParameterArray))
        return CameraDeviceSettingValueSet(captureParameters)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores the constant's name, so renaming a Strength constant breaks reading parcels
        // written under the old name.
        parcel.writeString(activeDLighting.name)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
