/*
 * Parcelable auth error response pairing an AuthErrorCode with an optional description, written
 * and read back field by field in the same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ncas

import android.os.Parcel
import android.os.Parcelable

data class WebNcasAuthErrorResponse(
        val errorCode: AuthErrorCode,
        val errorDescription: String?
) : WebNcasResponse(), Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; the !! throws if a null code was
     * written, while the description may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AuthErrorCode::class.java.classLoader)!!,
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The code must come before the description, matching the read order in the parcel
        // constructor.
        dest.writeParcelable(errorCode, flags)
        dest.writeString(errorDescription)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebNcasAuthErrorResponse> {
            override fun createFromParcel(parcel: Parcel): WebNcasAuthErrorResponse {
                return WebNcasAuthErrorResponse(parcel)
            }

            override fun newArray(size: Int): Array<WebNcasAuthErrorResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
