/*
 * Drives the progress dialog while BTC cooperation support is being set. Each progress step moves
 * the shared dialog's bar to a fixed percentage, and the last step finishes the dialog. Completion
 * and any non-cancel error dispatch a message string to the context, while a cancel only dismisses
 * the progress display. Each callback first writes a debug line under tag "p".
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.DispatchCallback;
import app.logging.AppLogger;
import app.ui.navigation.MessageDialogView;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetApplicationBtcCooperationSupportListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportProgress;

public final class BtcCooperationSupportProgressCallback extends ICameraSetApplicationBtcCooperationSupportListener.Stub {

    @Override
    public final void onCompleted() throws RemoteException {
        int pageId = CameraPage.pageId;
        AppLogger.tag("p").debug("\u3000setApplicationBtcCooperationSupport onCompleted");
        String message = AppState.context.getString(2131820621);
        AppState.context.dispatch(new DispatchCallback(message, null, false, 4));
    }

    @Override
    public final void onError(CameraSetApplicationBtcCooperationSupportErrorCode code) throws RemoteException {
        int pageId = CameraPage.pageId;
        AppLogger.tag("p").debug("setApplicationBtcCooperationSupport onError:" + code.name());
        // On CANCEL only the progress display is dismissed, with no message; every other error
        // code dispatches an error string instead.
        if (code == CameraSetApplicationBtcCooperationSupportErrorCode.CANCEL) {
            AppState.dismissProgress(null);
        } else {
            String message = AppState.context.getString(2131820619);
            AppState.context.dispatch(new DispatchCallback(message, null, false, 4));
        }
    }

    @Override
    public final void onProgress(final CameraSetApplicationBtcCooperationSupportProgress progress) throws RemoteException {
        int pageId = CameraPage.pageId;
        AppLogger.tag("p").debug("setApplicationBtcCooperationSupport onProgress:" + progress.name());
        // The steps map to 10, 20, 40, 60, 80 and 100 percent in connection order, and any step
        // not listed maps to 0. For example, BTC_CONNECT_END gives 60 and the mode-change end step
        // gives 100.
        int progressRate;
        if (progress == CameraSetApplicationBtcCooperationSupportProgress.BLE_CONNECT_START) {
            progressRate = 10;
        } else if (progress == CameraSetApplicationBtcCooperationSupportProgress.BLE_CONNECT_END) {
            progressRate = 20;
        } else if (progress == CameraSetApplicationBtcCooperationSupportProgress.BTC_CONNECT_START) {
            progressRate = 40;
        } else if (progress == CameraSetApplicationBtcCooperationSupportProgress.BTC_CONNECT_END) {
            progressRate = 60;
        } else if (progress == CameraSetApplicationBtcCooperationSupportProgress.
        CAMERA_BTC_COOPERATION_MODE_CAHANGE_START) {
            progressRate = 80;
        } else if (progress == CameraSetApplicationBtcCooperationSupportProgress.
        CAMERA_BTC_COOPERATION_MODE_CAHANGE_END) {
            progressRate = 100;
        } else {
            progressRate = 0;
        }
        MessageDialogView dialog = AppState.dialogView;
        // With no dialog showing, the rate is computed but never applied.
        if (dialog != null) {
            dialog.setProgressRate(progressRate);
            // Only the mode-change end step reaches 100, and the dialog is finished after the rate
            // has been set.
            if (progressRate == 100) {
                AppState.dialogView.finish();
            }
            // From BTC_CONNECT_END on, the OK button is disabled, and no later step in this
            // listener turns it back on.
            if (progress == CameraSetApplicationBtcCooperationSupportProgress.BTC_CONNECT_END) {
                AppState.dialogView.setOkEnabled(false);
            }
        }
    }

}
