/*
 * Pairs with and then connects to one camera as a blocking Callable in four phases: disconnect any
 * current Wi-Fi PTP session, request pairing and wait for its listener, wait up to 180000 ms for
 * the camera registry to show the target as paired, then connect and wait. A pairing error, the
 * timeout or any interruption reports NOT_ACTION and returns false; otherwise the connect outcome
 * is left in resultBundle and true is returned.
 */
package app.wifi;

import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;
import app.camera.control.CameraServiceHolder;
import app.resources.CameraMatcher;

import e5.a_2;

import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class WifiStationPairingActionTask extends ActionTask {
	public NsdServiceInfo targetInfo;
	public Bundle resultBundle;

	public WifiStationPairingActionTask(ActionCallback callback) {
		super(callback);
	}

	/**
	 * Scans CameraRegistry.cameras for the first entry matching targetInfo and reports whether its
	 * status is 2; no match gives false. Called directly and from PairingStateCallback on registry
	 * updates.
	 */
	public final boolean isPairedToTarget() {
		for (CameraRegistry.RegisteredEntry camera : CameraRegistry.cameras) {
			boolean sameName = CameraMatcher.isSameCamera(camera.serviceInfo, this.targetInfo);
			if (sameName) {
				int connectionMode = camera.getStatus();
				return connectionMode == 2;
			}
		}
		return false;
	}

	@Override
	public final Object call() {
		ActionType notActionType = ActionType.NOT_ACTION;
		ActionCallback callback = listener;
		super.call();
		NsdServiceInfo target = this.targetInfo;
		a_2.a("Start WifiStationPairingActionTask targetInfo :%s", target.getServiceName());
		resultBundle = new Bundle();
		try {
			CameraPtpConnectionState ptpState = CameraConnectionState2.ptpState;
			CameraPtpConnectionState connectedState = CameraPtpConnectionState.WIFI;
			if (ptpState == connectedState) {
				callback.onActionFinished(ActionType.DISCONNECT_ACTION, resultBundle);
				CountDownLatch disconnectionLatch = new CountDownLatch(1);
				PtpDisconnectWaiter disconnectListener = new PtpDisconnectWaiter(disconnectionLatch, 2);
				try {
					// Registering before rechecking the state means a disconnect in between is not
					// waited for; if the session already dropped, disconnectCamera is not called.
					CameraConnectionState2.Listeners.registerPtpListener(disconnectListener);
					if (CameraConnectionState2.ptpState == connectedState) {
						CameraServiceHolder cameraServices = AppState.cameraServices;
						cameraServices.disconnectCamera();
						disconnectionLatch.await();
					}
				} finally {
					CameraConnectionState2.Listeners.unregisterPtpListener(disconnectListener);
				}
			}
		} catch (InterruptedException e) {
			// Interrupted during the disconnect wait: nothing has been started, so no cancel is
			// sent.
			a_2.c(e, "WifiStationPairingActionTask DISCONNECT_ACTION InterruptedException.");
			callback.onActionFinished(notActionType, resultBundle);
			return Boolean.valueOf(false);
		}
		try {
			callback.onActionFinished(ActionType.WIFI_PAIRING_ACTION, resultBundle);
			CountDownLatch pairingLatch = new CountDownLatch(1);
			// Starts true and is cleared only by the listener's onError, so a wait ended by
			// onConnected leaves it true.
			boolean[] pairingSuccessFlag = {true};
			CameraServiceHolder cameraServices = AppState.cameraServices;
			WifiPairingResultListener listener = new WifiPairingResultListener(this, pairingLatch, pairingSuccessFlag);
			ICameraService service = cameraServices.service;
			if (service != null) {
				try {
					service.pairingToCamera(target, listener);
				} catch (RemoteException ignored) {
				}
			}
			pairingLatch.await();
			// A pairing error ends the task before the registry is checked.
			if (!pairingSuccessFlag[0]) {
				callback.onActionFinished(notActionType, resultBundle);
				return Boolean.valueOf(false);
			}
		} catch (InterruptedException e) {
			a_2.c(e, "WifiStationPairingTask WIFI_PAIRING_ACTION InterruptedException.");
			ICameraService service = AppState.cameraServices.service;
			// An interrupted pairing wait cancels the request on the service before reporting.
			if (service != null) {
				try {
					service.cancelPairingToCamera();
				} catch (RemoteException ignored) {
				}
			}
			callback.onActionFinished(notActionType, resultBundle);
			return Boolean.valueOf(false);
		}
		// CONNECT_ACTION is reported here, before the registry wait, not just before
		// connectByWiFiStation.
		callback.onActionFinished(ActionType.CONNECT_ACTION, resultBundle);
		// Wait up to three minutes for the registry to report the target as paired.
		CountDownLatch stateLatch = new CountDownLatch(1);
		PairingStateCallback stateCallback = null;
		try {
			stateCallback = new PairingStateCallback(this, stateLatch);
			// Adding the callback before the first check means a registry update between the check
			// and await still counts down the latch.
			CameraRegistry.callbacks.add(stateCallback);
			boolean await = false;
			if (!isPairedToTarget()) {
				// await returns false only on timeout; a count down before or during the wait
				// returns true.
				await = stateLatch.await(180000L, TimeUnit.MILLISECONDS);
				if (!await) {
					a_2.a("WifiStationPairingTask PAIRING_TIMEOUT error.");
					// The timeout is recorded as a connect failure before NOT_ACTION is reported.
					resultBundle.putBoolean("extra_key_connect_success", false);
					callback.onActionFinished(notActionType, resultBundle);
					return Boolean.valueOf(false);
				}
			}
		} catch (InterruptedException e) {
			a_2.c(e, "WifiStationPairingTask PAIRING_TIMEOUT InterruptedException.");
			callback.onActionFinished(notActionType, resultBundle);
			return Boolean.valueOf(false);
		} finally {
			// Removed on every path out of this phase, early returns included, so no callback
			// outlives it.
			if (stateCallback != null) {
				CameraRegistry.removeCallback(stateCallback);
			}
		}
		try {
			CountDownLatch latch = new CountDownLatch(1);
			CameraServiceHolder cameraServices = AppState.cameraServices;
			WifiConnectResultListener connectionListener = new WifiConnectResultListener(this, latch);
			ICameraService service = cameraServices.service;
			if (service != null) {
				try {
					service.connectByWiFiStation(target, connectionListener);
				} catch (RemoteException ignored) {
				}
			}
			// Either connect result ends this wait; it lands in extra_key_connect_success, which
			// this method never reads.
			latch.await();
		} catch (InterruptedException e) {
			a_2.c(e, "WifiStationPairingTask CONNECT_ACTION InterruptedException.");
			ICameraService service = AppState.cameraServices.service;
			if (service != null) {
				try {
					service.cancelConnectByWiFiStation();
				} catch (RemoteException ignored) {
				}
			}
			callback.onActionFinished(notActionType, resultBundle);
			return Boolean.valueOf(false);
		}
		callback.onActionFinished(notActionType, resultBundle);
		a_2.a("Finished WifiStationPairingActionTask");
		return Boolean.valueOf(true);
	}
}
