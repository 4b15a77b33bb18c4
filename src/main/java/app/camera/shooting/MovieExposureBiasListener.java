/*
 * Completes a request that sets movie exposure bias compensation. Both outcomes set
 * AppState.operationDone, so anything waiting on that flag continues whether or not the camera
 * accepted the value. A failure first hands the code to ShootingScreen.showParcelableError.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureBiasCompensationErrorCode;

public final class MovieExposureBiasListener extends ICameraSetMovieExposureBiasCompensationListener.Stub {
	public final ShootingScreen screen;

	public MovieExposureBiasListener(ShootingScreen screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppState.operationDone = true;
	}

	public void onError(CameraSetMovieExposureBiasCompensationErrorCode code) {
		// The error is displayed before the flag is set, the same order the other setting
		// listeners use.
		ShootingScreen.showParcelableError(screen, code);
		AppState.operationDone = true;
	}
}
