/*
 * Completes a request that sets the movie aperture. Both outcomes set AppState.operationDone so
 * waiting code continues. A failure is first shown through ShootingScreen.showParcelableError with
 * the screen and the error code.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieFNumberErrorCode;

public final class MovieFNumberListener extends ICameraSetMovieFNumberListener.Stub {
	public final ShootingScreen screen;

	public MovieFNumberListener(ShootingScreen screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppState.operationDone = true;
	}

	public void onError(CameraSetMovieFNumberErrorCode code) {
		ShootingScreen.showParcelableError(screen, code);
		AppState.operationDone = true;
	}
}
