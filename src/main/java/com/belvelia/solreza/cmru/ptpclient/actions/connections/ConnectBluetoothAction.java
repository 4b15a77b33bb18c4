/*
 * Opens a Bluetooth link to a camera, runs a key exchange over it and then fetches the device
 * information. The caller sets the device, socket, secret creator, device id, server role and
 * maximum data length through the synchronized setters, then runs call. call connects, runs
 * authenticate, registers the connection with the controller and sends GetDeviceInfo. authenticate
 * drives the SecretCreator through init, stage1, stage3 and generateKey across two command
 * exchanges, and stores the resulting context in lssContextData. Any failure after connecting
 * disconnects and stores a result that describes the cause.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.connections;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.LssContextData;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ConnectErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset;

import java.security.SecureRandom;

import solreza.ptpclient.BluetoothConnection;
import solreza.ptpclient.DeviceInfoAction;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.SyncCommandTask;

public class ConnectBluetoothAction extends SyncAction {
	private static final String TAG = ConnectBluetoothAction.class.getSimpleName();
	private BluetoothDevice bluetoothDevice = null;
	private BluetoothSocket bluetoothSocket;
	private SecretCreator secretCreator = null;
	/**
	 * Filled by authenticate only after generateKey returns 0; before that it is the empty
	 * instance created here.
	 */
	private LssContextData lssContextData = new LssContextData();
	private byte[] deviceId = null;
	/**
	 * Passed to createConnection as the maximum receive size; it stays 0 unless
	 * setSppMaxDataLength is called.
	 */
	private int sppMaxDataLength = 0;
	/**
	 * Set when a task ends in INTERRUPTED or EXCEPTION, so that call reports an exception result
	 * instead of a plain connection error.
	 */
	private boolean exceptionOccurred = false;
	/**
	 * Boxed so that null means setIsServer was never called, which call treats as a parameter
	 * error.
	 */
	private Boolean isServer = null;

	/**
	 * Returns true only when both exchanges succeed and generateKey reports 0; every other path
	 * logs and returns false. A fresh SecureRandom value seeds init before stage1, so each attempt
	 * starts from a new random seed.
	 */
	private synchronized boolean authenticate(SecretCreator secretCreator, BluetoothConnection connection, byte[] deviceId) {
		int r = new SecureRandom().nextInt();
		secretCreator.init(r);

		byte[] nonce = secretCreator.stage1();
		if (nonce == null) {
			PtpLogger.info(TAG, "generation failure the nonce");
			return false;
		}

		// stage 1: send the nonce, a stage 2 reply is expected
		SyncCommandTask task = new SyncCommandTask(connection);
		// Code 1 marks the first command; deviceId travels with the nonce as the second buffer.
		task.setCode((short) 1);
		task.setSendBuffer(nonce);
		task.setRecvBuffer(deviceId);
		switch (getController().getExecutor().execute(task)) {
			case SUCCESS: {
				byte[] response = task.getResponseData();
				byte[] nounceReceived = task.getResponseBody();
				// The stage 2 reply is accepted only if the reply code is 2 and both the response
				// data and the body are present; anything else stops the exchange as a data error.
				if (task.getResponseCode() == 2 && response != null && nounceReceived != null) {
					// getResponseData = stage2 data
					// getResponseBody = nounce c2
					byte[] stage3pack = secretCreator.stage3(response, nonce, nounceReceived);
					if (stage3pack == null) {
						PtpLogger.info(TAG, "generation failure the deviceId");
						return false;
					}

					// stage 3: send the stage 3 packet, a stage 4 reply is expected
					task = new SyncCommandTask(connection);
					task.setCode((short) 3);
					// The nonce goes again in the first block and the stage 3 packet in the second,
					// the slots of the nonce and deviceId in stage 1.
					task.setSendBuffer(nonce);
					task.setRecvBuffer(stage3pack);
					switch (getController().getExecutor().execute(task)) {
						case SUCCESS: {
							// data error
							if (task.getResponseCode() != 4) {
								PtpLogger.info(TAG, "data error of Stage4 packet");
								return false;
							}

							// The stage 4 body and deviceId produce the key. A return of 0 means
							// success, and any other value is logged as the error, so a return of
							// 5 logs "generateKey error (5)".
							int iRet = secretCreator.generateKey(task.getResponseBody(), deviceId);
							if (iRet == 0) {
								lssContextData.save(secretCreator);
							} else {
								PtpLogger.info(TAG, "generateKey error (" + iRet + ")");
								return false;
							}

							PtpLogger.warn(TAG, "connecting ptp");
							return true;
						}

						// Interrupted and exception outcomes share one branch and set
						// exceptionOccurred, which call reads when choosing the result.
						case INTERRUPTED:
						case EXCEPTION:
							PtpLogger.info(TAG, "failure of the authentication process of Stage3:" + "EXCEPTION");
							setExceptionOccurred(true);
							return false;
						default:
							PtpLogger.info(TAG, "failure of the authentication process of Stage3");
							return false;
					}

				} else {
					PtpLogger.info(TAG, "data error of Stage2 packet");
					// data error
					return false;
				}
			}

			case INTERRUPTED:
			case EXCEPTION:
				PtpLogger.info(TAG, "failure of the authentication process of Stage1:" + "EXCEPTION");
				setExceptionOccurred(true);
				return false;
			default:
				PtpLogger.info(TAG, "failure of the authentication process of Stage1");
				return false;
        }
	}

	public BluetoothConnection createConnection(int maxReceiveSize) {
		return new BluetoothConnection(maxReceiveSize);
	}

	private String extractModel(DeviceInfoDataset deviceInfo) {
		return deviceInfo.getModel();
	}

    public ConnectBluetoothAction(CameraController controller) {
		super(controller);
	}

	private boolean isExceptionOccurred() {
		return exceptionOccurred;
	}

	private void setExceptionOccurred(boolean exceptionOccurred) {
		this.exceptionOccurred = exceptionOccurred;
	}

	public synchronized LssContextData getLssContextData() {
		return lssContextData;
	}

    /**
     * アクションを呼び出す
     */
    @Override
    public synchronized boolean call() {
		PtpLogger.warn(TAG, "call action");

		// All four of these must be set. bluetoothSocket is not checked and is passed to connect
		// as it is, possibly null.
		if (bluetoothDevice == null ||
				secretCreator == null ||
				deviceId == null ||
				isServer == null) {
			PtpLogger.info(TAG, "params error");
			setResult2(ParamErrorActionResult.obtain());
			return false;
		}

		BluetoothConnection connection = createConnection(sppMaxDataLength);
		if (!connection.connect(bluetoothDevice, isServer, bluetoothSocket)) {
			PtpLogger.info(TAG, "connection failed");
			setResult2(DisconnectedActionResult.internalDisconnect);
			return false;
		}

		if (!authenticate(secretCreator, connection, deviceId)) {
			PtpLogger.info(TAG, "LSS authentication failed");
			connection.disconnect();
			// Exception outcomes inside authenticate give ExceptionActionResult; data or key
			// errors give ConnectErrorActionResult.
			setResult2(isExceptionOccurred() ? ExceptionActionResult.obtain() : ConnectErrorActionResult.obtain());
			return false;
		}

		// The controller gets the connection before GetDeviceInfo runs.
		getController().setConnection(connection);

		DeviceInfoAction deviceInfoAction = new DeviceInfoAction(connection);
		switch (getController().getExecutor().execute(deviceInfoAction)) {
			case SUCCESS:
				getController().setDeviceInfo(deviceInfoAction.getDeviceInfo());
				// When the controller has no model name yet, the model from the device information
				// selects the action map; otherwise updateActionMap gets null.
				if (getController().getModelName() == null) {
					getController().updateActionMap(extractModel(deviceInfoAction.getDeviceInfo()));
				} else {
					getController().updateActionMap(null);
				}

				PtpLogger.warn(TAG, "connecting bluetooth");
				setResult2(SuccessActionResult.obtain());
				return true;
			case FAILED:
				setResponseCode(deviceInfoAction.getResponseCode());
				// The response code is printed as four uppercase hex digits, so a code of 0xA
				// appears as 0x000A.
				PtpLogger.info(TAG, String.format("failed GetDeviceInfo command (ResponseCode = 0x%04X)", deviceInfoAction.getResponseCode()));
				connection.disconnect();
				setResult2(ErrorResponseActionResult.generateActionResult(deviceInfoAction.getResponseCode()));
				return false;
			default:
				PtpLogger.info(TAG, "thread error GetDeviceInfo command");
				connection.disconnect();
				setResult2(ExceptionActionResult.obtain());
				return false;
		}
	}

	public synchronized void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
		this.bluetoothDevice = bluetoothDevice;
	}

	public synchronized void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
		this.bluetoothSocket = bluetoothSocket;
	}

	public synchronized void setDeviceId(byte[] deviceId) {
		this.deviceId = deviceId;
	}

	public synchronized void setIsServer(boolean isServer) {
		this.isServer = isServer;
	}

	public synchronized void setSecretCreator(SecretCreator secretCreator) {
		this.secretCreator = secretCreator;
	}

	public synchronized void setSppMaxDataLength(int sppMaxDataLength) {
		this.sppMaxDataLength = sppMaxDataLength;
	}

	/**
	 * Supplies the cryptographic steps that authenticate calls in the order init, stage1, stage3,
	 * generateKey, where generateKey returns 0 on success. decode and the two context data methods
	 * are not called by authenticate.
	 */
	public interface SecretCreator {
		byte[] decode(final byte[] inBuf);

		int setContextData(final byte[] pAuth0, final byte[] pAuth1, final byte[] pAuth2, final byte[] pAuth3,
							final long[] pAuth4, final long[] pAuth5, final int nReadOffset, boolean bCheckSum);

		int getContextData(byte[] pAuth0, byte[] pAuth1, byte[] pAuth2, byte[] pAuth3,
							long[] pAuth4, long[] pAuth5, int[] pnCheckReadCnt, boolean bCheckSum);

		void init(int seed);

		byte[] stage1();

		byte[] stage3(byte[] stage2, byte[] nounce, byte[] nounce_c2);

		int generateKey(final byte[] response, byte[] deviceId);
	}

	public static class LsSecErrorCodes {
		public static final short ERROR_STATE              = (short)0xFF99;
		public static final short AUTHENTICATION_FAILED    = (short)0xFF9A;
		public static final short ERROR_INVALID_PARAMETER  = (short)0xFF9B;
		public static final short GENERAL_ERROR            = (short)0xFF9C;
		public static final short SUCCESS                  = (short)0x0000;
	}
}
