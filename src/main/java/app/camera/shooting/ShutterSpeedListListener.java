/*
 * Stores the current movie shutter speed and the supported speeds into the screen's movie
 * settings, with the list reversed. It then refreshes the UI. The callback is told 1 after a
 * success, or 0 after the error is shown.
 */
package app.camera.shooting;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieShutterSpeedErrorCode;

import app.tasks.ActionListener;

import java.util.Collections;
import java.util.List;

public final class ShutterSpeedListListener extends ICameraGetSupportedMovieShutterSpeedListener.Stub {
	public final ShootingScreen screen;
	public final ActionListener callback;

	public ShutterSpeedListListener(ShootingScreen screen, ActionListener callback) {
		this.screen = screen;
		this.callback = callback;
	}

	public void onCompleted(CameraShutterSpeed speed, List<CameraShutterSpeed> speeds) {
		ShootingScreen screen = this.screen;
		// Only a successful response decrements pendingRequests.
		screen.pendingRequests--;
		ShootingScreen.ModeSettings settings = screen.state.movieSettings;
		settings.shutterSpeed = speed;
		screen.state.movieSettings.shutterSpeeds.clear();
		screen.state.movieSettings.shutterSpeeds.addAll(speeds);
		// The list is reversed after copying, so a received [a, b, c] is stored as [c, b, a].
		Collections.reverse(screen.state.movieSettings.shutterSpeeds);
		screen.updateUi();
		// The callback runs after updateUi, so it sees the new list already applied.
		callback.onAction(1);
	}

	public void onError(CameraGetSupportedMovieShutterSpeedErrorCode code) {
		ShootingScreen.showParcelableError(this.screen, code);
		callback.onAction(0);
	}
}
