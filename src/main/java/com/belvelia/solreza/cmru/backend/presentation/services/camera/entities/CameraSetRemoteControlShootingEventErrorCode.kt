/*
 * Failures of a remote-control shooting event, declaring the same four constants as the playback
 * event codes but as a separate type. Each value is written to a Parcel as its name, and CREATOR
 * maps the name back through valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * setRemoteControlShootingEvent() のエラーコード.
 */
enum class CameraSetRemoteControlShootingEventErrorCode : Parcelable {

    /** エラー: 操作失敗、既に実行済み */
    ALREADY_STARTED,
    /** エラー: 無効な引数 */
    INVALID_PARAMETER,
    /** エラー: システムエラー (Bluetooth や、ライブラリ呼び出し以外のエラー) */
    SYSTEM_ERROR,
    /** エラー: リモートモードではない */
    NOT_REMOTE_MODE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraSetRemoteControlShootingEventErrorCode> =
            object : Parcelable.Creator<CameraSetRemoteControlShootingEventErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraSetRemoteControlShootingEventErrorCode {
                    // Reading depends on the name rather than the position, so reordering
                    // constants keeps existing parcels readable, while renaming one makes valueOf
                    // throw IllegalArgumentException.
                    return CameraSetRemoteControlShootingEventErrorCode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraSetRemoteControlShootingEventErrorCode?> {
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
