/*
 * Takes the current movie aperture value and the supported values reported by the camera. It
 * stores them in the controller's mode settings and refreshes the UI. Success marks one pending
 * request as finished; failures go to CameraController3.handleCameraError instead.
 */
package app.camera.shooting;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieFNumberErrorCode;

public final class MovieFNumberListListener extends ICameraGetSupportedMovieFNumberListener.Stub {
	public final CameraController3 screen;

	public MovieFNumberListListener(CameraController3 screen) {
		this.screen = screen;
	}

	public void onCompleted(int f, int[] ffs) {
		// Only the success path decrements pendingRequests in this listener.
		screen.pendingRequests--;
		CameraController3.ModeSettings settings = screen.state.modeSettings;
		settings.fNumber = f;
		// Clearing before refilling leaves exactly the received values, in received order. For
		// example, ffs {28, 40} leaves fNumbers as [28, 40] whatever it held before.
		screen.state.modeSettings.fNumbers.clear();
		for (int f2 : ffs)
			screen.state.modeSettings.fNumbers.add(f2);
		screen.updateUi();
	}

	public void onError(CameraGetSupportedMovieFNumberErrorCode code) {
		CameraController3.handleCameraError(screen, code);
	}
}
