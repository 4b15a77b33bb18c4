/*
 * Two-valued outcome of a pairing attempt: SUCCESS or FAIL.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing;

public enum BonjourPairingRepository$ResultCode {
    SUCCESS,
    FAIL
}
