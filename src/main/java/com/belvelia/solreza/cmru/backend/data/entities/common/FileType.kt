/*
 * Parcelable enum for still, movie or combined file kinds, with flag helpers that treat the
 * combined kind as both.
 */
package com.belvelia.solreza.cmru.backend.data.entities.common

import android.os.Parcel
import android.os.Parcelable

enum class FileType : Parcelable {

    STILL_IMAGE,
    MOVIE,
    STILL_IMAGE_AND_MOVIE,
    ;

    /**
     * True for MOVIE and STILL_IMAGE_AND_MOVIE, so the combined kind counts as a movie.
     */
    fun movieFlag(): Boolean {
        return setOf( MOVIE, STILL_IMAGE_AND_MOVIE ).contains(this)
    }

    fun stillFlag(): Boolean {
        return setOf( STILL_IMAGE, STILL_IMAGE_AND_MOVIE ).contains(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written, so renaming a constant breaks reading parcels written
        // with the old name.
        parcel.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<FileType> {
        override fun createFromParcel(parcel: Parcel): FileType {
            // A missing name falls back to STILL_IMAGE_AND_MOVIE, but a non-null name that matches
            // no constant makes valueOf throw IllegalArgumentException.
            val name = parcel.readString()
            if (name != null) {
                return valueOf(name)
            } else {
                //不明時はSTILL_IMAGE_AND_MOVIE
                return STILL_IMAGE_AND_MOVIE

            }
        }

        override fun newArray(size: Int): Array<FileType?> {
            return arrayOfNulls(size)
        }
    }
}
