/*
 * Byte-to-constant tone-mode mapping with only SDR and N_LOG. from turns 2, or any other unmatched
 * byte, into UNKNOWN.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models

enum class MovieNRaw12bitToneMode(val value: Byte) {
    SDR(0),
    N_LOG(1),
    UNKNOWN(-1),
    ;

    companion object {
        fun from(value: Byte): MovieNRaw12bitToneMode {
            return MovieNRaw12bitToneMode.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
