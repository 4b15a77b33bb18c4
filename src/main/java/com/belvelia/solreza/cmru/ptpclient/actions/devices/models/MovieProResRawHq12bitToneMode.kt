/*
 * Byte-to-constant tone-mode mapping with only SDR and N_LOG. from returns UNKNOWN for an
 * unmatched byte, for example 2.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models

enum class MovieProResRawHq12bitToneMode(val value: Byte) {
    SDR(0),
    N_LOG(1),
    UNKNOWN(-1),
    ;

    companion object {
        fun from(value: Byte): MovieProResRawHq12bitToneMode {
            return MovieProResRawHq12bitToneMode.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
