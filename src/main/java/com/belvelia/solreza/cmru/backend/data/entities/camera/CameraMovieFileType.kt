/*
 * Converts movie file types between this enum and the PTP client model, and parcels them by
 * constant name. FROM_PTP_MAP pairs each PTP value with the entry of the same name, and TO_PTP_MAP
 * is its inverse. Both directions fall back to UNKNOWN.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFileType

enum class CameraMovieFileType : Parcelable  {
    H264_8BIT_MP4,
    H265_8BIT_MOV,
    H265_10BIT_MOV,
    N_RAW_12BIT_NEV,
    PRORES_422_HQ_10BIT_MOV,
    PRORES_RAW_HQ_12BIT_MOV,
    UNKNOWN;

    /**
     * PTP MovieFileType 変換
     */
    fun toMovieFileType(): MovieFileType {
        return TO_PTP_MAP[this] ?: MovieFileType.UNKNOWN
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * This map must stay declared before TO_PTP_MAP, because companion properties initialize
         * in order and the inversion reads this map. Each value appears only once, so the inverse
         * loses no entries.
         */
        private val FROM_PTP_MAP = mapOf(
            MovieFileType.H264_8BIT_MP4 to H264_8BIT_MP4,
            MovieFileType.H265_8BIT_MOV to H265_8BIT_MOV,
            MovieFileType.H265_10BIT_MOV to H265_10BIT_MOV,
            MovieFileType.N_RAW_12BIT_NEV to N_RAW_12BIT_NEV,
            MovieFileType.PRORES_422_HQ_10BIT_MOV to PRORES_422_HQ_10BIT_MOV,
            MovieFileType.PRORES_RAW_HQ_12BIT_MOV to PRORES_RAW_HQ_12BIT_MOV,
            MovieFileType.UNKNOWN to UNKNOWN,
        )

        /**
         * PTP FileType 変換(FROM_PTP_MAP の valueKey/value 入れ替えで自動生成)
         */
        private val TO_PTP_MAP = FROM_PTP_MAP.entries.associate{(k, v) -> v to k}

        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraMovieFileType> {
            override fun createFromParcel(source: Parcel): CameraMovieFileType {
                // A null string throws NullPointerException through !!, and a name not in this
                // enum makes valueOf throw IllegalArgumentException.
                return CameraMovieFileType.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<out CameraMovieFileType?> {
                return arrayOfNulls(size)
            }
        }
        fun from(movieFileType: MovieFileType): CameraMovieFileType{
            // A PTP value missing from the map becomes UNKNOWN.
            return FROM_PTP_MAP[movieFileType] ?: UNKNOWN
        }
    }
}
