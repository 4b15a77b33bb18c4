/*
 * Runs one step of removing a registered camera and recovering afterwards; the step is chosen by
 * the step field and driven by ResultCallback. Step 0 cancels connections, disconnects, removes
 * the camera's connection history and, if asked, clears location logs. It then shows a result
 * dialog whose callback posts step 2. Step 2 hides progress, resets firmware state when needed,
 * and either reconnects to owner.selectedCamera, whose completion posts step 1, or reloads the
 * page. Step 1 only reloads.
 */
package app.tasks;

import app.camera.control.AppDelegate;
import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.remotecontrol.FirmwareUpdateManager;
import app.ui.navigation.CameraConnector;
import app.ui.navigation.CameraListReconnector;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoveConnectionHistoryResultCode;

public final class DisconnectTask implements Runnable {
	public final int step;
	public final ModalPage owner;

	public DisconnectTask(ModalPage ModalPage, int step) {
		this.step = step;
		owner = ModalPage;
	}

	public final void run() {
		ModalPage owner = this.owner;

		switch (step) {
			case 0:
				// The thread check runs before the first service call and again after the holder
				// is fetched.
				AppState.checkThread();
				AppState.appDelegate.cancelConnections(false);

				CameraServiceHolder cameraServiceHolder = AppState.cameraServiceHolder;
				// Dereferences the holder so a null holder fails here, before the service is
				// touched.
				cameraServiceHolder.getClass();
				AppState.checkThread();

				ICameraService service = cameraServiceHolder.cameraService;
				// Disconnect failures are swallowed; history removal still runs.
				if (service != null) {
					try {
						service.disconnectFromCamera();
					} catch (RemoteException e) {
						AccelerateInterpolator interpolator = AppState.fallbackInterpolator;
					}
				}

				CameraServiceHolder holder = AppState.cameraServiceHolder;
				DisplayRegisteredCameraInfo cameraInfo = owner.cameraInfo;
				ICameraService service2 = holder.cameraService;
				CameraRemoveConnectionHistoryResultCode resultCode;

				// A missing service and a remote failure both report SYSTEM_ERROR, so the dialog
				// below always has a code.
				if (service2 == null) {
					resultCode = CameraRemoveConnectionHistoryResultCode.SYSTEM_ERROR;
				} else {
					try {
						resultCode = service2.removeCameraConnectionHistory(cameraInfo);
					} catch (RemoteException e) {
						AccelerateInterpolator interpolator = AppState.fallbackInterpolator;
						resultCode = CameraRemoveConnectionHistoryResultCode.SYSTEM_ERROR;
					}
				}

				if (owner.clearLogs) {
					ICameraService logService = AppState.cameraServiceHolder.cameraService;
					if (logService != null) {
						try {
							logService.clearLocationLoggingLogs();
						} catch (RemoteException e) {
							AccelerateInterpolator interpolator = AppState.fallbackInterpolator;
						}
					}
				}

				// Drops queued tasks before the dialog so nothing left over runs alongside the
				// result.
				AppState.appDelegate.getTaskRunner().clearAll();
				// The enum name is the lookup key for the dialog title and message.
				String resultName = resultCode.toString();
				AppState.showResultDialog(CameraServiceHolder.titleFor(resultName), CameraServiceHolder.messageFor(resultName), new ResultCallback(owner, 2));
				return;

			case 1:
				owner.reload(true);
				return;

			default:
				AppState.setViewShown(owner.progressView, false);
				AppState.modalActive = true;

				// An empty camera list or a pending selection resets firmware state through a
				// fresh manager stored on AppDelegate.appModule.
				if (owner.cameraList.size() == 0 || owner.selectedCamera != null) {
					FirmwareUpdateManager firmwareUpdateManager = new FirmwareUpdateManager(new common.CursorUtil());
					AppDelegate.appModule = firmwareUpdateManager;
					firmwareUpdateManager.resetFirmwareState();
				}

				DisplayRegisteredCameraInfo selectedCamera = owner.selectedCamera;
				if (selectedCamera != null) {
					owner.cameraInfo = selectedCamera;
					AppState.modalActive = false;
					AppState.setViewShown(owner.progressView, true);
					DisplayRegisteredCameraInfo cameraInfo = owner.cameraInfo;
					ResultCallback resultCallback = new ResultCallback(owner, 1);
					CameraConnector connector = owner.connector;
					// The connector gets the camera and a mode-1 callback, so when reconnection
					// finishes ResultCallback posts step 1 to reload.
					connector.cameraInfo = cameraInfo;
					connector.callback = resultCallback;
					AppState.modalActive = false;
					AppState.cameraServiceHolder.setConnectionTask(new CameraListReconnector(connector, false));
				} else {
					owner.reload(true);
					return;
				}
		}
	}
}
