/*
 * Maps between the PTP client's object formats and the app's camera image types, in both
 * directions. The mapping is many-to-one for JPEG: both JFIF and EXIF become STILL_JPEG, and
 * STILL_JPEG expands back to both. Callers that need raw format codes go through toObjectFormats
 * and then collect each format's codes.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.converters

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectFormats

class CameraImageTypeConverter {

    companion object {

        /**
         * Any format without its own branch becomes UNDEFINED, so a new ObjectFormats value needs
         * a branch here to be recognised.
         */
        fun fromObjectFormats(objectFormats: ObjectFormats): CameraImageType {
            return when (objectFormats) {
                ObjectFormats.RAW -> CameraImageType.STILL_RAW
                ObjectFormats.JFIF,
                ObjectFormats.EXIF -> CameraImageType.STILL_JPEG
                ObjectFormats.MOV -> CameraImageType.VIDEO
                ObjectFormats.HEIF -> CameraImageType.STILL_HEIF
                else -> CameraImageType.UNDEFINED
            }
        }

        /**
         * Collects every code of every mapped format into a LinkedHashSet, so duplicate codes
         * appear once and the first-seen order is kept, JFIF's codes before EXIF's for STILL_JPEG.
         */
        fun toObjectFormatCodes(cameraImageType: CameraImageType): Set<Short> {
            val objectFormatCodes = toObjectFormats(cameraImageType)
                .flatMapTo(LinkedHashSet<Short>()) { it.objectFormatCodes.toSet() }
            objectFormatCodes.toList().sorted()
            return objectFormatCodes
        }

        fun toObjectFormats(cameraImageType: CameraImageType): Set<ObjectFormats> {
            return when (cameraImageType) {
                CameraImageType.STILL_RAW -> setOf(ObjectFormats.RAW)
                CameraImageType.STILL_JPEG -> setOf(
                    ObjectFormats.JFIF,
                    ObjectFormats.EXIF
                )
                CameraImageType.VIDEO -> setOf(ObjectFormats.MOV)
                CameraImageType.STILL_HEIF -> setOf(ObjectFormats.HEIF)
                // UNDEFINED maps to no formats, so toObjectFormatCodes returns an empty set for
                // it.
                CameraImageType.UNDEFINED -> emptySet()
            }
        }
    }
}
