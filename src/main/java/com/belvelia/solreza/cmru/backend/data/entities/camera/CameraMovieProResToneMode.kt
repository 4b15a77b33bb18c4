/*
 * Converts the PTP-side MovieProResToneMode to and from an app enum and lets that enum be sent in
 * a Parcel. The conversion tables live in the companion: FROM_PTP_MAP is written by hand and
 * TO_PTP_MAP is its inverse, so editing only the first keeps both directions in step.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieProResToneMode

/**
 * 動画 ProRes 撮影のトーンモード定義．
 */
enum class CameraMovieProResToneMode : Parcelable {
    /** SDR**/
    SDR,

    /** N-Log**/
    N_LOG,

    /**
     * Unknownな対応表外項目
     */
    UNKNOWN;

    /**
     * PTPModel に変換する．
     */
    fun toMovieProResToneMode(): MovieProResToneMode {
        return TO_PTP_MAP[this] ?: MovieProResToneMode.UNKNOWN
    }

    companion object {

        /**
         * PTPModel から変換する．対応表外は UNKNOWN．
         */
        fun from(movieToneMode: MovieProResToneMode): CameraMovieProResToneMode {
            return FROM_PTP_MAP[movieToneMode] ?: UNKNOWN
        }

        private val FROM_PTP_MAP: Map<MovieProResToneMode, CameraMovieProResToneMode> =
            mapOf(
                Pair(MovieProResToneMode.SDR, SDR),
                Pair(MovieProResToneMode.N_LOG, N_LOG),
                Pair(MovieProResToneMode.UNKNOWN, UNKNOWN)
                )

        /**
         * Reads FROM_PTP_MAP while the companion initializes, so it has to stay declared after it;
         * if two keys ever shared one value, toMap would keep the last pair.
         */
        private val TO_PTP_MAP: Map<CameraMovieProResToneMode, MovieProResToneMode> =
            FROM_PTP_MAP.map { Pair(it.value, it.key) }.toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<CameraMovieProResToneMode> =
            object : Parcelable.Creator<CameraMovieProResToneMode> {
                override fun createFromParcel(parcel: Parcel): CameraMovieProResToneMode {
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraMovieProResToneMode?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name string is the whole parcel form, so renaming a constant changes what
        // createFromParcel expects.
        parcel.writeString(name)
    }
}
