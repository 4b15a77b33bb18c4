/*
 * Byte-to-constant mapping used by SetMovieShutterModeAction. Its values start at 1, so from(0)
 * returns UNKNOWN.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models

enum class MovieShutterMode(val value: Byte) {
    SHUTTER_SPEED(1),
    SHUTTER_ANGLE(2),
    UNKNOWN(-1),
    ;

    companion object {
        fun from(value: Byte): MovieShutterMode {
            return MovieShutterMode.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
