package app.camera.shooting;

import app.camera.control.AppGlobals;
import app.camera.control.CameraController2;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetWhiteBalanceErrorCode;

/**
 * Forwards the camera's result for a set-white-balance request. The callback argument is accepted
 * but not stored.
 */
public final class WhiteBalanceListener extends ICameraSetWhiteBalanceListener.Stub {
	public final CameraController3 screen;

	public WhiteBalanceListener(CameraController3 screen, ActionCallback callback) {
		this.screen = screen;
	}

	public void onCompleted() {
		AppGlobals.operationDone = true;
	}

	/**
	 * Same error path as the exposure-index listener. The flag is set last so waiters resume after
	 * the message is shown.
	 */
	public void onError(CameraSetWhiteBalanceErrorCode code) {
		String error = code.toString();
		String message = CameraController2.errorMessage(error);
		boolean apply = CameraController2.isFatal(error);
		screen.showErrorMessage(message, apply);
		AppGlobals.operationDone = true;
	}
}
