package app.camera.shooting;

import app.camera.control.AppGlobals;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureIndexErrorCode;

/**
 * Result of setting the movie exposure index. Both callbacks set the done flag, and errors go to
 * the shared handler.
 */
public final class MovieExposureIndexListener extends ICameraSetMovieExposureIndexListener.Stub {
	public final CameraController3 screen;

	public MovieExposureIndexListener(CameraController3 screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppGlobals.operationDone = true;
	}

	public void onError(CameraSetMovieExposureIndexErrorCode code) {
		CameraController3.handleCameraError(screen, code);
		AppGlobals.operationDone = true;
	}
}
