/*
 * Location listener for a CameraWifiConnector. Each location change is logged with its latitude
 * and longitude and stored as the last location on the connector's sync manager. Errors are only
 * logged by name.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryListener;

public final class WmuLocationListener implements LocationRepositoryListener {

    public final CameraWifiConnector connector;

    public WmuLocationListener(CameraWifiConnector cameraWifiConnector) {
        this.connector = cameraWifiConnector;
    }

    @Override
    public final void onError(LocationRepository.ErrorCode locationRepository$ErrorCode) {
        CameraWifiConnector.logger.e("wmuLocationChangeListener WmuLocationSyncError:%s", locationRepository$ErrorCode.name());
    }

    /**
     * The cast requires the connector's syncManager to be a LocationSyncManager. Each new fix
     * overwrites the previously stored location.
     */
    @Override
    public final void onChange(Location location) {
        CameraWifiConnector.logger.t("wmuLocationChangeListener WmuLocation Changed:%f,%f", location.getLatitude(), location.getLongitude());
        ((LocationSyncManager) this.connector.syncManager).lastLocation = location;
    }
}
