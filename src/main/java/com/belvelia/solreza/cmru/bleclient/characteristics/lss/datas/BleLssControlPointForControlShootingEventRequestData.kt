/*
 * Holds the function and the control value for a shooting-event request, which is sent with op
 * code 0x14 and size 0x06.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlShootingEventRequestData(
    val functionCode: FunctionCode,
    val controlInfo: ControlInfo
): BleLssControlPointForControlRequestData() {
    enum class ControlInfo(var value: Byte){
        DEFAULT(0x00),
        START(0x01),
        STOP(0x02),
        PAUSE(0x03)
    }

    /**
     * The function codes run from 0x01 to 0x03. ControlInfo above uses the same bytes as the
     * playback request's ControlInfo, but it is a separate type.
     */
    enum class FunctionCode(var value: Byte){
        INTERVAL_TIMER(0x01),
        TIME_LAPSE(0x02),
        FOCUS_SHIFT(0x03)
    }

    companion object {
        const val OP_CODE: Byte = 0x14
        const val SIZE: Short = 0x06
    }
}
