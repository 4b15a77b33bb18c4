/*
 * Maps the camera's movie shutter setting, shutter speed or shutter angle, between the PTP model
 * MovieShutterMode and a Parcelable app enum. Lookup in both directions goes through FROM_PTP_MAP
 * and its inverted copy TO_PTP_MAP, with UNKNOWN as the fallback. Parceling writes the constant
 * name, and CREATOR restores it with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieShutterMode

/**
 * 動画 SS/SA 切り替えモード定義
 */
enum class CameraMovieShutterMode : Parcelable {

    /**
     * SS
     */
    SHUTTER_SPEED,

    /**
     * SA
     */
    SHUTTER_ANGLE,

    /**
     * Unknownな対応表外項目
     */
    UNKNOWN;

    /**
     * PTPModel に変換する．
     */
    fun toMovieShutterMode(): MovieShutterMode {
        return TO_PTP_MAP[this] ?: MovieShutterMode.UNKNOWN
    }

    companion object {
        /**
         * protocol の Movie shutter mode を CameraMovieShutterMode にする．
         * 対応表外は UNKNOWN．
         *
         * @param movieShutterMode [MovieShutterMode]
         */
        fun from(movieShutterMode: MovieShutterMode): CameraMovieShutterMode {
            // For example, MovieShutterMode.SHUTTER_ANGLE finds SHUTTER_ANGLE in the table; a
            // value with no pair returns UNKNOWN.
            return FROM_PTP_MAP[movieShutterMode] ?: UNKNOWN
        }

        private val FROM_PTP_MAP: Map<MovieShutterMode, CameraMovieShutterMode> =
            mapOf(
                Pair(MovieShutterMode.SHUTTER_SPEED, SHUTTER_SPEED),
                Pair(MovieShutterMode.SHUTTER_ANGLE, SHUTTER_ANGLE),
                Pair(MovieShutterMode.UNKNOWN, UNKNOWN)
                )

        /**
         * Same inversion as the other tone-mode enums, so each of the three pairs above is also
         * valid in the opposite direction.
         */
        private val TO_PTP_MAP: Map<CameraMovieShutterMode, MovieShutterMode> =
            FROM_PTP_MAP.map { Pair(it.value, it.key) }.toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<CameraMovieShutterMode> =
            object : Parcelable.Creator<CameraMovieShutterMode> {
                override fun createFromParcel(parcel: Parcel): CameraMovieShutterMode {
                    // A non-null name is required: a null read fails at !!, and an unknown name
                    // fails in valueOf.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraMovieShutterMode?> {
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
