/*
 * Builds a LensInfo from backend LensData by reading two flag bits of lensTypeML and taking the
 * product name from LensNameDecryptor.
 */
@file:JvmName("LensInfoKt")

package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.LensType

import solreza.backend.LensData
import solreza.backend.LensNameDecryptor

internal fun LensData.toLensInfo(): LensInfo {
    // Example: lensTypeML 0x30 has bits 5 and 4 set, giving DX_LENS with hasVR true; 0x10 gives
    // FX_LENS with hasVR true.
    val type = if (this.lensTypeML shr 5 and 1L != 0L) {
        // 0b0010_0000 -> 1 ... DX Lens
        LensType.DX_LENS
    } else {
        // 0b0010_0000 -> 0 ... FX Lens
        LensType.FX_LENS
    }
    val productName = LensNameDecryptor.decryptLensName(this.lensId)

    // 0b0001_0000
    val hasVR = this.lensTypeML shr 4 and 1L != 0L

    return LensInfo(type, productName, hasVR)
}
