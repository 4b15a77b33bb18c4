/*
 * Keeps the camera connection repository passed at construction and a static logger tagged with
 * this class; it declares no methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionHandler5 implements MarkerInterface8 {
    public static final BackendLogger LOGGER = new BackendLogger(CameraConnectionHandler5.class);
    /**
     * Final, so the repository stays the one given to the constructor.
     */
    public final CameraConnectionRepository connectionRepository;

    public CameraConnectionHandler5(CameraConnectionRepository repository){
        this.connectionRepository = repository;
    }

}
