/*
 * Receives the result of a request to restart the camera's live view. Neither callback touches the
 * screen directly. Each wraps this listener in a task passed to AppState.post, so the work runs
 * later wherever posted tasks are executed.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.task.DispatchRunnable;
import app.wifi.UiTask;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRestartLiveViewListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRestartLiveViewErrorCode;

public final class LiveViewRestartListener extends ICameraRestartLiveViewListener.Stub {
	public final ShootingScreen screen;

	public LiveViewRestartListener(ShootingScreen screen) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppState.post(new UiTask(this, 14));
	}

	public void onError(CameraRestartLiveViewErrorCode code) {
		// The error code travels inside the task, so the handler of that task can respond to the
		// specific failure.
		AppState.post(new DispatchRunnable(26, this, code));
	}
}
