/*
 * Completes a request that sets the movie exposure index. Success and failure both set
 * AppState.operationDone, so waiters resume either way. On failure, the screen and error code
 * first go to ShootingScreen.showParcelableError for display.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureIndexErrorCode;

public final class MovieExposureIndexListener extends ICameraSetMovieExposureIndexListener.Stub {
	public final ShootingScreen screen;

	public MovieExposureIndexListener(ShootingScreen screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppState.operationDone = true;
	}

	public void onError(CameraSetMovieExposureIndexErrorCode code) {
		ShootingScreen.showParcelableError(screen, code);
		AppState.operationDone = true;
	}
}
