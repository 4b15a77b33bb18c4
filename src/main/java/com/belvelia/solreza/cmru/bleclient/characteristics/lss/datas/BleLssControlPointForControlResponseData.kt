/*
 * Serves as the base of the control-point replies, holding size, op code and response code as open
 * properties that the subclasses override. ResponseCode maps each status byte to a constant.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

open class BleLssControlPointForControlResponseData(
    open val size: Short,
    open val opCode: Byte,
    open val responseCode: ResponseCode
): IBleCharacteristicData {
    enum class ResponseCode(var value: Byte){
        SUCCESS(0x01),
        OP_CODE_NOT_SUPPORTED(0x02),
        INVALID_PARAMETER(0x03),
        OPERATION_FAILED(0x04),
        ALREADY_IN_PROGRESS(0x05),
        SIZE_ERROR(0x7f);

        companion object {
            /**
             * Looks up the constant whose value equals the byte. An unknown byte, such as 0x06,
             * gives OPERATION_FAILED instead of throwing.
             */
            fun valueOf(value: Byte): ResponseCode {
                return ResponseCode.values().find { it.value == value } ?: OPERATION_FAILED
            }
        }
    }

}
