/*
 * Names the steps that firmware update progress reports, and parcels each step by its constant
 * name.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera

import android.os.Parcel
import android.os.Parcelable

enum class FwUpdateProgressCode : Parcelable {
    SET_MODE, SEND_FW_FILE;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FwUpdateProgressCode?> {
        override fun createFromParcel(parcel: Parcel): FwUpdateProgressCode? {
            // A null string yields null, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return parcel.readString()?.let { valueOf(it) }
        }

        override fun newArray(size: Int): Array<FwUpdateProgressCode?> {
            return arrayOfNulls(size)
        }
    }
}
