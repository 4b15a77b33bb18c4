/*
 * Builds a session-bound thumbnail request whose four parameters are the object handle, the wire
 * value of the chosen thumbnail type, the size and the format.
 */
package solreza.ptpclient

class ThumbnailRequest(
    connection: PtpSession,
    private val handle: Int,
    private val thumbnailType: ThumbnailType,
    private val size: Long,
    private val format: Int
) : SessionBoundRequest(
    connection
) {
    companion object {
        private var CODE: Short = -27344

        val supportedCodes: Set<Short>
            get() = hashSetOf(CODE)
    }

    enum class ThumbnailType(value: Int) {
        CAMERA_SIDE_DETERMINATION(0),
        MPF_CLASS1(1),
        /**
         * The wire values skip 2, so the code must send getValue and not the ordinal.
         */
        MPF_CLASS2(3),
        IMAGE_8MP(4);

        private val value: Int

        init {
            this.value = value
        }

        fun getValue(): Int {
            return value
        }
    }

    override fun getParams(): IntArray {
        // size is cut to its low 32 bits; for example, 4294967297L becomes 1.
        return intArrayOf(handle, thumbnailType.getValue(), size.toInt(), format)
    }

    override fun getCommandCode(): Short {
        return CODE
    }
}
