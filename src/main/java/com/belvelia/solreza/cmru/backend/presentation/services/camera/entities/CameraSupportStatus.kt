/*
 * Records whether a camera supports a flow, parceled by constant name. The companion object is
 * itself the CREATOR, and unlike the other codes it maps a null string to a null status instead of
 * throwing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * カメラの対応状況.
 */
enum class CameraSupportStatus : Parcelable {

    /** フロー対応 */
    SUPPORTED,
    /** フロー未対応, カメラモデル未対応 */
    UNSUPPORTED;

    companion object CREATOR : Parcelable.Creator<CameraSupportStatus?> {
        override fun createFromParcel(parcel: Parcel): CameraSupportStatus? {
            // A null passes through as null, while any non-null text other than SUPPORTED or
            // UNSUPPORTED makes valueOf throw IllegalArgumentException.
            return parcel.readString()?.let { valueOf(it) }
        }

        override fun newArray(size: Int): Array<CameraSupportStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
