/*
 * Holds the sensor type in a Parcelable wrapper; the SensorType enum is written by name and
 * rebuilt with valueOf in CREATOR. As a plain class, two instances with the same type are not
 * equal under equals.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.SensorType

internal class SensorInfo(
    val sensorType: SensorType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sensorType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorInfo> = object : Parcelable.Creator<SensorInfo> {
            override fun createFromParcel(parcel: Parcel): SensorInfo {
                // A null string fails the !! check, and a name with no SensorType constant makes
                // valueOf throw.
                return SensorInfo(
                    SensorType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<SensorInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
