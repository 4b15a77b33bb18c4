/*
 * Maps integer file-type codes to named constants. from scans the values and returns UNKNOWN for
 * any unmatched code, for example 0.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models

enum class MovieFileType(val value: Int) {
    H264_8BIT_MP4(2049),
    H265_8BIT_MOV(67584),
    H265_10BIT_MOV(68096),
    N_RAW_12BIT_NEV(134146),
    PRORES_422_HQ_10BIT_MOV(1051136),
    PRORES_RAW_HQ_12BIT_MOV(1117184),
    UNKNOWN(-1),
    ;

    companion object {
        fun from(value: Int): MovieFileType {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
