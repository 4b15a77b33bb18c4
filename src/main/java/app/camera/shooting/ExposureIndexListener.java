/*
 * Relays the outcome of a camera request that sets the exposure index back to the shooting screen.
 * Success and failure both end by setting AppState.operationDone, so code waiting on that flag
 * resumes either way. On failure, an error message is shown first.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureIndexErrorCode;

public final class ExposureIndexListener extends ICameraSetExposureIndexListener.Stub {
	public final ShootingScreen screen;

	public ExposureIndexListener(ShootingScreen screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppState.operationDone = true;
	}

	/**
	 * The error code's string form is the key for two lookups: the message text, and whether the
	 * error is recoverable. The recoverable flag is passed to showErrorMessage as its second
	 * argument.
	 */
	public void onError(CameraSetExposureIndexErrorCode code) {
		String error = code.toString();
		String message = CameraServiceHolder.getErrorText(error);
		boolean apply = CameraServiceHolder.isRecoverable(error);
		screen.showErrorMessage(message, apply);
		AppState.operationDone = true;
	}
}
