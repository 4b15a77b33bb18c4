/*
 * Carries five flags telling which image-list filters (protect, rating, file type, still/movie)
 * and date sorting a camera supports, and passes them between Android components as a Parcelable.
 * writeToParcel stores each flag as one byte, 1 for true and 0 for false, and the Parcel
 * constructor reads the bytes back in that same order, so the two must list the fields
 * identically.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * 画像一覧に必要な情報クラス
 */
class CameraImageSupportConditions(
    /**
     * 保護状態条件をサポートするかどうか
     */
    val isSupportedProtectConditions: Boolean,
    /**
     * レーティング状態条件をサポートするかどうか
     */
    val isSupportedRatingConditions: Boolean,
    /**
     * 画像ファイル種別条件をサポートするかどうか
     */
    val isSupportedFileTypeConditions: Boolean,
    /**
     * ファイル形式条件をサポートするかどうか（静止画/動画）
     */
    val isSupportedImageFileTypeConditions: Boolean,
    /**
     * 撮影日ソートが可能か
     */
    val isSupportedSortByDate: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSupportedProtectConditions) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isSupportedRatingConditions) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isSupportedFileTypeConditions) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isSupportedImageFileTypeConditions) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isSupportedSortByDate) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts it in the static CREATOR field that Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<CameraImageSupportConditions> {

        /**
         * Builds an instance with every flag false, for when no condition is supported.
         */
        fun supportNone() = CameraImageSupportConditions(false, false, false, false, false)

        override fun createFromParcel(parcel: Parcel): CameraImageSupportConditions {
            return CameraImageSupportConditions(parcel)
        }

        override fun newArray(size: Int): Array<CameraImageSupportConditions?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any nonzero byte reads as true, so five bytes (1,0,0,1,0) give protect and still/movie
     * support only.
     */
    constructor(parcel: Parcel): this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

}
