/*
 * Completes a movie white balance request. Both outcomes only set AppState.operationDone, so a
 * failure shows no message and waiting code sees the same flag as on success.
 */
package app.camera.shooting;

import app.camera.control.AppState;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieWhiteBalanceErrorCode;

public final class MovieWhiteBalanceListener extends ICameraSetMovieWhiteBalanceListener.Stub {
	public MovieWhiteBalanceListener() {
	}

	public void onCompleted() {
		AppState.operationDone = true;
	}

	public void onError(CameraSetMovieWhiteBalanceErrorCode code) {
		AppState.operationDone = true;
	}
}
