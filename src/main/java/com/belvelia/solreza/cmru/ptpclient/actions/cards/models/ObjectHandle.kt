/*
 * Unpacks a 32-bit object handle into bit fields: storage position, a RAW-plus-JPEG flag, a
 * five-bit file format and, depending on storage, either directory and file numbers or an image
 * number. The object format is either passed in or, when convertFromFileFormat is true, replaced
 * in the init block. In that case the handle's file-format bits go through FileFormat.fromInt and
 * then convertFileFormatToObjectFormat.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards.models

open class ObjectHandle(
    val handle: Int, // 32BitNum
    objectFormat: ObjectFormats,
    private val convertFromFileFormat: Boolean
) {

    constructor(handle: Int) : this(handle, ObjectFormats.UNDEFINED, false)

    constructor(handle: Int, objectFormat: ObjectFormats) : this(handle, objectFormat, false)

    /**
     * Bits 24–25. The mask leaves 0 to 3, and each of those values has a matching entry.
     */
    val storagePosition = StoragePosition.fromInt(handle.ushr(24) and 0x03)
    var objectFormat: ObjectFormats = objectFormat
    val isRawAndJpeg = handle.ushr(26) and 0x1 != 0
    /**
     * Top five bits, 0 to 31, because ushr fills with zeros. Example: handle 0x29190005 gives file
     * format 5 (EXIF_JPEG), position 1 (SLOT1), RAW-plus-JPEG flag 0, directory 100 and file 5.
     */
    val fileFormat = handle.ushr(27)

    /**
     * Must stay below fileFormat. Initializers run in declaration order, so moving this block
     * above it would read fileFormat as 0.
     */
    init {
        if (convertFromFileFormat) {
            this.objectFormat = convertFileFormatToObjectFormat(FileFormat.fromInt(this.fileFormat))
        }
    }

    enum class StoragePosition(val position: Int) {
        UNKNOWN(0),
        SLOT1(1),
        SLOT2(2),
        SDRAM(3);

        companion object {
            fun fromInt(position: Int): StoragePosition {
                return values().firstOrNull { it.position == position }
                    ?: UNKNOWN
            }
        }
    }

    enum class FileFormat(val format: Int) {
        UNKNOWN_IMAGE_OBJECT(0x0001),
        ASSOCIATION(0x0002),
        DPOF(0x0003),
        WAV(0x0004),
        EXIF_JPEG(0x0005),
        TIFF(0x0006),
        SCRIPT(0x0007),
        DUST(0x0008),
        AVI(0x0009),
        UNDEFINED(0x000A),
        MOV(0x000B),
        MP4_CONTAINER(0x000C),
        HEIF(0x000D);

        companion object {
            fun fromInt(format: Int): FileFormat {
                return values().firstOrNull { it.format == format }
                    ?: UNDEFINED
            }
        }
    }

    /**
     * Bits 14–23. Throws IllegalStateException for SDRAM handles; UNKNOWN positions still pass the
     * check.
     */
    val directoryNumber: Int
        get() {
            check(storagePosition != StoragePosition.SDRAM) { "external storage only." }
            return handle.ushr(14) and 0x3FF
        }

    val fileNumber: Int
        get() {
            check(storagePosition != StoragePosition.SDRAM) { "external storage only." }
            return handle and 0x3FFF
        }

    /**
     * Low 24 bits. Valid only for SDRAM handles; any other position throws IllegalStateException.
     */
    val imageNumber: Int
        get() {
            check(storagePosition == StoragePosition.SDRAM) { "internal storage only." }
            return handle and 0x00FFFFFF
        }

    companion object {
        /**
         * DPOF, WAV, SCRIPT, DUST, AVI, UNDEFINED and any unlisted code become UNDEFINED, and
         * MP4_CONTAINER shares MOV.
         */
        fun convertFileFormatToObjectFormat(fileFormat: FileFormat): ObjectFormats {
            return when (fileFormat) {
                FileFormat.UNKNOWN_IMAGE_OBJECT -> ObjectFormats.RAW
                FileFormat.ASSOCIATION -> ObjectFormats.ASSOCIATION
                FileFormat.EXIF_JPEG -> ObjectFormats.EXIF
                FileFormat.TIFF -> ObjectFormats.TIFF
                FileFormat.MOV -> ObjectFormats.MOV
                FileFormat.HEIF -> ObjectFormats.HEIF
                FileFormat.MP4_CONTAINER -> ObjectFormats.MOV
                else -> ObjectFormats.UNDEFINED
            }
        }
    }
}
