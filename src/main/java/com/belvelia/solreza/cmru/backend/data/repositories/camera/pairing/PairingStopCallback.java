/*
 * Has no methods, so it imposes nothing on implementing classes.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing;

public interface PairingStopCallback {
}
