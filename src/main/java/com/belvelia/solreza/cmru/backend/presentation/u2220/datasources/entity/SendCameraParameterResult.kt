/*
 * Wraps the CameraParameter that was sent so the result can cross a Parcel; the parameter is
 * written with writeParcelable and read back through the CameraParameter class loader.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity

import android.os.Parcel
import android.os.Parcelable

internal data class SendCameraParameterResult(val sentParameter: CameraParameter) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sentParameter, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendCameraParameterResult> = object : Parcelable.Creator<SendCameraParameterResult> {
            override fun createFromParcel(parcel: Parcel): SendCameraParameterResult {
                // The class loader lets the nested parcelable's class be found; a null read fails
                // the !! check, and a different Parcelable type fails the cast with
                // ClassCastException.
                val parcelable = parcel.readParcelable<Parcelable>(CameraParameter::class.java.classLoader)!!
                return SendCameraParameterResult(parcelable as CameraParameter)
            }

            override fun newArray(size: Int): Array<SendCameraParameterResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
