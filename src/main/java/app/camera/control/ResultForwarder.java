/*
 * ResultCallback adapter that reacts to a result according to mode before handing on to a delegate
 * callback. Mode 0 handles a result of 0 by parking the delegate on AppDelegate, requesting
 * Bluetooth only if it is off, and then refreshing NFC and Bluetooth state. Mode 1 turns a result
 * of -1 into 1 for the delegate (0 otherwise), first telling the backend Wi-Fi is confirmed when
 * the camera link is in the WIFI state. Any other mode just passes 0 on to the delegate.
 */
package app.camera.control;

import android.content.ActivityNotFoundException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;

public final class ResultForwarder implements ResultCallback {
    public final int mode;
    public final ResultCallback delegate;

    @Override
    public final void onResult(int result) {
        switch (mode) {
            case 0:
                // Any non-zero result in mode 0 is ignored entirely.
                if (result != 0) {
                    return;
                }
                ResultCallback callback = this.delegate;
                AppDelegate appDelegate = AppState.appDelegate;
                // Parked on AppDelegate before the enable request is made. It is cleared straight
                // away when Bluetooth is already on or the request screen cannot be opened.
                appDelegate.pendingCallback = callback;
                if (!AppState.isBluetoothEnabled()) {
                    try {
                        appDelegate.requestBluetoothEnable(callback);
                    } catch (ActivityNotFoundException e) {
                        // 要求画面を開けなければ保留中のコールバックを解除
                        appDelegate.clearPendingCallback();
                    }
                } else {
                    appDelegate.clearPendingCallback();
                }
                // Runs on every mode 0 path, whether Bluetooth was requested, already on, or the
                // request failed.
                AppState.backend.handleNfcMessages();
                AppState.backend.refreshBluetoothState();
                return;

            case 1:
                onWifiResult2a(result);
                return;

            default:
                // Only this branch checks for a null delegate; mode 1 calls it without a check.
                if (this.delegate != null) {
                    this.delegate.onResult(0);
                }
        }
    }

    private void onWifiResult2a(int result) {
        ResultCallback callback = this.delegate;
        if (result == -1) {
            // The backend is told Wi-Fi is confirmed only when the camera's PTP link is over
            // Wi-Fi. The delegate gets 1 either way.
            if (CameraConnectionState2.ptpState == CameraPtpConnectionState.WIFI) {
                AppState.backend.onWifiConfirmed();
            }
            callback.onResult(1);
        } else {
            callback.onResult(0);
        }
    }

    public ResultForwarder(ResultCallback callback, int mode) {
        this.mode = mode;
        this.delegate = callback;
    }
}
