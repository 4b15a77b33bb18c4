/*
 * Byte-to-constant mapping used by SetToneModeAction. Byte 1 is absent, so from(1) returns
 * UNKNOWN.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models

enum class ToneMode(val value: Byte) {
    SDR(0),
    HLG(2),
    UNKNOWN(-1),
    ;

    companion object {
        fun from(value: Byte): ToneMode {
            return ToneMode.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
