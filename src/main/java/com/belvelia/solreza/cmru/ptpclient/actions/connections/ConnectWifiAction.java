/*
 * Opens a PTP session with a camera over IP in a fixed order and registers it with the controller.
 * call checks the host and friendly name, creates the connection and opens the data channel with
 * retries. It then runs the session task on that channel, opens the event channel with retries and
 * waits on it, then starts a connection probe and reads the device information. A failed step
 * returns false, and every failure after the data channel opens disconnects the connection. The
 * setters configure the host, port, identity, socket factory, buffer value and timeouts before
 * call runs.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.connections;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ConnectErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset;

import java.net.SocketTimeoutException;
import java.util.UUID;

import javax.net.SocketFactory;

import solreza.ptpclient.CameraModelDb;
import solreza.ptpclient.CloseConnectionTask;
import solreza.ptpclient.CommandWaiter;
import solreza.ptpclient.ConnectionProbeTask;
import solreza.ptpclient.DeviceInfoAction;
import solreza.ptpclient.IpConnection;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.OpenConnectionTask;
import solreza.ptpclient.SessionTask;

public class ConnectWifiAction extends SyncAction {
	private static final String TAG = ConnectWifiAction.class.getSimpleName();
	/**
	 * Each channel gets up to five connect attempts, with a 300 ms pause after each failure that
	 * is not a timeout.
	 */
	private static final Integer MAX_RETRY_COUNT = 5;
	private static final Integer RETRY_INTERVAL_MS = 300;

	private SocketFactory socketFactory = SocketFactory.getDefault();
	private String hostName = "";
	/**
	 * Used for both channels unless setPort changes it.
	 */
	private int port = 15740;
	private UUID guid = UUID.fromString("00112233-4455-6677-8899-AABBCCDDEEFF");
	private String friendlyName = "Android Device";
	private int readBufferSize = 0;
	/**
	 * When true, both initialization steps get a 10000 ms timeout; when false, their own defaults
	 * apply.
	 */
	private boolean commandTimeOutFlag = false;

	/**
	 * Runs GetDeviceInfo and maps the outcome. SUCCESS returns true, FAILED stores the response
	 * code and an error result, and any other outcome stores an exception result. The caller
	 * disconnects when this returns false.
	 */
	private synchronized boolean executeGetDeviceInfo(DeviceInfoAction deviceInfoAction) {
		switch (getController().getExecutor().execute(deviceInfoAction)) {
			case SUCCESS:
				return true;
			case FAILED:
				setResponseCode(deviceInfoAction.getResponseCode());
				PtpLogger.info(TAG, String.format("failed GetDeviceInfo command (ResponseCode = 0x%04X)", deviceInfoAction.getResponseCode()));
				setResult2(ErrorResponseActionResult.generateActionResult(deviceInfoAction.getResponseCode()));
				return false;
        default:
			PtpLogger.info(TAG, "thread error GetDeviceInfo command");
			setResult2(ExceptionActionResult.obtain());
			return false;
        }
	}

	/**
	 * Retries the event channel connect. Five failures that are not timeouts give five pauses of
	 * 300 ms and log retry counts 1 through 5, then end with an internal disconnect result. A
	 * SocketTimeoutException returns false at once with no further attempts, and a thread error
	 * sets the internal disconnect result at once.
	 */
	private synchronized boolean connectEventConnection(IpConnection connection) {
		int retryCount;
		for (retryCount = 0; retryCount < MAX_RETRY_COUNT; ++retryCount) {
			CloseConnectionTask task = new CloseConnectionTask(connection);
			task.setSocketFactory(socketFactory);
			task.setHost(hostName);
			task.setPort(port);

			switch (getController().getExecutor().execute(task)) {
				case SUCCESS:
					PtpLogger.warn(TAG, "connecting event connection");
					return true;
				case FAILED:
					if (task.getException() instanceof SocketTimeoutException) {
						PtpLogger.info(TAG, "failed to connect the event connection (SocketTimeoutException)");
						return false;
					}
					try {
						Thread.sleep(RETRY_INTERVAL_MS);
					} catch (InterruptedException e) {
					}
					PtpLogger.warn(TAG, "retry connect the event connection [retryCount:" + (retryCount + 1) + "]");
					continue;
				default:
					PtpLogger.info(TAG, "thread error event connection");
					setResult2(DisconnectedActionResult.internalDisconnect);
					return false;
            }
        }

		PtpLogger.info(TAG, "failed to connect the event connection");
		setResult2(DisconnectedActionResult.internalDisconnect);
		return false;
	}

	/**
	 * Same retry rules as connectEventConnection, applied to the data channel, which call opens
	 * first.
	 */
	private synchronized boolean connectDataConnection(IpConnection connection) {
		int retryCount;
		for (retryCount = 0; retryCount < MAX_RETRY_COUNT; ++retryCount) {
			OpenConnectionTask task = new OpenConnectionTask(connection);
			task.setSocketFactory(socketFactory);
			task.setHost(hostName);
			task.setPort(port);

			switch (getController().getExecutor().execute(task)) {
				case SUCCESS:
					PtpLogger.warn(TAG, "connecting data connection");
					return true;
				case FAILED:
					if (task.getException() instanceof SocketTimeoutException) {
						PtpLogger.info(TAG, "failed to connect the data connection (SocketTimeoutException)");
						return false;
					}
					try {
						Thread.sleep(RETRY_INTERVAL_MS);
					} catch (InterruptedException e) {
					}
					PtpLogger.warn(TAG, "retry connect the data connection [retryCount:" + (retryCount + 1) + "]");
					continue;
				default:
					PtpLogger.info(TAG, "thread error data connection");
					setResult2(DisconnectedActionResult.internalDisconnect);
					return false;
            }
        }

		PtpLogger.info(TAG, "failed to connect the data connection");
		setResult2(DisconnectedActionResult.internalDisconnect);
		return false;
	}

	/**
	 * A nonzero readBufferSize is passed to setTransactionId on the new connection; zero leaves
	 * the connection as constructed.
	 */
	public IpConnection createPtpConnection() {
		IpConnection connection = new IpConnection();
		if (readBufferSize != 0) {
			connection.setTransactionId(readBufferSize);
		}
		return connection;
	}

	private String extractModel(DeviceInfoDataset deviceInfo) {
		return deviceInfo.getModel();
	}

	/**
	 * 接続準備を行う
	 */
	private synchronized boolean initDataConnection(SessionTask action) {
		// The session task carries the guid as its session id and friendlyName as its file name;
		// call rejects an empty friendly name beforehand.
		action.setSessionId(guid);
		action.setFileName(friendlyName);

		if (commandTimeOutFlag) {
			action.setTimeout(10000L);
		}

		switch (getController().getExecutor().execute(action)) {
			case SUCCESS:
				return true;
			default:
				PtpLogger.info(TAG, "failed to initialize the data connection");
				setResult2(ConnectErrorActionResult.obtain());
				return false;
		}
	}

	/**
	 * 接続準備を行う
	 */
	private synchronized boolean initEventConnection(IpConnection connection, SessionTask action) {
		CommandWaiter waiter = new CommandWaiter(connection);
		// The waiter takes its retry value from the progress of the session task, so
		// initDataConnection must have run on the same task first.
		waiter.setRetries(action.getProgress());

		if (commandTimeOutFlag) {
			waiter.setTimeout(10000L);
		}

		switch (getController().getExecutor().execute(waiter)) {
			case SUCCESS:
				return true;
			default:
				PtpLogger.info(TAG, "failed to initialize the event connection");
				setResult2(ConnectErrorActionResult.obtain());
				return false;
		}
	}

    public ConnectWifiAction(CameraController controller) {
		super(controller);
	}

    /**
     * アクションを呼び出す
     */
    @Override
    public synchronized boolean call() {
		PtpLogger.warn(TAG, "call action");

		// Only these two strings are checked; the guid, port and socket factory keep their
		// defaults if never set.
		if (hostName.isEmpty() || friendlyName.isEmpty()) {
			PtpLogger.info(TAG, "params error");
			setResult2(ParamErrorActionResult.obtain());
			return false;
		}

		IpConnection connection = createPtpConnection();

		if (!connectDataConnection(connection)) {
			return false;
		}

		SessionTask sessionTask = new SessionTask(connection);
        if (!initDataConnection(sessionTask)) {
            connection.disconnect();
			return false;
		}

		if (!connectEventConnection(connection)) {
			connection.disconnect();
			return false;
		}

		if (!initEventConnection(connection, sessionTask)) {
			connection.disconnect();
			return false;
		}
		// The controller gets the connection only after both channels are open and initialized.
		getController().setConnection(connection);

		// The probe runs once right away and is then added to the controller's schedulers.
		ConnectionProbeTask connectionProbeTask = new ConnectionProbeTask(getController());
		connectionProbeTask.runProbe();
		getController().addScheduler(connectionProbeTask);

		DeviceInfoAction deviceInfoAction = new DeviceInfoAction(connection);
		if (executeGetDeviceInfo(deviceInfoAction)) {
			getController().setDeviceInfo(deviceInfoAction.getDeviceInfo());
			// Only when no model name is known yet is the model read from the device information.
			// Its CameraModelDb entry may then replace the transaction id on the connection.
			if (getController().getModelName() == null) {
				String modelName = extractModel(deviceInfoAction.getDeviceInfo());
				getController().updateActionMap(modelName);
				CameraModelDb.ModelInfo modelInfo = CameraModelDb.getModelInfo(modelName);
				if (modelInfo.isTransactionIdRequired()) {
					connection.updateTransactionId(modelInfo.getTransactionId());
				}
			} else {
				getController().updateActionMap(null);
			}

			PtpLogger.warn(TAG, "connecting ptp");
			setResult2(SuccessActionResult.obtain());
			return true;
		} else {
			connection.disconnect();
            return false;
        }
	}

	public synchronized void setCommandTimeOutFlag(boolean commandTimeOutFlag) {
		this.commandTimeOutFlag = commandTimeOutFlag;
    }

	public synchronized void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public synchronized void setGuid(UUID guid) {
		this.guid = guid;
	}

	public synchronized void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public synchronized void setPort(int port) {
		this.port = port;
	}

	public synchronized void setReadBufferSize(int readBufferSize) {
		this.readBufferSize = readBufferSize;
	}

	public synchronized void setSocketFactory(SocketFactory socketFactory) {
		this.socketFactory = socketFactory;
	}
}
