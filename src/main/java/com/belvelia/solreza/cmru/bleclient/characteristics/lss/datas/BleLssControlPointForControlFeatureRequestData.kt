/*
 * Adds only constants to its parent: opcode 0x01 and size 4, the same size as the configuration
 * request.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

/**
 * 機能情報取得リクエスト
 */
class BleLssControlPointForControlFeatureRequestData : BleLssControlPointForControlRequestData() {
    companion object {
        const val OP_CODE: Byte = 0x01
        const val SIZE: Short = 4
    }
}
