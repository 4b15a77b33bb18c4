/*
 * Implements BlePairingTokenK by holding a registered-camera repository and a connection-settings
 * holder, both fixed at construction. It has no behaviour of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenK;

public final class PairingSession implements BlePairingTokenK {

    public final RegisteredCameraRepository connectionRepository;
    public final BackendEmptyHolder connectionSettings;

    public PairingSession(RegisteredCameraRepository cameraRepository0, BackendEmptyHolder connectionSettings0) {
        connectionRepository = cameraRepository0;
        connectionSettings = connectionSettings0;
    }
}
