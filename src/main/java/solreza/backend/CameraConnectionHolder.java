/*
 * Holds the BLE connection repository given at construction in a final field, as a
 * ConnectionRepositoryHolder. It has a class-level logger but no behaviour of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionHolder implements ConnectionRepositoryHolder {

    public static final BackendLogger logger = new BackendLogger(CameraConnectionHolder.class);

    public final BleLibConnectionRepository connectionRepository;

    public CameraConnectionHolder(BleLibConnectionRepository bleLibConnectionRepository) {
        this.connectionRepository = bleLibConnectionRepository;
    }
}
