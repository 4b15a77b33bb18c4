/*
 * Holds the registered camera repository, the BLE connection repository and the settings
 * transaction scheduler used for BLE pairing, all received through the constructor. It declares no
 * methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenH;

public final class PairingUseCaseImpl2 implements BlePairingTokenH
{
    public PairingUseCaseImpl2(final RegisteredCameraRepository registeredCameraRepository,
                                  final BleLibConnectionRepository connectionRepository,
                                  final CameraSettingsTransactionRepository scheduler) {
        this.registeredCameraStore = registeredCameraRepository;
        this.connectionRepository = connectionRepository;
        this.scheduler = scheduler;
    }

    public final RegisteredCameraRepository registeredCameraStore;
    public final BleLibConnectionRepository connectionRepository;
    public final CameraSettingsTransactionRepository scheduler;
}
