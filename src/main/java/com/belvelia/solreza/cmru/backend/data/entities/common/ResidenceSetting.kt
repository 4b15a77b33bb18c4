/*
 * Parcelable enum for the residence choice, written to parcels by name and looked up from an index
 * by ordinal.
 */
package com.belvelia.solreza.cmru.backend.data.entities.common

import android.os.Parcel
import android.os.Parcelable

enum class ResidenceSetting : Parcelable {
    UNSELECTED,
    CN_DOMESTIC,
    CN_ABROAD,
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ResidenceSetting> {

        const val COUNTRY_ID_CHINA = 108
        const val COUNTRY_ID_OTHER = 999
        const val COUNTRY_ID_UNSELECTED = -1

        /**
         * Matches on ordinal, so lookup(1) gives CN_DOMESTIC, an out-of-range index gives null,
         * and reordering the constants changes every result.
         */
        fun lookup(orderNo: Int): ResidenceSetting? {
            return values().firstOrNull { it.ordinal == orderNo }
        }

        /**
         * A null name returns null, while an unknown non-null name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ResidenceSetting? {
            val name = parcel.readString()
            return name?.let {
                return valueOf(it)
            }
        }

        override fun newArray(size: Int): Array<ResidenceSetting?> {
            return arrayOfNulls(size)
        }
    }
}
