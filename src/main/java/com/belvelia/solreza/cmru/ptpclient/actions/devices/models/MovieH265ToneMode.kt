/*
 * Maps tone-mode bytes to constants. from returns the first matching entry, so 2 gives HLG, and
 * any unmatched byte gives UNKNOWN.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models

enum class MovieH265ToneMode(val value: Byte) {
    SDR(0),
    N_LOG(1),
    HLG(2),
    UNKNOWN(-1),
    ;

    companion object {
        fun from(value: Byte): MovieH265ToneMode {
            return MovieH265ToneMode.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
