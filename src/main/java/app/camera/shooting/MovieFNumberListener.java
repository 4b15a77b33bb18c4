package app.camera.shooting;

import app.camera.control.AppGlobals;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieFNumberErrorCode;

/**
 * Result of setting the movie f-number. The done flag is set on success and on error alike.
 */
public final class MovieFNumberListener extends ICameraSetMovieFNumberListener.Stub {
	public final CameraController3 screen;

	public MovieFNumberListener(CameraController3 screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppGlobals.operationDone = true;
	}

	/**
	 * Reports the error first, then releases the waiting operation.
	 */
	public void onError(CameraSetMovieFNumberErrorCode code) {
		CameraController3.handleCameraError(screen, code);
		AppGlobals.operationDone = true;
	}
}
