/*
 * Wraps one still capture mode and converts it both ways: toCameraDeviceSettingValueSet turns it
 * into one STILL_CAPTURE_MODE device value, and fromRestoreCameraParameterSet rebuilds it from
 * parameters read back from the camera. Both directions share one private table, so Mode and
 * StillCaptureModePropertyValue pair one to one. Parcelling carries only the enum constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillCaptureModeDeviceParameter.StillCaptureModePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.StillCaptureModeValue

class StillCaptureMode(
    val stillCaptureMode: Mode
) : CameraParameterItem(), Parcelable {

    /**
     * Each constant needs an entry in STILL_CAPTURE_MODE_TO_CAMERA_DEVICE_VALUE, or the !! in
     * toCameraDeviceSettingValueSet throws.
     */
    enum class Mode {
        HIGH_SPEED_FRAME_CAPTURE,
        BURST_EX,
        SELF_TIMER,
        TIMELAPSE,
        BURST,
        NORMAL
    }

    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet =
        CameraDeviceSettingValueSet(
            listOf(
                DeviceSettingValue(
                    DeviceSettingType.STILL_CAPTURE_MODE,
                    StillCaptureModeValue::class.java,
                    listOf(STILL_CAPTURE_MODE_TO_CAMERA_DEVICE_VALUE[stillCaptureMode]!!)
                )
            )
        )

    override fun describeContents(): Int = 0

    /**
     * Only the enum name is written, so CREATOR reads exactly one string back; renaming a constant
     * makes valueOf fail on names written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stillCaptureMode.name)
    }

    /**
     * In fromRestoreCameraParameterSet, map keeps unmapped values as nulls, so an unmapped last
     * parameter yields null even if an earlier one mapped; having no matching parameter also
     * yields null.
     */
    companion object {
        // The last still capture mode parameter in the set decides the result
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): StillCaptureMode? =
            restoreCameraParameterSet.deviceParameters.filterIsInstance<StillCaptureModeValue>()
                .map { CAMERA_DEVICE_VALUE_TO_STILL_CAPTURE_MODE[it.propertyValue] }
                .lastOrNull()?.let { StillCaptureMode(it) }

        private val STILL_CAPTURE_MODE_TO_CAMERA_DEVICE_VALUE: Map<Mode, StillCaptureModePropertyValue> =
            mapOf(
                Mode.HIGH_SPEED_FRAME_CAPTURE to StillCaptureModePropertyValue.HIGH_SPEED_FRAME_CAPTURE,
                Mode.BURST_EX to StillCaptureModePropertyValue.BURST_EX,
                Mode.SELF_TIMER to StillCaptureModePropertyValue.SELF_TIMER,
                Mode.TIMELAPSE to StillCaptureModePropertyValue.TIMELAPSE,
                Mode.BURST to StillCaptureModePropertyValue.BURST,
                Mode.NORMAL to StillCaptureModePropertyValue.NORMAL
            )

        /**
         * Must stay below the forward table, since companion properties initialize in declaration
         * order; if two modes ever shared one property value, toMap would keep only the later
         * pair.
         */
        private val CAMERA_DEVICE_VALUE_TO_STILL_CAPTURE_MODE = STILL_CAPTURE_MODE_TO_CAMERA_DEVICE_VALUE.entries.map { (key, value) -> value to key }.toMap()

        @JvmField
        val CREATOR = object : Parcelable.Creator<StillCaptureMode> {
            override fun createFromParcel(parcel: Parcel): StillCaptureMode =
                StillCaptureMode(StillCaptureMode.Mode.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<out StillCaptureMode?> = arrayOfNulls(size)
        }
    }
}
