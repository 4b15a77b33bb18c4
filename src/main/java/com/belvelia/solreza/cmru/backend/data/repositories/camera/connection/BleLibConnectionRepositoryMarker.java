/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface BleLibConnectionRepositoryMarker {
}
