/*
 * Receives a batch of location updates and takes the last location in the batch. It logs the
 * coordinates and marks the accuracy provider as having received a location. It then publishes the
 * location to the waiting owner through syncLocation and syncLatch.
 */
package solreza.backend;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

/**
 * 位置情報を取得するコールバック処理
 */
public final class LocationUpdateCallback extends LocationCallback {
    
    public final LocationUpdateManager service;
    public final LocationCountDownListener holder;

    public LocationUpdateCallback(final LocationUpdateManager service, final LocationCountDownListener holder) {
        this.service = service;
        this.holder = holder;
    }
    
    @Override
    public void onLocationResult(final LocationResult locationResult) {
        super.onLocationResult(locationResult);

        Location location = null;
        List<Location> locationList = locationResult.getLocations();

        int locationListSize = locationList.size();

        if (locationListSize != 0) {
            // Uses the last entry of the batch.
            location = locationList.get(locationListSize - 1);
        }
        
        LocationUpdateManager.LOGGER.t("Location Change:%f,%f", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
        service.locationHolder.accuracyProvider.setLocationReceived(true);
        holder.owner.syncLocation = location;
        // The latch is counted down only after syncLocation is stored, so a thread waiting on it
        // reads the new location once it wakes.
        holder.owner.syncLatch.countDown();
    }
    
}
