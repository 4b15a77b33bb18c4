package app.camera.shooting;

import app.camera.control.AppGlobals;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureBiasCompensationErrorCode;

/**
 * Result of setting movie exposure compensation. Both callbacks set the done flag so a waiting
 * operation resumes on either outcome.
 */
public final class MovieExposureBiasListener extends ICameraSetMovieExposureBiasCompensationListener.Stub {
	public final CameraController3 screen;

	public MovieExposureBiasListener(CameraController3 screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppGlobals.operationDone = true;
	}

	public void onError(CameraSetMovieExposureBiasCompensationErrorCode code) {
		CameraController3.handleCameraError(screen, code);
		AppGlobals.operationDone = true;
	}
}
