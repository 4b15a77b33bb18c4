/*
 * Immutable pairing outcome holding either a result code with no name, or a paired name that
 * implies SUCCESS.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing;

public final class PairingResult {
    public final String pairedName;
    public final BonjourPairingRepository$ResultCode resultCode;

    /**
     * Passing SUCCESS here leaves pairedName null, so a null name alone does not mean failure.
     */
    public PairingResult(BonjourPairingRepository$ResultCode resultCode) {
        this.resultCode = resultCode;
        this.pairedName = null;
    }

    public PairingResult(String pairedName) {
        this.resultCode = BonjourPairingRepository$ResultCode.SUCCESS;
        this.pairedName = pairedName;
    }
}
