/*
 * Declares an empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement;

public interface SyncObserver {

}
