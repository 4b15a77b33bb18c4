/*
 * Completes a request that sets the movie shutter speed. Success and failure both set
 * AppState.operationDone, so waiters resume in either case. A failure first passes the screen and
 * error code to ShootingScreen.showParcelableError.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieShutterSpeedErrorCode;

public final class MovieShutterSpeedListener extends ICameraSetMovieShutterSpeedListener.Stub {
	public final ShootingScreen screen;

	public MovieShutterSpeedListener(ShootingScreen screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppState.operationDone = true;
	}

	public void onError(CameraSetMovieShutterSpeedErrorCode code) {
		ShootingScreen.showParcelableError(screen, code);
		AppState.operationDone = true;
	}
}
