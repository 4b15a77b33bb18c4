/*
 * Routes answers and change notifications for the step-by-step camera connection flow on a
 * CameraPage. kind picks one case in onResult (dialog and permission results) or in onChanged
 * (boolean state changes). Most cases set an entry of the page's completedSteps array, then call
 * updateSteps to redraw or proceed to advance. Several cases chain more work through a new
 * ConnectStepCallback with another kind, for example disconnect to 3, background permission to 15
 * and pairing reset to 21. Cases that call the camera service read AppState.cameraClient.service
 * and skip the call when it is null.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.CameraServiceClient;
import app.camera.control.ChangeListener;
import app.camera.control.ResultCallback;
import app.camera.dialog.CameraDialogAction;
import app.camera.state.CameraRegistry;
import app.camera.state.ChangeNotifier;
import app.wifi.ConnectionHolder;
import app.resources.DialogUtils;
import app.resources.SupportLinks;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class ConnectStepCallback implements ResultCallback, ChangeListener {
    /**
     * The same number selects the case in both onResult and onChanged, so an instance handed out
     * as a ResultCallback and one handed out as a ChangeListener differ only by this value.
     */
    public final int kind;
    public final CameraPage flow;

    public ConnectStepCallback(CameraPage cameraPage, int i) {
        this.kind = i;
        this.flow = cameraPage;
    }

    @Override // app.camera.control.ResultCallback
    public void onResult(int result) {
        switch (this.kind) {
            case 0:
                {
                    CameraPage cameraPage = this.flow;
                    // Only result 1 goes ahead. Interaction is locked and a loading indicator is
                    // shown before the disconnect, and the disconnect's answer is handled by case
                    // 3.
                    if (result == 1) {
                        AppState.interactionEnabled = false;
                        AppState.setLoading(cameraPage.contentView, true);
                        AppState.cameraClient.disconnect(new ConnectStepCallback(cameraPage, 3), true);
                    }
                    return;
                }
            case 1:
                // Cases 1, 3, 22, 23 and 28 each hand the work to an AuthController on the UI
                // thread, and the number passed picks its branch.
                AppState.runOnUiThread(new AuthController(this.flow, 6));
                return;
            case 3:
                AppState.runOnUiThread(new AuthController(this.flow, 3));
                return;
            case 4:
                CameraPage.goToStep(11, false);
                return;
            case 5:
                {
                    CameraPage cameraPage = this.flow;
                    // Step 0 is marked before updateSteps, so the redraw already shows it as done.
                    cameraPage.completedSteps[0] = true;
                    cameraPage.updateSteps(true);
                    return;
                }
            case 6:
                // 8 is View.GONE, so the hint is removed from the layout, and preferences record
                // guide step 2.
                this.flow.hintView.setVisibility(8);
                AppState.preferences.setGuideStep(2);
                return;
            case 7:
                {
                    // Step 3 is marked whatever the outcome. The cooperation-support call is made
                    // only when the service is bound, and a RemoteException is printed and
                    // otherwise ignored.
                    this.flow.completedSteps[3] = true;
                    CameraServiceClient client = AppState.cameraClient;
                    BtcCooperationSupportCallback callback = new BtcCooperationSupportCallback();
                    ICameraService iCameraService = client.service;
                    if (iCameraService != null) {
                        try {
                            iCameraService.setApplicationBtcCooperationSupport(true, callback);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 8:
                {
                    CameraPage cameraPage = this.flow;
                    cameraPage.completedSteps[3] = true;
                    // On -1 the cooperation support is enabled with a progress callback, and an
                    // image dialog is shown whose action is CameraDialogAction(18). Any other
                    // result only redraws the steps.
                    if (result == -1) {
                        CameraServiceClient client = AppState.cameraClient;
                        BtcCooperationSupportProgressCallback callback = new BtcCooperationSupportProgressCallback();
                        ICameraService iCameraService = client.service;
                        if (iCameraService != null) {
                            try {
                                iCameraService.setApplicationBtcCooperationSupport(true, callback);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        AppState.showImageDialog(AppState.activity.getString(2131820627), AppState.activity.getString(2131820680), 2131165847, AppState.activity.getString(2131820842), new CameraDialogAction(18));
                    } else {
                        cameraPage.updateSteps(true);
                    }
                    return;
                }
            case 9:
                {
                    CameraPage cameraPage = this.flow;
                    // Clears permissionPromptPending on the activity before redrawing the steps.
                    AppState.activity.permissionPromptPending = false;
                    cameraPage.updateSteps(true);
                    return;
                }
            case 10:
                {
                    CameraPage cameraPage = this.flow;
                    // Cases 10 and 11 mirror each other: on -1 they enable or disable
                    // ConnectionHolder and redraw. Other results change nothing.
                    if (result == -1) {
                        ConnectionHolder.instance.setEnabled(true);
                        cameraPage.updateSteps(true);
                    }
                    return;
                }
            case 11:
                {
                    CameraPage cameraPage = this.flow;
                    if (result == -1) {
                        ConnectionHolder.instance.setEnabled(false);
                        cameraPage.updateSteps(true);
                    }
                    return;
                }
            case 12:
                {
                    CameraPage cameraPage = this.flow;
                    // Step 2 is marked before the background permission request. Its answer
                    // arrives at case 15, which marks step 2 again and redraws.
                    cameraPage.completedSteps[2] = true;
                    AppState.activity.requestBackgroundPermission(new ConnectStepCallback(cameraPage, 15));
                    return;
                }
            case 14:
                {
                    CameraPage cameraPage = this.flow;
                    // On -1, launchSource is set, and if the external app is installed and its
                    // guide is enabled, the network type picks the path. Type 1 only shows a
                    // message, type 2 shows a yes/no/check dialog answered by case 25, and any
                    // other type connects over Wi-Fi. Result -4 opens the connection-guide support
                    // page instead.
                    if (result == -1) {
                        AppState.launchSource = "camera";
                        if (AppState.isAppInstalled("com.belvelia.wu.wmau") && AppState.preferences.wmauGuideEnabled) {
                            int networkType = AppState.getNetworkType(AppState.activity);
                            if (networkType == 1) {
                                AppState.showMessage(AppState.activity.getString(2131821470), AppState.activity.getString(2131821469), null);
                            } else if (networkType == 2) {
                                DialogUtils.showYesNoCheckDialog(AppState.activity.getString(2131821468), AppState.activity.getString(2131821467), AppState.activity.getString(2131821063), AppState.activity.getString(2131821466), AppState.activity.getString(2131820844), new ConnectStepCallback(cameraPage, 25));
                            } else {
                                cameraPage.connectViaWifi();
                            }
                        } else {
                            cameraPage.connectViaWifi();
                        }
                    } else if (result == -4) {
                        AppState.openUrl(SupportLinks.getUrl(SupportLinks.Topic.ConnectionGuide.INSTANCE));
                    }
                    return;
                }
            case 15:
                {
                    CameraPage cameraPage = this.flow;
                    cameraPage.completedSteps[2] = true;
                    cameraPage.updateSteps(true);
                    return;
                }
            case 16:
                {
                    CameraPage cameraPage = this.flow;
                    // Cases 16 and 18 both record that the permission was requested. Case 16 then
                    // asks for notification permission and continues pairing only when case 27
                    // sees result 0, while case 18 continues pairing at once.
                    AppState.preferences.markPermissionRequested();
                    AppState.activity.requestNotificationPermission(new ConnectStepCallback(cameraPage, 27));
                    return;
                }
            case 17:
                {
                    CameraPage cameraPage = this.flow;
                    if (result == 0) {
                        cameraPage.continuePairing();
                    }
                    return;
                }
            case 18:
                {
                    CameraPage cameraPage = this.flow;
                    AppState.preferences.markPermissionRequested();
                    cameraPage.continuePairing();
                    return;
                }
            case 19:
                {
                    CameraPage cameraPage = this.flow;
                    if (result == -1) {
                        // Forget the known cameras and restart in pairing mode.
                        ConnectionHolder.instance.resetRequested = true;
                        // The entries are cleared and the notifier fired while the lock on entries
                        // is still held. A null notifier just skips the notification.
                        CameraRegistry registry = CameraRegistry.instance;
                        synchronized (registry.entries) {
                            registry.entries.clear();
                            ChangeNotifier<Boolean> notifier = registry.notifier;
                            if (notifier != null) {
                                notifier.notifyChanged();
                            }
                        }
                        // The client's list is cleared next, then interaction is locked behind a
                        // loading indicator, the connection stopped and pairing mode set. Case 21
                        // later unlocks, hides the loading indicator, resets the page and restarts
                        // the scan.
                        AppState.cameraClient.clearCameraList();
                        AppState.interactionEnabled = false;
                        AppState.setLoading(cameraPage.contentView, true);
                        AppState.cameraClient.stopConnection();
                        AppState.cameraClient.setConnectionMode(CameraConnectionMode.PAIRING, new ConnectStepCallback(cameraPage, 21));
                    }
                    return;
                }
            case 20:
                {
                    CameraPage cameraPage = this.flow;
                    // retryDialogShown is cleared for every result. If connectCancelled was set by
                    // the default case, nothing more happens. Otherwise -1 retries and any other
                    // result jumps to step 11.
                    cameraPage.retryDialogShown = false;
                    if (!cameraPage.connectCancelled) {
                        if (result == -1) {
                            cameraPage.retryConnection();
                        } else {
                            CameraPage.goToStep(11, true);
                        }
                    }
                    return;
                }
            case 21:
                {
                    CameraPage cameraPage = this.flow;
                    AppState.interactionEnabled = true;
                    AppState.setLoading(cameraPage.contentView, false);
                    cameraPage.resetState();
                    cameraPage.updateSteps(true);
                    AppState.cameraClient.restartScan();
                    return;
                }
            case 22:
                AppState.runOnUiThread(new AuthController(this.flow, 12));
                return;
            case 23:
                AppState.runOnUiThread(new AuthController(this.flow, 10));
                return;
            case 24:
                // Only marks step 1. Unlike case 13, it does not call proceed.
                this.flow.completedSteps[1] = true;
                return;
            case 25:
                {
                    CameraPage cameraPage = this.flow;
                    // Worked results: -6 turns the guide off and falls back to connectViaWifi,
                    // while -5 turns the guide off and still launches the external app. -2 only
                    // falls back. Any other result launches the app if it is still installed,
                    // setting returningFromExternalApp first, and otherwise falls back to
                    // connectViaWifi.
                    if (result == -5 || result == -6) {
                        AppState.preferences.disableWmauGuide();
                    }
                    if (result != -2 && result != -6) {
                        if (AppState.isAppInstalled("com.belvelia.wu.wmau")) {
                            AppState.returningFromExternalApp = true;
                            AppState.launchApp("com.belvelia.wu.wmau");
                        } else {
                            cameraPage.connectViaWifi();
                        }
                    } else {
                        cameraPage.connectViaWifi();
                    }
                    return;
                }
            case 27:
                {
                    CameraPage cameraPage = this.flow;
                    if (result == 0) {
                        cameraPage.continuePairing();
                    }
                    return;
                }
            case 28:
                AppState.runOnUiThread(new AuthController(this.flow, 9));
                return;
            default:
                {
                    // connectCancelled is set before asking the service to cancel the Bluetooth
                    // connect, so a later case-20 answer does nothing even if the service is not
                    // bound.
                    this.flow.connectCancelled = true;
                    ICameraService iCameraService = AppState.cameraClient.service;
                    if (iCameraService != null) {
                        try {
                            iCameraService.cancelConnectByBtc();
                        } catch (RemoteException e) {
                            AccelerateInterpolator accelerateInterpolator = AppState.accelerateInterpolator;
                        }
                    }
                    return;
                }
        }
    }

    @Override // app.camera.control.ChangeListener
    public void onChanged(boolean z) {
        // Case 2 marks step 4 and case 13 marks step 1, and both advance whatever z is. Any other
        // kind marks step 1 and advances only when z is false.
        switch (this.kind) {
            case 2:
                {
                    CameraPage cameraPage = this.flow;
                    cameraPage.completedSteps[4] = true;
                    cameraPage.proceed();
                    return;
                }
            case 13:
                {
                    CameraPage cameraPage = this.flow;
                    cameraPage.completedSteps[1] = true;
                    cameraPage.proceed();
                    return;
                }
            default:
                {
                    CameraPage cameraPage = this.flow;
                    if (!z) {
                        cameraPage.completedSteps[1] = true;
                        cameraPage.proceed();
                    }
                    return;
                }
        }
    }
}
