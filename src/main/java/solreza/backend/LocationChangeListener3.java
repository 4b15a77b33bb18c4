/*
 * Passes location updates from the location repository to its CameraConnectionHandler4 owner by
 * queuing an UpdateLocationTask on the owner's executor. Repository errors are only logged.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryListener;

public final class LocationChangeListener3 implements LocationRepositoryListener {

  public final CameraConnectionHandler4 owner;

  public LocationChangeListener3(final CameraConnectionHandler4 owner) {
    this.owner = owner;
  }

  @Override
  public void onChange(final Location location) {
    // The task is queued before the log line, so the update runs on the owner's executor using its
    // sync manager and event registrar. Every change queues a new task, even if an earlier one is
    // still pending.
    this.owner.taskExecutor.submit(
        new UpdateLocationTask(
            this.owner.syncManager,
            this.owner.eventRegistrar,
            location));
    CameraConnectionHandler4.logger.t(
        "Location Changed:%f,%f",
        location.getLatitude(),
        location.getLongitude());
  }

  @Override
  public void onError(final LocationRepository.ErrorCode errorCode) {
    // Only log if location repository report error code.
    CameraConnectionHandler4.logger.e("Location Error:%s", errorCode.name());
  }
}
