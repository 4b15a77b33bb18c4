/*
 * Lists the camera operation types and makes them Parcelable by writing and reading the constant
 * name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * カメラ操作タイプ．
 */
enum class CameraOperation : Parcelable {
    /**
     * 電動ズーム(焦点距離指定)
     */
    POWER_ZOOM_BY_FOCAL_LENGTH,

    /**
     * 撮影地位置情報設定.
     */
    SET_LOCATION_INFO,

    /**
     * Zoom control 操作
     */
    ZOOM_CONTROL_OPERATION;

    /**
     * Naming the companion CREATOR makes it the Parcelable.Creator itself, exposed to Android as
     * the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<CameraOperation> {
        override fun createFromParcel(parcel: Parcel): CameraOperation {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CameraOperation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
