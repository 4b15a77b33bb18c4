/*
 * Wraps an SDR or HLG tone mode, converting it into a TONE_MODE device value to send and
 * rebuilding it from values read back from the camera, through one private table in each
 * direction. It reports every camera model except four as not supporting sending. The item can be
 * passed between Android components as a Parcelable that carries only the enum name.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ToneModeDeviceParameter.ToneModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.ToneModeValue

class ToneMode(
    val toneMode: Mode
) : CameraParameterItem(), Parcelable {

    enum class Mode {
        SDR,
        HLG
    }

    /**
     * The ?.let and orEmpty give an empty value list for a Mode without a table entry instead of
     * throwing; with both current modes mapped, the list always holds one value.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet =
        CameraDeviceSettingValueSet(
            listOf(
                DeviceSettingValue(
                    DeviceSettingType.TONE_MODE,
                    ToneModeValue::class.java,
                    TONE_MODE_TO_CAMERA_TONE_MODE[toneMode]?.let { listOf(it) }.orEmpty()
                )
            )
        )

    // Only the listed models accept the tone mode setting
    override val modelsNotSupportedSending: Set<CameraModelType>
        get() = CameraModelType.values().toSet() - listOf(
            CameraModelType.Q2110,
            CameraModelType.Q2295,
            CameraModelType.Q2210,
            CameraModelType.Q2270
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toneMode.name)
    }

    companion object {
        /**
         * Unlike the still capture and vibration reduction restores, mapNotNull drops unmapped
         * values and getOrNull(0) takes the first remaining one, so parameters mapping to HLG then
         * SDR give HLG; the result is null when none map.
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): ToneMode? =
            restoreCameraParameterSet.deviceParameters.filterIsInstance<ToneModeValue>()
                .mapNotNull { CAMERA_DEVICE_VALUE_TO_TONE_MODE[it.propertyValue] }
                .getOrNull(0)?.let { ToneMode(it) }

        private val TONE_MODE_TO_CAMERA_TONE_MODE: Map<Mode, ToneModePropertyValue> =
            mapOf(
                Mode.SDR to ToneModePropertyValue.SDR,
                Mode.HLG to ToneModePropertyValue.HLG
            )

        /**
         * Reverse of the table above and declared after it, because companion properties
         * initialize in declaration order.
         */
        private val CAMERA_DEVICE_VALUE_TO_TONE_MODE = TONE_MODE_TO_CAMERA_TONE_MODE.entries.map { (key, value) -> value to key }.toMap()

        @JvmField
        val CREATOR = object : Parcelable.Creator<ToneMode> {
            override fun createFromParcel(parcel: Parcel): ToneMode =
                ToneMode(ToneMode.Mode.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<out ToneMode?> = arrayOfNulls(size)
        }
    }
}
