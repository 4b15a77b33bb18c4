/*
 * Error outcomes for a query of remote-control support information, made Parcelable so that each
 * crosses a Parcel as a single string. The written form is the constant name. Parceled values
 * therefore survive a reordering of the constants, but not a renaming.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * getRemoteControlSupportInfo() のエラーコード.
 */
enum class CameraGetRemoteControlSupportInfoErrorCode : Parcelable {

    /** エラー: 要求されたキャラクタリスティックがサポートされていない */
    CHARACTERISTIC_NOT_SUPPORTED,
    /** カメラなし */
    ACTIVE_CAMERA_NOT_FOUND,
    /** システムエラー (Bluetooth や、ライブラリ呼び出し以外のエラー) */
    SYSTEM_ERROR,
    /** リモートモードではない */
    NOT_REMOTE_MODE
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraGetRemoteControlSupportInfoErrorCode> =
            object : Parcelable.Creator<CameraGetRemoteControlSupportInfoErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraGetRemoteControlSupportInfoErrorCode {
                    // The non-null assertion turns a missing string into NullPointerException, and
                    // a name outside these four constants makes valueOf throw
                    // IllegalArgumentException.
                    return CameraGetRemoteControlSupportInfoErrorCode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraGetRemoteControlSupportInfoErrorCode?> {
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
