/*
 * Decodes a little-endian reply into an id, an object count and that many fixed-size metadata
 * records. A null input gives zero for both integers and an empty list.
 */
package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ObjectMetaDataList(data: ByteArray?) {

    private var mtpData_ID: Int
    private var RetObjectNum: Int
    lateinit var objectsMetaData:MutableList<ObjectMetaData>

    init {
        if (data != null) {
            val wrap = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            this.mtpData_ID = wrap.int
            this.RetObjectNum = wrap.int
            this.objectsMetaData = ArrayList<ObjectMetaData>()
            // With a count of 2, this reads 8 header bytes and then 32 record bytes. A count
            // larger than the data allows makes the constructor throw BufferUnderflowException,
            // and a zero or negative count adds no records.
            for (i in 0 until this.RetObjectNum) {
                // each object entry is a fixed 16-byte record
                val record = ByteArray(16)
                wrap.get(record)
                objectsMetaData.add(ObjectMetaData(record))
            }
        } else {
            this.mtpData_ID = 0
            this.RetObjectNum = 0
            this.objectsMetaData = ArrayList()
        }
    }
}
