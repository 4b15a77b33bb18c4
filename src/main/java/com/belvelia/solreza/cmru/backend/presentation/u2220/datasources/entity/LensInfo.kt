/*
 * Describes a lens in a form that can cross a Parcel: the lens type, product name and VR flag are
 * written field by field and read back in the same order by CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.LensType

internal data class LensInfo(
    val type: LensType,
    val productName: String,
    val hasVR: Boolean
) : Parcelable {
    /**
     * The enum is written by name and the Boolean as a byte, 1 for true and 0 for false;
     * createFromParcel must read the three values in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(productName)
        parcel.writeByte((if (hasVR) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LensInfo> = object : Parcelable.Creator<LensInfo> {
            override fun createFromParcel(parcel: Parcel): LensInfo {
                // Any byte other than 1 reads back as hasVR false, and a null string fails its !!
                // check.
                return LensInfo(
                    LensType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readByte() == 1.toByte()
                )
            }

            override fun newArray(size: Int): Array<LensInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
