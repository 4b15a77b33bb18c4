/*
 * Handles the result of a last-location request guarded by a shared CountDownLatch. A late result
 * is dropped, a located fix is forwarded to the owner's syncLocationViaBle, and a null fix is
 * logged as an error.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;

import java.util.concurrent.CountDownLatch;

public final class LastLocationListener {
    public final CountDownLatch latch;
    public final LocationSyncErrorHolder request;

    public LastLocationListener(CountDownLatch countDownLatch, LocationSyncErrorHolder holder) {
        this.latch = countDownLatch;
        this.request = holder;
    }

    public final void onSuccess(Object obj) {
        Location location = (Location) obj;
        // A count below two means the latch was already counted down elsewhere, which is treated
        // here as a timeout. Otherwise the latch is decremented once before and once after
        // handling, taking a count of 2 to 0.
        if (this.latch.getCount() < 2) {
            LocationUpdateManager.LOGGER.t("TimeOut getLastLocation onSuccess()");
            return;
        }
        this.latch.countDown();
        if (location != null) {
            LocationUpdateManager.LOGGER.t("Finished getting last location:%f,%f", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
            LocationSyncErrorHolder holder = this.request;
            holder.owner.syncLocationViaBle(location, new LocationSyncCallback(holder.owner, location, holder.errorCodes), false);
        } else {
            LocationRepository.ErrorCode errorCode = LocationRepository.ErrorCode.LOCATION_GET_ERROR;
            LocationSyncRepositoryImpl.logger.e("LastLocationError:%s", errorCode.name());
        }
        this.latch.countDown();
    }
}
