/*
 * Handles the confirmation dialog and Bluetooth check that come before finding a camera from NFC
 * tag messages on a CameraPage. The default kind shows a confirmation dialog whose answer comes
 * back as kind 0. On -1, kind 0 either hands the Bluetooth check to ensureBluetooth with a kind-2
 * instance (below API 31) or starts the search right away. Any other answer just redraws the
 * steps. Each search sets nfcBusy and passes the NDEF messages to the camera service together with
 * an NfcFindCallback.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.camera.control.CameraServiceClient;
import app.camera.control.ChangeListener;
import app.camera.control.ResultCallback;
import app.camera.dialog.CameraDialogAction;

import android.nfc.NdefMessage;
import android.os.Build;
import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class NfcConnectCallback implements ResultCallback, ChangeListener {
    public final int kind;
    public final CameraPage flow;
    /**
     * NDEF messages from the tag. They are passed as-is to every new instance and to the service.
     */
    public final NdefMessage[] messages;

    public NfcConnectCallback(CameraPage cameraPage, NdefMessage[] ndefMessageArr, int i) {
        this.kind = i;
        this.flow = cameraPage;
        this.messages = ndefMessageArr;
    }

    @Override // app.camera.control.ResultCallback
    public void onResult(int result) {
        switch (this.kind) {
            case 0:
                CameraPage cameraPage = this.flow;
                NdefMessage[] ndefMessageArr = this.messages;
                if (result == -1) {
                    // Below API 31 Bluetooth is checked first. From 31 on the search starts
                    // directly, with CameraDialogAction(19) as the target for its result.
                    if (Build.VERSION.SDK_INT < 31) {
                        cameraPage.ensureBluetooth(new NfcConnectCallback(cameraPage, ndefMessageArr, 2));
                        return;
                    }
                    CameraDialogAction cameraDialogAction = new CameraDialogAction(19);
                    // nfcBusy is set before the call, and stays set when the service is not
                    // bound; the find callback clears it when the search ends.
                    cameraPage.nfcBusy = true;
                    CameraServiceClient client = AppGlobals.cameraClient;
                    NfcFindCallback findCallback = new NfcFindCallback(cameraPage, cameraDialogAction);
                    ICameraService iCameraService = client.service;
                    if (iCameraService != null) {
                        try {
                            iCameraService.findCameraByNfc(ndefMessageArr, findCallback);
                        } catch (RemoteException e) {
                            AccelerateInterpolator accelerateInterpolator = AppGlobals.accelerateInterpolator;
                        }
                    }
                    return;
                }
                // Any answer other than -1 skips the search and only redraws the steps.
                cameraPage.updateSteps(true);
                return;
            default:
                CameraPage cameraPage2 = this.flow;
                // The confirm dialog's answer returns through a new kind-0 instance carrying the
                // same messages.
                AppGlobals.showConfirmDialog(AppGlobals.activity.getString(2131821623), AppGlobals.activity.getString(2131821615), AppGlobals.activity.getString(2131820842), AppGlobals.activity.getString(2131820895), new NfcConnectCallback(cameraPage2, this.messages, 0));
                return;
        }
    }

    @Override // app.camera.control.ChangeListener
    public void onChanged(boolean z) {
        CameraPage cameraPage = this.flow;
        // When z is true the search runs with ConnectStepCallback kind 26 as its result target.
        // When false, step 1 is marked and the flow advances without a search.
        if (z) {
            cameraPage.getClass();
            ConnectStepCallback stepCallback = new ConnectStepCallback(cameraPage, 26);
            NdefMessage[] ndefMessageArr = this.messages;
            cameraPage.nfcBusy = true;
            CameraServiceClient client = AppGlobals.cameraClient;
            NfcFindCallback findCallback = new NfcFindCallback(cameraPage, stepCallback);
            ICameraService iCameraService = client.service;
            if (iCameraService != null) {
                try {
                    iCameraService.findCameraByNfc(ndefMessageArr, findCallback);
                } catch (RemoteException e) {
                    AccelerateInterpolator accelerateInterpolator = AppGlobals.accelerateInterpolator;
                }
            }
            return;
        }
        cameraPage.completedSteps[1] = true;
        cameraPage.proceed();
    }
}
