/*
 * Handles taps on a camera list item. Kind 0 starts a connection attempt for the item's network
 * service. A camera not found as registered, or one whose apps type is 1, gets a pairing task, and
 * any other gets a manual connection task; each is built with the shared action manager's listener
 * and submitted to it. Any other kind asks for confirmation before forgetting the camera, handing
 * the item to a ResultDispatcher with code 15.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.camera.control.ResultDispatcher;
import app.wifi.ConnectionHolder;
import app.wifi.WifiStationManualConnectionTask;
import app.wifi.WifiStationPairingActionTask;
import app.wifi.WifiStationActionManager;
import app.resources.CameraMatcher;

import android.net.nsd.NsdServiceInfo;
import android.view.View;

import com.belvelia.solreza.cmru.R;

public final class CameraItemClickListener implements View.OnClickListener {

    public final int kind;

    public final RegisteredCameraPresenter.CameraItem item;

    public CameraItemClickListener(RegisteredCameraPresenter.CameraItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RegisteredCameraPresenter.CameraItem currentItem = this.item;
                if (CameraMatcher.findRegisteredCamera(currentItem.entry.serviceInfo) == null ||
                        CameraMatcher.findAppsType(currentItem.entry.serviceInfo) == 1) {
                    ConnectionHolder connectionHolder = ConnectionHolder.instance;
                    NsdServiceInfo serviceInfo = currentItem.entry.serviceInfo;
                    WifiStationActionManager actionManager = connectionHolder.actionManager;
                    // With no action manager the tap does nothing.
                    if (actionManager != null) {
                        WifiStationPairingActionTask pairingActionTask = new WifiStationPairingActionTask(actionManager.actionListener);
                        // The target service is set on the task before it is submitted.
                        pairingActionTask.targetInfo = serviceInfo;
                        actionManager.submitTask(pairingActionTask);
                    }
                } else {
                    NsdServiceInfo serviceInfo2 = currentItem.entry.serviceInfo;
                    WifiStationActionManager actionManager2 = ConnectionHolder.instance.actionManager;
                    if (actionManager2 != null) {
                        WifiStationManualConnectionTask manualConnectionTask = new WifiStationManualConnectionTask(actionManager2.actionListener);
                        manualConnectionTask.targetInfo = serviceInfo2;
                        actionManager2.submitTask(manualConnectionTask);
                    }
                }
                return;
            default:
                // The confirmation result and this item go to ResultDispatcher code 15.
                AppGlobals.showConfirmDialog(
                       "",
                       AppGlobals.activity.getString(R.string.wlan_dialog_forget),
                       AppGlobals.activity.getString(R.string.nx2_ok),
                       AppGlobals.activity.getString(R.string.nx2_cancel),
                       new ResultDispatcher(this.item, 15)
               );
               return;
        }
    }
}
