/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement;

public interface CameraImageRepository {
}
