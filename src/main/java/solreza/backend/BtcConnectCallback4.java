/*
 * Reports the result of a Bluetooth connect attempt through a one-element array owned by the
 * caller. Success clears slot 0 and an error stores its code there. Progress is only logged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class BtcConnectCallback4 implements CameraConnectByBtcListener {
	/**
	 * Only index 0 is ever read or written, so the array needs at least one element.
	 */
	public final CameraConnectByBtcUseCase.ErrorCode[] errorCodes;

	public BtcConnectCallback4(CameraConnectByBtcUseCase.ErrorCode[] errorCodeArr) {
		super();
		errorCodes = errorCodeArr;
	}

	@Override
	public final void onProgress(CameraConnectByBtcUseCase.Progress progress) {
		AutoTransferImageTask.logger.d("BTC connect onProgress: %s", progress.toString());
	}

	@Override
	public final void onSuccess() {
		errorCodes[0] = null;
	}

	@Override
	public final void onError(CameraConnectByBtcUseCase.ErrorCode errorCode) {
		AutoTransferImageTask.logger.e("Cannot connect BTC...");
		errorCodes[0] = errorCode;
	}
}
