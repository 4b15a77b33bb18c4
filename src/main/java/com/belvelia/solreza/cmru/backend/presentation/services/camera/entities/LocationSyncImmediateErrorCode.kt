/*
 * Reasons an immediate location sync can fail: a timeout, a camera communication failure, or user
 * cancellation. The enum is Parcelable by constant name, written as one string and restored
 * through valueOf in CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * locationSyncImmediate()のエラーコード.
 */
enum class LocationSyncImmediateErrorCode : Parcelable {

    /** タイムアウト */
    TIME_OUT,
    /** カメラ通信失敗 */
    FAILED_COMMUNICATION_TO_CAMERA,
    /** ユーザキャンセル */
    CANCEL;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationSyncImmediateErrorCode> =
            object : Parcelable.Creator<LocationSyncImmediateErrorCode> {
                override fun createFromParcel(parcel: Parcel): LocationSyncImmediateErrorCode {
                    // TIME_OUT read from the parcel gives TIME_OUT; a null fails the non-null
                    // assertion, and any other text makes valueOf throw.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<LocationSyncImmediateErrorCode?> {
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
