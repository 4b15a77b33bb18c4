/*
 * Handles a failed firmware-info fetch for a page. A network error only resets the update state to
 * unchecked. Any other error clears the stored firmware info for the current camera and the update
 * state. Both cases then hand off to the page's firmware error handling.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.AppDelegate;
import app.logging.AppLogger;
import app.remotecontrol.FirmwareUpdateChecker;

public final class FwInfoErrorHandler {

    public final CameraPage owner;

    public FwInfoErrorHandler(CameraPage page) {
        owner = page;
    }

    public final void onFwInfoError(FirmwareUpdateChecker.FwErrorCode errorCode) {
        AppLogger.error("getFwInfoFromServer error: %s", errorCode);
        if (errorCode != FirmwareUpdateChecker.FwErrorCode.NETWORK_ERROR) {
            AppState.prefs.clearFwInfo(AppState.currentCameraInfo());
            AppDelegate.appModule.clearUpdateState();
        } else {
            AppDelegate.appModule.updateState = FirmwareUpdateChecker.UpdateState.FW_UPDATE_UNCHECKED;
        }
        CameraPage.handleFwError(owner);
    }

}
