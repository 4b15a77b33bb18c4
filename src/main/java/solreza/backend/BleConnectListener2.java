/*
 * Listens to a BLE connect use case. A successful connect starts a BLE time sync through the
 * parent's connection callbacks, while errors and progress steps are only logged by name.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;

public final class BleConnectListener2
	implements BleConnectListener
{
	public final CameraConnectionManager parent;

	public BleConnectListener2(CameraConnectionManager parent) {
		this.parent = parent;
	}

	/**
	 * The parent's callbacks are cast to CameraTimeSyncManager, so any other callback type fails
	 * with a ClassCastException when the connect succeeds.
	 */
	@Override
	public final void onSuccess()
	{
		((CameraTimeSyncManager)parent.connectionCallbacks).syncBleTime(true);
	}

	@Override
	public final void onError(BleConnectUseCase.ErrorCode errorCode)
	{
		CameraConnectionManager.logger.d("onError : %s", errorCode.name());
	}

	@Override
	public final void onProgress(BleConnectUseCase.Progress progress)
	{
		CameraConnectionManager.logger.d("onProgress : %s", progress.name());
	}
}
