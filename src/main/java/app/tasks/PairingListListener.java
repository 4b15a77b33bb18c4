/*
 * Receives changes from two observed sources for the registered camera presenter. Kind 0 gets a
 * list of registry entries, wraps each in a CameraItem and replaces the presenter's items while
 * holding the presenter's monitor, the lock ActionStatusListener also uses. Any other kind gets a
 * PTP connection state and, on NOT_CONNECTED, runs the same refresh sequence ActionStatusListener
 * runs after an action settles: post DispatchRunnable 11 with the active camera, refresh the
 * items, post UiTask 7.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.camera.control.BooleanCallback;
import app.task.DispatchRunnable;
import app.wifi.ActionType;
import app.wifi.CameraRegistry;
import app.wifi.UiTask;

import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationActiveCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PairingListListener implements BooleanCallback {

    public final int kind;
    public final RegisteredCameraPresenter registeredCameraPresenter;

    public PairingListListener(RegisteredCameraPresenter registeredCameraPresenter, int kind) {
        this.kind = kind;
        this.registeredCameraPresenter = registeredCameraPresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                RegisteredCameraPresenter registeredCameraPresenter = this.registeredCameraPresenter;
                List list = (List) obj;
                synchronized (registeredCameraPresenter) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(new RegisteredCameraPresenter.CameraItem((CameraRegistry.RegisteredEntry) it.next()));
                    }
                    registeredCameraPresenter.items = arrayList;
                    // The item list is always replaced, but during pairing an empty list is not
                    // shown. Example: with actionType WIFI_PAIRING_ACTION and zero entries, items
                    // becomes empty without a call to refreshItems; one entry, or any other
                    // action, refreshes.
                    if (registeredCameraPresenter.actionType != ActionType.WIFI_PAIRING_ACTION || arrayList.size() > 0) {
                        registeredCameraPresenter.refreshItems();
                    }
                }
                return;
            default:
                CameraPtpConnectionState cameraPtpConnectionState = (CameraPtpConnectionState) obj;
                RegisteredCameraPresenter registeredCameraPresenter2 = this.registeredCameraPresenter;
                registeredCameraPresenter2.getClass();
                // Other connection states are ignored, and this branch does not take the presenter
                // lock.
                if (cameraPtpConnectionState == CameraPtpConnectionState.NOT_CONNECTED) {
                    WiFiStationActiveCameraInfo wiFiStationActiveCameraInfo = AppGlobals.activeCamera;
                    AppGlobals.postTask(new DispatchRunnable(11, registeredCameraPresenter2, wiFiStationActiveCameraInfo));
                    registeredCameraPresenter2.refreshItems();
                    AppGlobals.postTask(new UiTask(registeredCameraPresenter2, 7));
                }
                return;
        }
    }
}
