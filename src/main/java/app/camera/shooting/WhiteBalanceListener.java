/*
 * Relays the outcome of a camera request that sets white balance to the shooting screen. Success
 * and failure both set AppState.operationDone, so waiting code resumes either way. Before that, a
 * failure shows the looked-up error text.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetWhiteBalanceErrorCode;

public final class WhiteBalanceListener extends ICameraSetWhiteBalanceListener.Stub {
	public final ShootingScreen screen;

	public WhiteBalanceListener(ShootingScreen screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppState.operationDone = true;
	}

	public void onError(CameraSetWhiteBalanceErrorCode code) {
		// The code's string form drives both the message lookup and the recoverable flag given to
		// showErrorMessage.
		String error = code.toString();
		String message = CameraServiceHolder.getErrorText(error);
		boolean apply = CameraServiceHolder.isRecoverable(error);
		screen.showErrorMessage(message, apply);
		AppState.operationDone = true;
	}
}
