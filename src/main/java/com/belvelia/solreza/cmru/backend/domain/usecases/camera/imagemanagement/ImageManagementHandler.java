/*
 * An empty interface: implementers gain no methods and must define none.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

public interface ImageManagementHandler {

}
