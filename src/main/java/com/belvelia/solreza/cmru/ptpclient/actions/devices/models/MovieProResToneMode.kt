/*
 * Byte-to-constant mapping used by SetMovieProResToneModeAction. from gives SDR for 0, N_LOG for
 * 1, and UNKNOWN otherwise.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models

enum class MovieProResToneMode(val value: Byte) {
    SDR(0),
    N_LOG(1),
    UNKNOWN(-1),
    ;

    companion object {
        fun from(value: Byte): MovieProResToneMode {
            return MovieProResToneMode.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
