/*
 * Converts H.265 tone modes between this enum and the PTP client model through a map and its
 * inverse, with UNKNOWN as the fallback both ways. The enum is parceled by constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieH265ToneMode

enum class CameraMovieH265ToneMode : Parcelable{
    SDR,
    N_LOG,
    HLG,
    UNKNOWN;

    /**
     * PTP MovieH265ToneMode 変換
     */
    fun toMovieH265ToneMode(): MovieH265ToneMode {
        return TO_PTP_MAP[this] ?: MovieH265ToneMode.UNKNOWN
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * This map must stay declared before TO_PTP_MAP, which inverts it during companion
         * initialization.
         */
        private val FROM_PTP_MAP = mapOf(
            MovieH265ToneMode.SDR to SDR,
            MovieH265ToneMode.N_LOG to N_LOG,
            MovieH265ToneMode.HLG to HLG,
            MovieH265ToneMode.UNKNOWN to UNKNOWN,
        )

        /**
         * PTP MovieH265ToneMode 変換(FROM_PTP_MAP の valueKey/value 入れ替えで自動生成)
         */
        private val TO_PTP_MAP = FROM_PTP_MAP.entries.associate{(k, v) -> v to k}

        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraMovieH265ToneMode> {
            override fun createFromParcel(source: Parcel): CameraMovieH265ToneMode {
                // A null string fails on !!, and an unknown name makes valueOf throw
                // IllegalArgumentException.
                return CameraMovieH265ToneMode.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<out CameraMovieH265ToneMode?> {
                return arrayOfNulls(size)
            }
        }
        fun from(movieToneMode: MovieH265ToneMode): CameraMovieH265ToneMode{
            // A tone mode missing from the map becomes UNKNOWN.
            return FROM_PTP_MAP[movieToneMode] ?: UNKNOWN
        }
    }
}
