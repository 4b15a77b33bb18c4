/*
 * Copies a List<Int> into a new IntArray of the same size, element by element, so an empty list
 * gives an empty array.
 */
package com.belvelia.solreza.cmru.backend.utils

class TypeConverter {

    companion object {
        fun ArrayIntegerToArrayInt(srcList: List<Int>): IntArray {
            val dstInt = IntArray(srcList.size)
            for (i in 0 until srcList.size) {
                dstInt[i] = srcList[i]
            }
            return dstInt
        }
    }
}
