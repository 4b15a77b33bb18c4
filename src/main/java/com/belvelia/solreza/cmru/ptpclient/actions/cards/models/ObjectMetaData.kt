/*
 * Holds an object's handle, its rating and protection attribute, and its last-update time. It is
 * built in one of three ways: from a 16-byte little-endian record; from a handle alone, which
 * leaves attribute and time null; or through createImitation from flags and a date. The byte
 * constructor parses the handle with convertFromFileFormat set, so its object format comes from
 * the handle's own file-format bits.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards.models

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date

class ObjectMetaData {

    companion object {
        const val OBJECT_SIZE = 16

        fun createImitation(
            objectHandle: ObjectHandle,
            isRated: Boolean,
            isProtected: Boolean,
            lastUpdateAt: Date
        ): ObjectMetaData {
            return ObjectMetaData(
                objectHandle,
                isRated,
                isProtected,
                lastUpdateAt
            )
        }
    }

    constructor(objectHandle: ObjectHandle) {
        this.objectHandle = objectHandle
        this.objectAttribute = null
        this.lastUpdateAt = null
    }

    constructor(rawMetaData: ByteArray) {
        // Layout: handle (4 bytes), attribute (4), one byte, then second, minute, hour, day and
        // month (one byte each) and year (2 bytes), 16 in all. Any other length throws
        // IllegalArgumentException.
        require((rawMetaData).size == OBJECT_SIZE) { "argument should be $OBJECT_SIZE bytes." }

        val buffer = ByteBuffer.wrap(rawMetaData).order(ByteOrder.LITTLE_ENDIAN)
        this.objectHandle = ObjectHandle(buffer.int, ObjectFormats.UNDEFINED, true)
        this.objectAttribute = ObjectAttribute(buffer.int)

        buffer.get()    // skip one byte

        // mapOf evaluates its arguments in order, and each get advances the buffer, so these
        // entries must keep this sequence. Month is stored 1-based and shifted to Calendar's
        // 0-based form, so 1 becomes 0, January.
        val dateObjectMap = mapOf(
            "second" to buffer.get().toInt(),
            "minute" to buffer.get().toInt(),
            "hour" to buffer.get().toInt(),
            "date" to buffer.get().toInt(),
            "month" to (buffer.get().toInt() - 1),
            "year" to buffer.short.toInt()
        )

        // Calendar.getInstance uses the default time zone, so the stored fields are read as local
        // time.
        val date = Calendar.getInstance()
        date.set(
            dateObjectMap["year"] ?: 0,
            dateObjectMap["month"] ?: 0,
            dateObjectMap["date"] ?: 0,
            dateObjectMap["hour"] ?: 0,
            dateObjectMap["minute"] ?: 0,
            dateObjectMap["second"] ?: 0
        )
        date.set(Calendar.MILLISECOND, 0)
        this.lastUpdateAt = date.time
    }

    private constructor(
        objectHandle: ObjectHandle,
        isRated: Boolean,
        isProtected: Boolean,
        lastUpdateAt: Date
    ) {
        this.objectHandle = objectHandle

        // Bit 0 marks rated and bit 1 protected, matching ObjectAttribute. Both flags set gives 3.
        var attribute = 0
        if (isRated) {
            attribute += 0x01
        }
        if (isProtected) {
            attribute += 0x02
        }
        this.objectAttribute = ObjectAttribute(attribute)

        this.lastUpdateAt = lastUpdateAt
    }

    class ObjectAttribute(val attribute: Int) {
        val isRated = attribute and 0x01 != 0
        val isProtected = attribute and 0x02 != 0
    }

    val objectHandle: ObjectHandle
    val objectAttribute: ObjectAttribute?
    val lastUpdateAt: Date?
}
