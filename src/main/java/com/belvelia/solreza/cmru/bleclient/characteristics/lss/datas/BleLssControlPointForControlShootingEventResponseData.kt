/*
 * Carries the size, op code and response code of a shooting-event reply without adding any fields.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlShootingEventResponseData(
    override val size: Short,
    override val opCode: Byte,
    override val responseCode: BleLssControlPointForControlResponseData.ResponseCode
): BleLssControlPointForControlResponseData(size, opCode, responseCode)
