/*
 * Handles the result of finding a camera by NFC for a page. On success it shows a refusal dialog
 * when the camera cannot be added; otherwise it posts a UI task (kind 6) with the camera info. On
 * error it shows a dialog whose title and message are looked up from the error code's string. Both
 * paths clear the page's busy flag and report true or false to the change listener.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.camera.control.CameraServiceHolder;
import app.camera.control.ChangeListener;
import app.wifi.UiTask;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfoAccessoryState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindByNfcListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindByNfcErrorCode;

public final class NfcFindCallback extends ICameraFindByNfcListener.Stub {

    public final CameraPage owner;
    public final ChangeListener callback;

    public NfcFindCallback(CameraPage page, ChangeListener listener) {
        owner = page;
        callback = listener;
    }

    @Override
    public final void onCompleted(final CameraInfo cameraInfo) {
        String string = null;
        // The count check comes first: with five cameras registered, the limit message is shown
        // even when this camera is already registered and discovered.
        if (AppGlobals.registeredCameras.size() >= 5) {
            string = AppGlobals.context.getString(2131821621);
        } else if (cameraInfo.getAccessoryState() == CameraInfoAccessoryState.REGISTERED_DISCOVERED) {
            string = AppGlobals.context.getString(2131821622);
        }
        // Only when neither check picked a message does the camera go on to the UI task.
        if (string != null) {
            String title = AppGlobals.context.getString(2131821623);
            AppGlobals.showDialog(title, string, null);
        } else {
            AppGlobals.post(new UiTask(cameraInfo, 6));
        }
        CameraPage page = this.owner;
        page.nfcBusy = false;
        callback.onChanged(true);
    }

    @Override
    public final void onError(CameraFindByNfcErrorCode code) {
        String errorCode = code.toString();
        String title = CameraServiceHolder.errorTitle(errorCode);
        String message = CameraServiceHolder.errorMessage(errorCode);
        AppGlobals.showErrorDialog(title, message, null);
        owner.nfcBusy = false;
        callback.onChanged(false);
    }

}
