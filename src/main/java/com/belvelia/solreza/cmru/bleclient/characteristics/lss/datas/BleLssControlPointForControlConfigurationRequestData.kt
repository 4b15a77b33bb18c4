/*
 * Adds no members to its parent, only the constants for the configuration request: opcode 0x10 and
 * size 4.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

class BleLssControlPointForControlConfigurationRequestData : BleLssControlPointForControlRequestData() {
    companion object {
        const val OP_CODE: Byte = 0x10
        const val SIZE: Short = 4
    }
}
