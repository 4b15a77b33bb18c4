/*
 * Carries the size, op code and response code of a playback-event reply as var overrides of the
 * base values.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlPlaybackEventResponseData(
    override var size: Short,
    override var opCode: Byte,
    override var responseCode: BleLssControlPointForControlResponseData.ResponseCode
): BleLssControlPointForControlResponseData(size, opCode, responseCode)
