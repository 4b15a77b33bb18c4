/*
 * Holds a pairing error code, which the constructor sets to null, and the BLE connection
 * repository passed in at construction; no methods are declared here beyond the constructor.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BlePairingHandler implements BleLibPairingHandler {
    public static final BackendLogger logger = new BackendLogger(BlePairingHandler.class);

    /**
     * Starts as null, and nothing in this class assigns it afterwards.
     */
    public BleLibPairingRepository.ErrorCode errorCode;

    public final BleLibConnectionRepository connectionRepository;

    public BlePairingHandler(BleLibConnectionRepository connectionRepository) {
        this.errorCode = null;
        this.connectionRepository = connectionRepository;
    }

}
