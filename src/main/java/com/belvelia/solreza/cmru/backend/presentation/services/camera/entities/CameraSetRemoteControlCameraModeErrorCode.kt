/*
 * Failures when setting the remote-control camera mode: an out-of-range value, a system error, or
 * not being in remote mode. The enum parcels itself as its constant name, and CREATOR restores it
 * with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * setRemoteControlCameraMode() のエラーコード.
 */
enum class CameraSetRemoteControlCameraModeErrorCode : Parcelable {

    /** エラー: 設定値の範囲外 */
    INVALID_PARAMETER,
    /** システムエラー (Bluetooth や、ライブラリ呼び出し以外のエラー) */
    SYSTEM_ERROR,
    /** リモートモードではない */
    NOT_REMOTE_MODE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraSetRemoteControlCameraModeErrorCode> =
            object : Parcelable.Creator<CameraSetRemoteControlCameraModeErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraSetRemoteControlCameraModeErrorCode {
                    // The string must match a constant exactly, case included; INVALID_PARAMETER
                    // restores INVALID_PARAMETER, while a null or unknown name throws.
                    return CameraSetRemoteControlCameraModeErrorCode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraSetRemoteControlCameraModeErrorCode?> {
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
