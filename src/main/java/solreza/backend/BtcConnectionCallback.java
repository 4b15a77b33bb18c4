/*
 * Relays the progress, success and errors of a Btc camera connection to a use-case listener.
 * Progress values are translated through the connector's static progress map, and values without a
 * mapping are dropped. On success, the camera's connection date is written inside a database
 * transaction before END and success are reported. On error, the BLE connection is closed first
 * and the error is narrowed to one of three use-case codes.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

import java.util.Date;

public final class BtcConnectionCallback
{
	public final BtcCameraConnector parent;
	public final CameraConnectByBtcListener callback;
	public final RegisteredCamera camera;

	public BtcConnectionCallback(BtcCameraConnector parent, CameraConnectByBtcListener callback, RegisteredCamera camera) {
		this.parent = parent;
		this.callback = callback;
		this.camera = camera;
	}

	public final void onBtcProgress(CameraControllerRepository.BtcProgress progress)
	{
		// Checking containsKey first skips progress values that have no mapping, instead of
		// passing null to the listener.
		if (BtcCameraConnector.btcProgressMap.containsKey(progress)) {
			callback.onProgress((CameraConnectByBtcUseCase.Progress) BtcCameraConnector.btcProgressMap.get(progress));
		}
	}

	public final void finishConnection()
		throws RemoteException
	{
		// The transaction runs first, so END and onSuccess are sent only after executeTransaction
		// returns; if it throws, neither is sent.
		DatabaseTransactions.executeTransaction(this::saveTransactionData);
		callback.onProgress(CameraConnectByBtcUseCase.Progress.END);
		callback.onSuccess();
	}

	// Runs inside the transaction started by finishConnection.
	public final Boolean saveTransactionData(TransactionData transactionData)
	{
		// Returns true whenever updateConnectionDate returns without throwing.
		boolean result = true;
		RegisteredCameraRepository.updateConnectionDate(camera.getCameraName(), new Date(), transactionData);
		return result;
	}

	/**
	 * The BLE connection is closed before the error reaches the listener, for every error code
	 * including CANCEL.
	 */
	public final void onBtcError(CameraControllerRepository.BtcErrorCode errorCode)
	{
		((BleCameraConnector2)parent.bleConnectionRepository).disconnect();

		// For example, ALREADY_CONNECTED_BY_WIFI gives 1 and so the use-case code of the same
		// name; any code other than CANCEL or ALREADY_CONNECTED_BY_WIFI gives 2, which is
		// COULD_NOT_CONNECTED_BY_BTC.
		int errorCode2 = 0;
		switch (errorCode) {
			case CANCEL:
				errorCode2 = 0;
				break;

			case ALREADY_CONNECTED_BY_WIFI:
				errorCode2 = 1;
				break;

			default:
				errorCode2 = 2;
		}

		switch (errorCode2) {
			case 0:
				callback.onError(CameraConnectByBtcUseCase.ErrorCode.CANCEL);
				break;

			case 1:
				callback.onError(CameraConnectByBtcUseCase.ErrorCode.ALREADY_CONNECTED_BY_WIFI);
				break;

			case 2:
				callback.onError(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC);
				break;
		}
	}
}
