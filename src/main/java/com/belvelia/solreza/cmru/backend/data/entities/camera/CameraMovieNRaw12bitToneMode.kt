/*
 * Wraps the PTP model MovieNRaw12bitToneMode in an app-side enum that can travel in an Android
 * Parcel. Both conversion directions rely on the single table FROM_PTP_MAP. TO_PTP_MAP is derived
 * from it, so a new tone mode needs only one new pair there. Parceling stores only the constant
 * name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieNRaw12bitToneMode

/**
 * 動画 N-RAW(12bit) のトーンモード定義．
 */
enum class CameraMovieNRaw12bitToneMode : Parcelable {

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
    fun toMovieNRaw12bitToneMode(): MovieNRaw12bitToneMode {
        // Reverse lookup; a constant absent from the table falls back to the PTP UNKNOWN instead
        // of failing.
        return TO_PTP_MAP[this] ?: MovieNRaw12bitToneMode.UNKNOWN
    }

    companion object {
        /**
         * PTPModel から変換する．対応表外は UNKNOWN．
         */
        fun from(movieToneMode: MovieNRaw12bitToneMode): CameraMovieNRaw12bitToneMode {
            return FROM_PTP_MAP[movieToneMode] ?: UNKNOWN
        }

        private val FROM_PTP_MAP: Map<MovieNRaw12bitToneMode, CameraMovieNRaw12bitToneMode> =
            mapOf(
                Pair(MovieNRaw12bitToneMode.SDR, SDR),
                Pair(MovieNRaw12bitToneMode.N_LOG, N_LOG),
                Pair(MovieNRaw12bitToneMode.UNKNOWN, UNKNOWN)
                )

        /**
         * Inverts FROM_PTP_MAP pair by pair, so (MovieNRaw12bitToneMode.SDR, SDR) becomes (SDR,
         * MovieNRaw12bitToneMode.SDR); it must stay below that map, since companion properties
         * initialize top to bottom.
         */
        private val TO_PTP_MAP: Map<CameraMovieNRaw12bitToneMode, MovieNRaw12bitToneMode> =
            FROM_PTP_MAP.map { Pair(it.value, it.key) }.toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<CameraMovieNRaw12bitToneMode> = object :
            Parcelable.Creator<CameraMovieNRaw12bitToneMode> {
            override fun createFromParcel(parcel: Parcel): CameraMovieNRaw12bitToneMode {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CameraMovieNRaw12bitToneMode?> {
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
