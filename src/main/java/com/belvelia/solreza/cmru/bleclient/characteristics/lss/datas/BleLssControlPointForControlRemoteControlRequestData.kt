/*
 * Holds the remote-control mode for a request with op code 0x11 and size 0x05, which is one less
 * than the key-event and playback requests.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlRemoteControlRequestData(
    val remoteControlMode: RemoteControlMode
): BleLssControlPointForControlRequestData() {
    enum class RemoteControlMode(val value: Byte){
        OFF(0x00),
        REMOTE_CONTROL(0x01),
    }

    companion object {
        const val OP_CODE: Byte = 0x11
        const val SIZE: Short = 0x05
    }
}
