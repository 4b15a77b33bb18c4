/*
 * Lists the accessory categories handled by firmware update and makes each one Parcelable. A value
 * is written as the constant's name string and read back through valueOf, so renaming a constant
 * breaks reading parcels written under the old name.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera

import android.os.Parcel
import android.os.Parcelable

enum class FwUpdateAccessoryCategory : Parcelable {
    CAMERA_BODY, LENS, MOUNT_ADAPTER, SPEED_LIGHT, WIRELESS_REMOTE_CONTROL, WT7;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FwUpdateAccessoryCategory?> {
        override fun createFromParcel(parcel: Parcel): FwUpdateAccessoryCategory? {
            // A null string returns null, while a name matching no constant makes valueOf throw
            // IllegalArgumentException.
            return parcel.readString()?.let { valueOf(it) }
        }

        override fun newArray(size: Int): Array<FwUpdateAccessoryCategory?> {
            return arrayOfNulls(size)
        }
    }
}
