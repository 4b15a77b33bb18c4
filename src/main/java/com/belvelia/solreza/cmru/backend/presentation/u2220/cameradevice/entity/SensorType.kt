/*
 * Enumerates the two sensor kinds, DX APS-C and FX full frame, with no data.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity

enum class SensorType {
    DX_APSC,
    FX_FULLFRAME
}
