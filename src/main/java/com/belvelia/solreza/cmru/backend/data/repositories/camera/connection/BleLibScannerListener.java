/*
 * Declares no callback methods, so implementers need to define nothing for it.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface BleLibScannerListener {

}
