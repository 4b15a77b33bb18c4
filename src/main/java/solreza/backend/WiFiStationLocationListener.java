/*
 * Passes location changes to the Wi-Fi station setting applier by queuing an update task on the
 * applier's executor; location errors are only logged.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryListener;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;

public final class WiFiStationLocationListener implements LocationRepositoryListener {

    public final AutoLinkSettingApplier applier;

    public WiFiStationLocationListener(AutoLinkSettingApplier autoLinkSettingApplier) {
        this.applier = autoLinkSettingApplier;
    }

    @Override
    public final void onChange(Location location) {
        AutoLinkSettingApplier.logger.t("WiFiStation Location Changed:%f,%f", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
        AutoLinkSettingApplier autoLinkSettingApplier = this.applier;
        // The repositories are read from the applier as each change arrives, and the update runs
        // on the executor instead of the calling thread.
        this.applier.executor.submit(new UpdateLocationTask(autoLinkSettingApplier.wifiStationRepository, autoLinkSettingApplier.locationRepository, location));
    }

    @Override
    public final void onError(LocationRepository.ErrorCode locationRepository$ErrorCode) {
        // Only logs the error name; no update task is queued.
        AutoLinkSettingApplier.logger.e("WiFiStation Location Error:%s", locationRepository$ErrorCode.name());
    }
}
