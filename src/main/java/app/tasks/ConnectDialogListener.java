/*
 * Serves a connect dialog in two roles. As a button listener, a positive click marks the page
 * cancelled, asks the service to cancel the Wi-Fi connect and disables the dialog's OK and cancel
 * controls. As a result callback, kind 1 posts auth step 2 for the page. Any other kind, on a
 * positive result, may first migrate the connection path, then releases the service and
 * disconnects the page.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.camera.control.ResultCallback;
import app.ui.navigation.MessageDialogView;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class ConnectDialogListener implements MessageDialogView.ButtonClickListener, ResultCallback {

    public final int kind;
    public final CameraPage owner;

    public ConnectDialogListener(CameraPage page, int i) {
        kind = i;
        owner = page;
    }

    @Override
    public void onButtonClick(int which) {
        CameraPage page = owner;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The cancelled flag is set before the service call, so it holds even if no service is
            // bound or the call fails.
            page.cancelled = true;
            ICameraService service = AppGlobals.cameraService.service;
            if (service != null) {
                try {
                    service.cancelConnectByWiFi();
                } catch (RemoteException e) {
                    AccelerateInterpolator interpolator = AppGlobals.accelerateInterpolator;
                }
            }
            MessageDialogView dialog = AppGlobals.dialogView;
            if (dialog != null) {
                dialog.setOkEnabled(false);
                AppGlobals.dialogView.cancelEnabled = false;
            }
        }
    }

    @Override
    public void onResult(int result) {
        CameraPage page = owner;
        switch (kind) {
            case 1: {
                AppGlobals.post(new AuthController(page, 2));
                return;
            }
            default:
                // Results other than BUTTON_POSITIVE do nothing for these kinds.
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    // Migration to path 0 is attempted only when the page asks for it and a
                    // service is bound; release and disconnect follow whether or not it ran.
                    if (CameraPage.shouldMigrate()) {
                        ICameraService service = AppGlobals.cameraService.service;
                        if (service != null) {
                            try {
                                service.migrateConnectionPath(0);
                            } catch (RemoteException e) {
                                AccelerateInterpolator interpolator = AppGlobals.accelerateInterpolator;
                            }
                        }
                    }
                    AppGlobals.cameraService.release();
                    page.disconnectCamera();
                }
        }
    }

}
