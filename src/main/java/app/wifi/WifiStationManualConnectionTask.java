/*
 * Connects to one camera in Wi-Fi station mode as a blocking Callable: if a Wi-Fi PTP session is
 * up with another camera it reports DISCONNECT_ACTION, disconnects and waits, then reports
 * CONNECT_ACTION, starts the connect and waits for its listener. Every exit except the
 * already-connected shortcut reports NOT_ACTION; interruption cancels the connect and returns
 * false.
 */
package app.wifi;

import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;
import app.camera.control.CameraServiceHolder;
import app.resources.CameraMatcher;

import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationActiveCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import e5.a_2;

import java.util.concurrent.CountDownLatch;

public final class WifiStationManualConnectionTask extends ActionTask {
	/**
	 * Must be set before call runs, which dereferences it immediately.
	 */
	public NsdServiceInfo targetInfo;
	public Bundle resultBundle;

	public WifiStationManualConnectionTask(ActionCallback listener) {
		super(listener);
	}

	@Override
	public final Object call() {
		ActionType type = ActionType.NOT_ACTION;
		ActionCallback listener = this.listener;
		// Records the current thread so interruptTask can break the waits below.
		super.call();
		final NsdServiceInfo targetInfo = this.targetInfo;
		a_2.a("Start WifiStationManualConnectionActionTask targetInfo :%s", targetInfo.getServiceName());
		this.resultBundle = new Bundle();
		try {
			CameraPtpConnectionState state = CameraConnectionState2.ptpState;
			CameraPtpConnectionState CONNECTED = CameraPtpConnectionState.WIFI;
			if (state == CONNECTED) {
				WiFiStationActiveCameraInfo activeCamera = AppState.activeCamera;
				// Already connected to the requested camera.
				if (activeCamera != null && CameraMatcher.isSameCamera(activeCamera, targetInfo)) {
					return Boolean.valueOf(true);
				}
				listener.onActionFinished(ActionType.DISCONNECT_ACTION, this.resultBundle);
				CountDownLatch disconnectionLatch = new CountDownLatch(1);
				PtpDisconnectWaiter disconnectListener = new PtpDisconnectWaiter(disconnectionLatch, 1);
				try {
					// The waiter is registered before the state is rechecked, so a disconnect in
					// between is seen; if the session already dropped, no disconnect is requested
					// and nothing waits.
					CameraConnectionState2.Listeners.registerPtpListener(disconnectListener);
					if (CameraConnectionState2.ptpState == CONNECTED) {
						CameraServiceHolder cameraServices = AppState.cameraServices;
						cameraServices.disconnectCamera();
						disconnectionLatch.await();
					}
				} finally {
					CameraConnectionState2.Listeners.unregisterPtpListener(disconnectListener);
				}
			}
			listener.onActionFinished(ActionType.CONNECT_ACTION, this.resultBundle);
			CountDownLatch connectLatch = new CountDownLatch(1);
			CameraServiceHolder cameraServices = AppState.cameraServices;
			WifiStationManualConnectionListener connectListener = new WifiStationManualConnectionListener(this, connectLatch);
			ICameraService service = cameraServices.service;
			if (service != null) {
				try {
					service.connectByWiFiStation(targetInfo, connectListener);
				} catch (RemoteException ignored) {
				}
			}
			// Blocks until connectListener counts down the latch or the thread is interrupted.
			connectLatch.await();
		} catch (InterruptedException e) {
			a_2.c(e, "WifiStationManualConnectionTask InterruptedException.");
			// The cancel is sent even when interruption hit the disconnect wait, before any
			// connect was started.
			ICameraService service = AppState.cameraServices.service;
			if (service != null) {
				try {
					service.cancelConnectByWiFiStation();
				} catch (RemoteException ignored) {
				}
			}
			listener.onActionFinished(type, this.resultBundle);
			return Boolean.valueOf(false);
		}
		// Returns true once the connect wait ends, whatever result the listener stored in
		// resultBundle.
		listener.onActionFinished(type, this.resultBundle);
		a_2.a("Finished WifiStationManualConnectionActionTask");
		return Boolean.valueOf(true);
	}
}
