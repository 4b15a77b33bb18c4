/*
 * Passes BLE connection events from the BLE client on to the connector's listeners and to the
 * connect task's progress listener. onServicesDiscovered and onConnect report progress steps.
 * onConnect and the disconnect path both count down the shared latch that a waiting connect step
 * uses, and the disconnect handler reads the latch count to decide whether connection listeners
 * are told. Disconnect handling runs on the connector's executor, where it notifies remote-control
 * listeners under the pendingListeners lock, then clears the connection and informs connection
 * listeners under connectionLock. Control-point data is fanned out to time, location and
 * connection handling, and status-for-control data goes to remote-control listeners.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectionRequestListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.TimeRequestListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCableAttachmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForCaptureData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class BleConnectionCallbackImpl
	implements BleConnection.BleConnectionCallback
{
	public final BleCameraConnector2 manager;
	public final CountDownLatch latch;
	public final BleConnectTask handler;

	public BleConnectionCallbackImpl(BleCameraConnector2 manager, BleConnectTask handler, CountDownLatch latch)
	{
		this.manager = manager;
		this.handler = handler;
		this.latch = latch;
	}

	/**
	 * Each remote-control listener is called in its own try, so one failing listener does not stop
	 * the rest, and null entries are skipped. The latch is counted down in finally whatever
	 * happens, so a connect step that is still waiting is also released by a disconnect.
	 */
	public final void handleDisconnect(CountDownLatch latch)
	{
		try {
			synchronized (manager.pendingListeners) {
				for (ICameraRemoteControlInfoListener listener : (HashSet<ICameraRemoteControlInfoListener>) manager.pendingListeners) {
					if (listener == null) {
						continue;
					}
					try {
						listener.onDisconnected();
					}
					catch (Exception e) {
						BleCameraConnector2.logger.e(e, "Encountered unknown error on BLE disconnected callback.");
					}
				}
			}
			// For example, with a latch of count 1 that onConnect has already counted down,
			// getCount() is 0 and the listeners get onDisconnect. If the link drops before
			// onConnect, the count is still 1, so the listeners are skipped and only the final
			// countDown releases the waiter.
			synchronized (manager.connectionLock) {
				manager.bleConnection = null;
				// Connection listeners hear of the disconnect only once the connect step has finished.
				if (latch.getCount() == 0L) {
					for (ConnectionRequestListener listener : (Set<ConnectionRequestListener>) manager.connectionRequestListeners) {
						listener.onDisconnect();
					}
				}
			}
		}
		catch (Exception e) {
			BleCameraConnector2.logger.e(e, "Encountered unknown error on BLE disconnected callback.");
		}
		finally {
			latch.countDown();
		}
	}

	@Override
	public final void onConnect()
	{
		BleCameraConnector2.logger.t("On connect BLE.");
		try {
			BleConnectTask handler = this.handler;
			// The progress is fixed to CONNECTED, so this switch only ever reports
			// AUTHENTICATION_END.
			BleLibConnectionRepository.Progress progress = BleLibConnectionRepository.Progress.CONNECTED;
			switch (progress) {
				case SERVICES_DISCOVERED:
					handler.listener.onProgress(BleConnectUseCase.Progress.CONNECTED);
					handler.listener.onProgress(BleConnectUseCase.Progress.AUTHENTICATION_START);
					break;

				case CONNECTED:
					handler.listener.onProgress(BleConnectUseCase.Progress.AUTHENTICATION_END);
					break;

				default:
			}
		}
		catch (Exception e) {
			BleCameraConnector2.logger.e(e, "Encountered unknown error on BLE connected callback.");
		}
		finally {
			// The latch is lowered before connection listeners run, even when progress reporting
			// throws, so the waiting connect step is released either way.
			latch.countDown();
		}
		// This loop is outside the try, so an exception from a connection listener propagates out
		// of onConnect to the BLE client.
		for (ConnectionRequestListener listener : (Set<ConnectionRequestListener>) manager.connectionRequestListeners) {
			listener.onConnect();
		}
	}

	@Override
	public final void onDisconnect(BleErrorCodes blErrorCode)
	{
		BleCameraConnector2.logger.t("On disconnect BLE.");
		// The work is submitted to the executor, so the BLE callback returns without waiting for
		// listeners; the error code is not used.
		manager.executor.submit(() -> handleDisconnect(latch));
	}

	@Override
	public final void onServicesDiscovered()
	{
		BleConnectTask handler = this.handler;
		// The progress is fixed to SERVICES_DISCOVERED, so this reports CONNECTED followed by
		// AUTHENTICATION_START.
		BleLibConnectionRepository.Progress progress = BleLibConnectionRepository.Progress.SERVICES_DISCOVERED;
		switch (progress) {
			case SERVICES_DISCOVERED:
				handler.listener.onProgress(BleConnectUseCase.Progress.CONNECTED);
				handler.listener.onProgress(BleConnectUseCase.Progress.AUTHENTICATION_START);
				break;

			case CONNECTED:
				handler.listener.onProgress(BleConnectUseCase.Progress.AUTHENTICATION_END);
				break;

			default:
		}
	}

	@Override
	public final void onLssControlPoint(BleLssControlPointData bleLssControlPointData)
	{
		BleCameraConnector2.logger.t("onLssControlPoint timeRequest : [%s], locationRequest : [%s], connectionRequest : [%s]", bleLssControlPointData.getTimeInfoRequest().toString(), bleLssControlPointData.getLocationInfoRequest().toString(), bleLssControlPointData.getConnectionRequest().toString());
		BleCameraConnector2 manager = this.manager;
		// Only an ON time request reaches the time listeners; location and connection requests are
		// always passed on to the connector, whatever the time request was.
		switch (bleLssControlPointData.getTimeInfoRequest()) {
			case ON:
				BleCameraConnector2.logger.t("on receive time request.");
				for (TimeRequestListener listener : (HashSet<TimeRequestListener>) manager.timeRequestListeners) {
					listener.onTimeRequest();
				}
				break;

			default:
		}
		manager.notifyLocationRequest(bleLssControlPointData);
		manager.notifyConnectionRequest(bleLssControlPointData);
	}

	@Override
	public final void onLssStatusForControl(BleLssStatusForControlData bleLssStatusForControlData)
	{
		BleCameraConnector2.logger.d("[%s] onLssStatusForControl : bleLssStatusForControlData receive", "v2.6");
		// One status object is built and shared by all listeners.
		RemoteControlStatusInfo statusInfo = new RemoteControlStatusInfo(bleLssStatusForControlData);
		synchronized (manager.pendingListeners) {
			try {
				for (ICameraRemoteControlInfoListener listener : (HashSet<ICameraRemoteControlInfoListener>) manager.pendingListeners) {
					if (listener == null) {
						continue;
					}
					listener.onReceivedStatusInfo(statusInfo);
				}
			}
			catch (RemoteException e) {
				BleCameraConnector2.logger.e(e, "[%s] Encountered RemoteException.", "v2.6");
			}
		}
	}

	@Override
	public final void onLssStatusForCapture(BleLssStatusForCaptureData bleLssStatusForCaptureData)
	{
		// no-op
	}

	@Override
	public final void onLssCableAttachment(BleLssCableAttachmentData bleLssCableAttachmentData)
	{
		// no-op
	}
}
