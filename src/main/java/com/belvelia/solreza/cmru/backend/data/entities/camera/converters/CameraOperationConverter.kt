/*
 * Turns each camera operation into the 16-bit operation code sent for it, with one fixed code per
 * operation.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.converters

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraOperation

class CameraOperationConverter {

    companion object {

        fun toOperationCodes(cameraOperation: CameraOperation): Short {
            val operationCodes = when (cameraOperation) {
                CameraOperation.ZOOM_CONTROL_OPERATION -> 0x9016
                CameraOperation.POWER_ZOOM_BY_FOCAL_LENGTH -> 0x941E
                CameraOperation.SET_LOCATION_INFO -> 0x9523
            }
            // Codes above 0x7FFF wrap to negative shorts, e.g. 0x9016 (36886) becomes -28650,
            // though the bit pattern is unchanged.
            return operationCodes.toShort()
        }
    }
}
