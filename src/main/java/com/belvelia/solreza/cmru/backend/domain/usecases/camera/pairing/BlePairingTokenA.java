/*
 * Empty interface that declares no methods and is usable only as a type.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

public interface BlePairingTokenA {
}
