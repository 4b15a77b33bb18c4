/*
 * Declares no methods; any class can implement it without adding code.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing;

public interface PairingStartCallback {
}
