/*
 * Runs one UI or app-state action chosen by the integer actionId given at construction. Ids 5 to 7
 * share one branch, 3 and 4 open connection screens, 8 resets a service setting before closing
 * views, and any unknown id only marks the app initialized.
 */
package app.wifi;

import app.camera.control.AppDelegate;
import app.camera.control.AppState;
import app.camera.control.MainActivityStepTask;
import app.camera.ui.CameraTabScreen;
import app.tasks.CameraConnectionView;
import app.tasks.WiFiStationConnectScreen;
import app.ui.navigation.MessageDialogView;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class ActionRunnable implements Runnable {
	public final int actionId;

	public ActionRunnable(int id) {
		this.actionId = id;
	}

	@Override
	public final void run() {
		CameraTabScreen.TabType targetTab = CameraTabScreen.TabType.NIS;
		switch (this.actionId) {
			case 1: {
				AppDelegate appDelegate = AppState.appDelegate;
				AppState.execute(new MainActivityStepTask(appDelegate, 5));
			}
			break;
			// Ids 7, 6 and 5 behave identically: select the NIS tab, then close open views with
			// false, unlike the true passed by id 8.
			case 7:
				AppState.appDelegate.getTabScreen().setTab(targetTab);
				AppState.appDelegate.closeAllViews(false);
				break;
			case 6:
				AppState.appDelegate.getTabScreen().setTab(targetTab);
				AppState.appDelegate.closeAllViews(false);
				break;
			case 5:
				AppState.appDelegate.getTabScreen().setTab(targetTab);
				AppState.appDelegate.closeAllViews(false);
				break;
			case 4:
				CameraConnectionView cameraConnectionView = new CameraConnectionView();
				cameraConnectionView.show();
				break;
			case 3:
				WiFiStationConnectScreen wifiStationConnectView = new WiFiStationConnectScreen();
				wifiStationConnectView.show();
				break;
			case 0:
				CameraRegistry.clearRegistry();
				break;
			case 2:
				// With no message dialog showing, id 2 does nothing.
				MessageDialogView messageDialog = AppState.messageDialog;
				if (messageDialog != null) {
					messageDialog.setOkEnabled(false);
					break;
				}
				break;
			case 8:
				ICameraService aidl = AppState.cameraServices.service;
				if (aidl != null) {
					// A failed remote call is ignored, so the app is still marked initialized and
					// views still close even if the reset was not applied.
					try {
						aidl.factoryResetWmaSetting();
					} catch (RemoteException ignored) {
					}
				}
				AppState.initialized = true;
				AppState.appDelegate.closeAllViews(true);
				break;
			default:
				if (!AppState.initialized) {
					AppState.initialized = true;
				}
				break;
		}
	}
}
