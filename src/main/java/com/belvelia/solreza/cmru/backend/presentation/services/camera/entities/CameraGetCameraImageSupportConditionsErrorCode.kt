/*
 * Names the two ways a request for camera image support conditions can fail, and carries them
 * across a Parcel as their constant name. writeToParcel and CREATOR form a matched pair: one
 * writes name, and the other reads one string and resolves it with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * getCameraImageSupportConditions() のエラーコード.
 */
enum class CameraGetCameraImageSupportConditionsErrorCode : Parcelable {

    /** カメラなし */
    ACTIVE_CAMERA_NOT_FOUND,
    /** システムエラー */
    SYSTEM_ERROR
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraGetCameraImageSupportConditionsErrorCode> =
            object : Parcelable.Creator<CameraGetCameraImageSupportConditionsErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraGetCameraImageSupportConditionsErrorCode {
                    // Reads exactly the one string that writeToParcel stored; SYSTEM_ERROR
                    // round-trips as the text SYSTEM_ERROR, and a null or unknown text throws.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraGetCameraImageSupportConditionsErrorCode?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
