/*
 * Carries the size, op code and response code of a key-event reply and adds nothing to the base
 * response type.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlKeyEventResponseData(
    override val size: Short,
    override val opCode: Byte,
    override val responseCode: BleLssControlPointForControlResponseData.ResponseCode
): BleLssControlPointForControlResponseData(size, opCode, responseCode)
