/*
 * Enumerates the two lens kinds, DX and FX, carrying no extra data.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity

enum class LensType {
    DX_LENS,
    FX_LENS
}
