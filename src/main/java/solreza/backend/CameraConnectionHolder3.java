/*
 * Holds the CameraConnectionRepository it was built with in a public final field, so it can be
 * passed around as one object.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class CameraConnectionHolder3 {
    public final CameraConnectionRepository repository;

    public CameraConnectionHolder3(CameraConnectionRepository cameraConnectionRepository) {
        this.repository = cameraConnectionRepository;
    }
}
