/*
 * Runs a Bonjour pairing attempt for a discovered network service as a camera service task with
 * the highest priority. call marks the task as running, asks the pairing use case to connect to
 * the service with an error handler that receives a shared one-element result flag, and returns
 * that flag, which starts as true. cancel reports CANCEL to the error adapter only when the task
 * has not yet started running.
 */
package solreza.backend;

import android.net.nsd.NsdServiceInfo;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BonjourPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$ErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BonjourPairingTask
	extends CameraServiceTask
{
	public static final BackendLogger LOGGER = new BackendLogger(BonjourPairingTask.class);

	public final NsdServiceInfo serviceInfo;
	public final BonjourPairingUseCase pairingUseCase;
	public final CameraInfoHolder callback;
	public final WiFiPairingResultAdapter errorHandler;

	public BonjourPairingTask(NsdServiceInfo serviceInfo, BonjourPairingUseCase pairingUseCase, CameraInfoHolder callback, WiFiPairingResultAdapter errorHandler)
	{
		this.serviceInfo = serviceInfo;
		this.pairingUseCase = pairingUseCase;
		this.callback = callback;
		this.errorHandler = errorHandler;
	}

	@Override
	public final int getPriority()
	{
		return CameraServiceTask.Priority.HIGHEST.value;
	}

	@Override
	public final Object call()
	{
		running = true;
		LOGGER.t("Start BonjourPairingTask");
		// A one-element array lets the error handler created below change the value that call
		// reads when it returns.
		boolean[] pairingResult = {true};
		((CameraBonjourPairing) pairingUseCase).connectToService(serviceInfo, new BonjourPairingErrorHandler(this, pairingResult));
		LOGGER.t("Finished BonjourPairingTask");
		return pairingResult[0];
	}

	@Override
	public final void cancel()
	{
		// Once call has set running, cancel does nothing; before that, it reports CANCEL through
		// the adapter.
		if (running) {
			return;
		}
		errorHandler.onError(CameraBonjourPairingUseCase$ErrorCode.CANCEL);
	}
}
