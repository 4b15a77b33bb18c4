/*
 * Holds a set of camera image conditions (protection and rating flags, file type, still image type
 * and date order) and passes them between Android components as a Parcelable. The parcel holds two
 * flag bytes followed by three enum names as strings. writeToParcel and the private Parcel
 * constructor must keep that exact order. Each constructor runs the property initializers first,
 * so every instance starts from the values defaultCondition() returns.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.backend.data.entities.common.FileType
import com.belvelia.solreza.cmru.backend.data.entities.common.SortOrder
import com.belvelia.solreza.cmru.backend.utils.StringUtil

class CameraImageConditions() : Parcelable{

    /**
     * Delegating to this() runs the property initializers first, so these assignments are not
     * overwritten. A null fileType falls back to STILL_IMAGE_AND_MOVIE.
     */
    constructor(isProtected: Boolean, isRated: Boolean, fileType: FileType?, stillImageType: CameraImageType, dateOrder: SortOrder?) : this() {
        this.isProtected = isProtected
        this.isRated = isRated
        this.fileType = fileType ?: FileType.STILL_IMAGE_AND_MOVIE
        this.stillImageType = stillImageType
        this.dateOrder = dateOrder
    }

    override fun toString(): String {
        // A missing dateOrder is printed as the text null.
        return StringUtil.format("{isProtected=%s, isRated=%s, fileType=%s, stillImageType=%s, dateOrder=%s, }", isProtected, isRated, fileType.name, stillImageType.name, dateOrder?.name ?: "null")
    }

    private constructor(parcel: Parcel) : this() {
        val bVal = parcel.readByte().toInt() != 0
        isProtected = bVal
        val nVal = parcel.readByte().toInt() != 0
        isRated = nVal
        // A null string, as written for a null dateOrder, leaves the default in place. An unknown
        // name makes valueOf throw IllegalArgumentException.
        parcel.readString()?.apply { fileType = FileType.valueOf(this)}
        parcel.readString()?.apply { stillImageType = CameraImageType.valueOf(this)}
        parcel.readString()?.apply { dateOrder = SortOrder.valueOf(this)}

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isProtected) 1 else 0)
        parcel.writeByte(if (isRated) 1 else 0)
        parcel.writeString(fileType.name)
        parcel.writeString(stillImageType.name)
        // writeString accepts null, and the reader turns it back into a null dateOrder.
        parcel.writeString(dateOrder?.name)
    }

    override fun describeContents(): Int {
        return 0
    }



    var fileType: FileType = FileType.STILL_IMAGE_AND_MOVIE

    var stillImageType: CameraImageType = CameraImageType.STILL_JPEG

    var isProtected = false

    var isRated = false

    var dateOrder: SortOrder? = null

    companion object  {

        fun defaultCondition(): CameraImageConditions {
            return CameraImageConditions()
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraImageConditions> {
            override fun createFromParcel(parcel: Parcel): CameraImageConditions {
                return CameraImageConditions(parcel)
            }

            override fun newArray(size: Int): Array<CameraImageConditions?> {
                // Slots are filled with default instances instead of nulls.
                return Array<CameraImageConditions?>(size) { CameraImageConditions() }
            }
        }
    }
}
