/*
 * Encodes a Boolean as byte 1 or 0 and decodes it strictly: byte 1 gives true, 0 gives false, and
 * any other byte throws IllegalArgumentException.
 */
package com.belvelia.solreza.cmru.backend.utils

class ParcelableUtil {
    companion object {
        fun booleanToByte(flag: Boolean): Byte {
            return if (flag) 1 else 0
        }

        fun byteToBoolean(resultCode: Byte): Boolean {
            val state: Boolean = when (resultCode) {
                (1).toByte() -> true
                (0).toByte() -> false
                else -> throw IllegalArgumentException("input value isn't compatible")
            }
            return state
        }
    }
}
