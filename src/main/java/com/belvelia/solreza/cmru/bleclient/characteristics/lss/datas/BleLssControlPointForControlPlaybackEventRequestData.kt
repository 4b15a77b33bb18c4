/*
 * Holds the single control value for a playback-event request; the companion gives op code 0x15
 * and size 0x06.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlPlaybackEventRequestData(
    val controlInfo: ControlInfo
): BleLssControlPointForControlRequestData() {
    /**
     * DEFAULT is 0x00, and START, STOP and PAUSE take 0x01 to 0x03.
     */
    enum class ControlInfo(var value: Byte){
        DEFAULT(0x00),
        START(0x01),
        STOP(0x02),
        PAUSE(0x03)
    }

    companion object {
        const val OP_CODE: Byte = 0x15
        const val SIZE: Short = 0x06
    }
}
