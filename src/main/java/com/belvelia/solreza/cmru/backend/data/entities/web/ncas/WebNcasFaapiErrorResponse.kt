/*
 * Parcelable FAAPI error response pairing a FaapiErrorCode with a message, written and read back
 * field by field in the same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ncas

import android.os.Parcel
import android.os.Parcelable

data class WebNcasFaapiErrorResponse(
    val responseCode: FaapiErrorCode,
    val message: String
) : WebNcasResponse(), Parcelable {

    /**
     * Both reads use !!, so a parcel holding a null code or null message throws
     * NullPointerException here.
     */
    constructor(parcel : Parcel): this(
        parcel.readParcelable(FaapiErrorCode::class.java.classLoader)!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The code is written before the message, matching the read order in the parcel
        // constructor.
        dest.writeParcelable(responseCode, flags)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebNcasFaapiErrorResponse> {
            override fun createFromParcel(parcel: Parcel): WebNcasFaapiErrorResponse {
                return WebNcasFaapiErrorResponse(parcel)
            }

            override fun newArray(size: Int): Array<WebNcasFaapiErrorResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
