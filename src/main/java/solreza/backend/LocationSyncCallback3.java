/*
 * Handles the result of the PTP location-sync step for a single location. On error, it reports
 * PTP_CONNECTION_ERROR to the use-case callback and then logs the repository's code. On success,
 * it clears the status flag in the camera's location settings, starts an asynchronous send of the
 * stored location, and then reports success.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.LocationSyncUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncCallback;

public final class LocationSyncCallback3 implements LocationSyncPtpListener
{
	public final Location location;
	/**
	 * Its cameraController must be a CameraSyncState, since onSuccess casts it; any other type
	 * throws ClassCastException.
	 */
	public final LocationSyncManager locationSync;
	public final SyncCallback useCaseCallback;

	public LocationSyncCallback3(final LocationSyncManager locationSyncManager, final Location location2, final SyncCallback callback)
	{
		locationSync = locationSyncManager;
		location = location2;
		useCaseCallback = callback;
	}

	@Override
	public final void onError(final LocationSyncPtpRepository.ErrorCode errorCode)
	{
		// Every repository error code turns into the same use-case code. The original code appears
		// only in the log line that follows.
		useCaseCallback.onError(LocationSyncUseCase.ErrorCode.PTP_CONNECTION_ERROR);
		LocationSyncManager.LOG.e("locationSyncUpdateError : %s", errorCode.name());
	}

	@Override
	public final void onSuccess()
	{
		((CameraSyncState) this.locationSync.cameraController).locationSettings.status.setFlag(false);
		// onSuccess is reported as soon as sendLocationAsync returns, without waiting for the send
		// to finish.
		this.locationSync.sendLocationAsync(this.location);
		this.useCaseCallback.onSuccess();
	}
}
