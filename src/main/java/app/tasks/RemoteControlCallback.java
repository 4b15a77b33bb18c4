/*
 * Relays remote-control events to the UI. The cancelable state toggles the current message
 * dialog's OK button. Completion dismisses progress with dialog action 22. An error stops remote
 * control and dispatches a closing callback, with no message for a cancel and an error string
 * otherwise.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.DispatchCallback;
import app.camera.dialog.CameraDialogAction;
import app.ui.navigation.MessageDialogView;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode;

public final class RemoteControlCallback extends ICameraRemoteControlListener.Stub {

    @Override
    public final void onCancelableStateChanged(final boolean cancelable) {
        // With no message dialog showing, the state change is dropped.
        final MessageDialogView dialog = AppState.currentMessageDialog();
        if (dialog != null) {
            dialog.setOkEnabled(cancelable);
        }
    }

    @Override
    public final void onComplete() {
        AppState.dismissProgress(new CameraDialogAction(22));
    }

    @Override
    public final void onError(final CameraRemoteControlErrorCode code) {
        // Remote control is stopped before the UI is updated, on cancel and on failure alike.
        AppState.cameraService.stopRemoteControl();
        if (code == CameraRemoteControlErrorCode.CANCEL) {
            AppState.context.dispatch(new DispatchCallback(null, null, false, 4));
        } else {
            String message = AppState.context.getString(2131820638);
            AppState.context.dispatch(new DispatchCallback(message, null, false, 4));
        }
    }
}
