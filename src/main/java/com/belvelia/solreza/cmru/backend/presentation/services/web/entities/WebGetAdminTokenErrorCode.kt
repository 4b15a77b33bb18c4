/*
 * Lists the ways fetching an admin token can fail, and lets a value cross a Parcel by its name
 * alone: writeToParcel writes the name, and CREATOR reads that string back through valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities

import android.os.Parcel
import android.os.Parcelable

enum class WebGetAdminTokenErrorCode : Parcelable {
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    MAINTAINING_ERROR,
    SYSTEM_ERROR;

    /**
     * Storing the name instead of the ordinal means reordering the constants does not change what
     * is read back; a name with no matching constant makes valueOf throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebGetAdminTokenErrorCode> = object : Parcelable.Creator<WebGetAdminTokenErrorCode> {
            override fun createFromParcel(parcel: Parcel): WebGetAdminTokenErrorCode {
                return WebGetAdminTokenErrorCode.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WebGetAdminTokenErrorCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
