/*
 * Ties each camera model constant to a CameraConnector2 support detail from the solreza backend. A
 * reported model name is resolved to a constant by asking each support detail in turn whether it
 * supports that name. isZfSeries checks membership in the ZF_SERIES set.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera

import util.CollectionUtils

import solreza.backend.ApscCameraDevice
import solreza.backend.CameraConnector2
import solreza.backend.DxApscCamera
import solreza.backend.DxApscCameraDevice
import solreza.backend.DxSensorCamera
import solreza.backend.Q1650CameraSupport
import solreza.backend.Q2110CameraLibrary
import solreza.backend.Q2210CameraDevice
import solreza.backend.Q2270CameraDevice

internal enum class CameraModelType constructor(internal val cameraSupportDetail: CameraConnector2) {
    Q2110(Q2110CameraLibrary.supportDetail),
    Q1985(DxApscCameraDevice.supportDetail),
    Q2090(ApscCameraDevice.supportDetail),
    Q1650(Q1650CameraSupport.supportDetail),
    Q1630(DxSensorCamera.supportDetail),
    Q2295(DxApscCamera.supportDetail),
    Q2210(Q2210CameraDevice.supportDetail),
    Q2270(Q2270CameraDevice.supportDetail);

    fun isZfSeries() = ZF_SERIES.contains(this)

    companion object {
        // Constants are tried in declaration order, so if two support details accept the same
        // name, the earlier one wins (for example, Q2110 before Q1985); null means no detail
        // accepted it.
        fun fromModelName(modelName: String): CameraModelType? {
            // Find camera model from modelName
            return CameraModelType.values().firstOrNull { it.cameraSupportDetail.isSupported(modelName) }
        }

        // Holds only Q2110 and Q1985; the getter calls CollectionUtils.setOf on each access.
        val ZF_SERIES: Set<CameraModelType>
            get() = CollectionUtils.setOf(Q2110, Q1985)
    }
}
