/*
 * Has no fields; a shooting-info request is described only by op code 0x13 and size 0x04.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlShootingInfoRequestData: BleLssControlPointForControlRequestData() {
    companion object {
        const val OP_CODE: Byte = 0x13
        const val SIZE: Short = 0x04
    }
}
