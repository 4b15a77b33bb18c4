/*
 * Records one scanned camera in the scanner's result store, then hands it to every registered scan
 * listener. The repository given to it must be a BleScanner.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleScanRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;

import java.util.HashSet;

/**
 * Notifies the scan result.
 */
public final class BleScanResultNotifier implements Runnable {
    /**
     * this is instance to notify.
     */
    public final BleScanRepository bleRepository;
    /**
     * this is scanned camera.
     */
    public final AdvertiseCameraInfo cameraInfo;

    /**
     * Set repository and camera info.
     *
     * @param repository repository
     * @param camera     scanned camera
     */
    public BleScanResultNotifier(final BleScanRepository repository, final AdvertiseCameraInfo camera) {
        this.bleRepository = repository;
        this.cameraInfo = camera;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if the repository is another implementation.
        BleScanner scanner = (BleScanner) this.bleRepository;
        ScanResultRecorder recorder = scanner.scanResultRecorder;
        // The camera is put and flushed before any listener is called.
        recorder.store.put(cameraInfo);
        recorder.store.flush();
        // The loop holds the set's monitor, so other code that synchronizes on it waits. A
        // listener that changes the set from inside notify() still makes the HashSet iterator
        // throw.
        synchronized (scanner.listeners) {
            for (BleScanAbility.Listener listener : (HashSet<BleScanAbility.Listener>) scanner.listeners) {
                listener.notify(cameraInfo);
            }
        }
    }
}
