/*
 * Carries the size, op code and response code of a remote-control reply as var overrides of the
 * base fields.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlRemoteControlResponseData(
    override var size: Short,
    override var opCode: Byte,
    override var responseCode: BleLssControlPointForControlResponseData.ResponseCode
): BleLssControlPointForControlResponseData(size, opCode, responseCode)
