/*
 * Handles a failed last-location lookup. It logs a location-get error and counts the shared latch
 * down twice, or it only logs a timeout when the latch count is already below two.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;

import java.util.concurrent.CountDownLatch;

// Handles a failed last-location request
public final class LastLocationFailureHandler {

    public final CountDownLatch latch;

    public LastLocationFailureHandler(final CountDownLatch countDownLatch, final LocationSyncErrorHolder holder) {
        latch = countDownLatch;
    }

    public void onFailure(final Exception e) {
        // The two countDown calls below need a count of at least two; otherwise nothing is counted
        // down.
        if (latch.getCount() < 2) {
            LocationUpdateManager.LOGGER.t("TimeOut getLastLocation onFailure()");
            return;
        }
        latch.countDown();
        LocationRepository.ErrorCode errorCode = LocationRepository.ErrorCode.LOCATION_GET_ERROR;
        LocationSyncRepositoryImpl.logger.e("LastLocationError:%s", errorCode.name());
        latch.countDown();
    }
}
