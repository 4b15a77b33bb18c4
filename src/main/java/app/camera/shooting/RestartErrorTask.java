/*
 * Handles a failed live-view restart once it is posted: marks live view ready and hides the
 * container, then either closes the fragment or shows an error looked up from the name of the
 * error code.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRestartLiveViewErrorCode;

public final class RestartErrorTask implements Runnable {
    public final CameraRestartLiveViewErrorCode errorCode;
    public final RestartListener listener;

    public RestartErrorTask(RestartListener listener, CameraRestartLiveViewErrorCode errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        AppState.liveViewReady = true;
        AppState.setViewVisible(listener.fragment.liveViewContainer, false);
        String errorName = errorCode.toString();
        String message = CameraServiceHolder.getRestartMessage(errorName);
        boolean togglePower = CameraServiceHolder.isRestartFatal(errorName);

        // POWER_OFF always uses the live-view power-off text, overriding whatever the lookup
        // returned.
        if (errorName.equals("POWER_OFF")) {
            message = AppState.context.getString(R.string.camera_error_power_off_live_view);
        }

        // A null message means no error is shown and the fragment simply closes.
        if (message == null) {
            listener.fragment.animateOut(true);
        } else {
            AppState.showError(message, togglePower, null);
        }
    }
}
