package solreza.backend;

import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingToken;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraWiFiStationAutoTransferWaitListAddedNotification;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;

/**
 * <code>AutoTransferWaitListManager</code> keeps the wait list for the automatic image transfer
 * and broadcasts when the wait list is added.
 */
public final class AutoTransferWaitListManager implements MarkerInterface5 {

    public static final BackendLogger logger = new BackendLogger(AutoTransferWaitListManager.class);

    public final Context context;

    /** Camera connection repository in data layer **/
    public final CameraConnectionRepository connectionRepository;
    public final CameraConnectionMarker remoteRepository;

    /** Store for the auto transfer setting. */
    public final AutoTransferSettingsStore2 settingsStore;

    public final StateMarker2 cameraUseCase;
    public final RemoteShootingToken remoteUseCase;

    /**
     *  Wait list, cleared when listening starts or stops.
     */
    public final ArrayList waitList = new ArrayList<>();

    public final CacheClearer connectionListener = new CacheClearer(this);
    public final ConnectionCacheListener remoteListener = new ConnectionCacheListener(this);

    /* Listener for the camera connection repository */
    public final WiFiStationAutoTransferListener repositoryListener = new WiFiStationAutoTransferListener(this);

    public AutoTransferWaitListManager(Context applicationContext,
                                       CameraConnectionRepository cameraConnectionRepository,
                                       CameraConnectionMarker remoteRepository,
                                       AutoTransferSettingsStore2 settingsStore,
                                       StateMarker2 cameraUseCase,
                                       RemoteShootingToken remoteUseCase) {
        this.context = applicationContext;
        this.connectionRepository = cameraConnectionRepository;
        this.remoteRepository = remoteRepository;
        this.settingsStore = settingsStore;
        this.cameraUseCase = cameraUseCase;
        this.remoteUseCase = remoteUseCase;
    }

    /**
     * Registers all three listeners and then empties the wait list. Calling this twice without
     * stopListening in between may register the same listeners twice.
     */
    public final void startListening() {
        // Register the listeners to the camera connection repositories.
        ((CameraConnector) this.connectionRepository).addEventListener(repositoryListener);
        // The remote listener is added through remoteRepository itself. stopListening removes it
        // directly from the underlying repository's connectionListeners, so both paths must refer
        // to the same list.
        this.remoteRepository.addConnectionListener(this.remoteListener);

        // Register the listener to the setting class for auto transfer.
        this.settingsStore.addObserver(this.connectionListener);

        // Clear wait list.
        synchronized (this) {
            // Clearing happens while holding this object's lock, so other code that guards the
            // wait list should lock on the manager too.
            this.waitList.clear();
        }
    }

    /**
     * Undoes startListening and then clears the wait list, so no entries from this session carry
     * over into the next one.
     */
    public final void stopListening() {
        // Deregister the listeners from the camera connection repositories.
        ((CameraConnector) this.connectionRepository).removeEventListener(repositoryListener);
        ((CameraConnector) this.remoteRepository.repository).connectionListeners.remove(remoteListener);

        // Deregister the listener to the setting class for auto transfer.
        this.settingsStore.removeObserver(this.connectionListener);

        // Clear wait list.
        synchronized (this) {
            this.waitList.clear();
        }
    }

    /**
     * This notifies wait list is added.
     */
    public final void notifyWaitListAdded() {
        // setPackage limits delivery of this broadcast to receivers in the app's own package.
        Intent intent = new Intent("com.belvelia.solreza.cmru.backend.camera.NOTIFY_WIFI_STATION_AUTO_TRANSFER_WAIT_LIST_ADDED");
        intent.setPackage(this.context.getPackageName());
        // The notification object travels as the OBJECT extra, so receivers must read it under
        // that key.
        intent.putExtra("OBJECT", new CameraWiFiStationAutoTransferWaitListAddedNotification());

        // Broadcast that the wait list was added.
        this.context.sendBroadcast(intent);
    }
}
