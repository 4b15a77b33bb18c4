/*
 * Wraps one CameraControllerRepository, given at construction, in a public final field so it
 * travels as a single object.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

public final class CameraRepositoryHolder2 {
    public final CameraControllerRepository repository;

    public CameraRepositoryHolder2(CameraControllerRepository connectionRepository) {
        this.repository = connectionRepository;
    }
}
