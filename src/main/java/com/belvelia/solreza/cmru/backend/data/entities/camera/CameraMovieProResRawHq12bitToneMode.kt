/*
 * Gives the ProRes RAW HQ 12-bit tone mode of the PTP layer an app-side twin that implements
 * Parcelable. from() and toMovieProResRawHq12bitToneMode() translate through one pair table and
 * its inverse. Any value missing from the table becomes UNKNOWN on either side. A parcel holds
 * only the constant's name as a string.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieProResRawHq12bitToneMode

/**
 * 動画 ProResRAW HQ(12bit) のトーンモード定義．
 */
enum class CameraMovieProResRawHq12bitToneMode : Parcelable {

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
    fun toMovieProResRawHq12bitToneMode(): MovieProResRawHq12bitToneMode {
        return TO_PTP_MAP[this] ?: MovieProResRawHq12bitToneMode.UNKNOWN
    }

    companion object {
        /**
         * PTPModel から変換する．対応表外は UNKNOWN．
         */
        fun from(movieToneMode: MovieProResRawHq12bitToneMode): CameraMovieProResRawHq12bitToneMode {
            // A PTP value with no pair in the table yields UNKNOWN rather than null.
            return FROM_PTP_MAP[movieToneMode] ?: UNKNOWN
        }

        private val FROM_PTP_MAP: Map<MovieProResRawHq12bitToneMode, CameraMovieProResRawHq12bitToneMode> =
            mapOf(
                Pair(MovieProResRawHq12bitToneMode.SDR, SDR),
                Pair(MovieProResRawHq12bitToneMode.N_LOG, N_LOG),
                Pair(MovieProResRawHq12bitToneMode.UNKNOWN, UNKNOWN)
                )

        private val TO_PTP_MAP: Map<CameraMovieProResRawHq12bitToneMode, MovieProResRawHq12bitToneMode> =
            FROM_PTP_MAP.map { Pair(it.value, it.key) }.toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<CameraMovieProResRawHq12bitToneMode> = object :
            Parcelable.Creator<CameraMovieProResRawHq12bitToneMode> {
            override fun createFromParcel(parcel: Parcel): CameraMovieProResRawHq12bitToneMode {
                // Reads the name written by writeToParcel; a null string throws at !!, and a name
                // that matches no constant makes valueOf throw IllegalArgumentException.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CameraMovieProResRawHq12bitToneMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
