/*
 * Unpairs a camera as a camera service task. It stops auto-connect, disconnects the BLE connector,
 * runs a ClearFlagTransaction through DatabaseTransactions, disconnects Wi-Fi, and then destroys
 * the session. It returns OK whenever these steps finish without throwing.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraDisconnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * A service task that runs the Bluetooth unpairing through the pairing use case.
 */
public final class BluetoothUnPairingTask extends AbstractCameraServiceTask {
  public static final BackendLogger logger = new BackendLogger(BluetoothUnPairingTask.class);

  public final PairingUseCase unpairingHandler;

  /**
   * Constructs a Bluetooth unpairing task.
   *
   * @param unpairingHandler handler that calls the unpairing process
   */
  public BluetoothUnPairingTask(PairingUseCase unpairingHandler) {
    this.unpairingHandler = unpairingHandler;
  }

  /** {@inheritDoc} */
  @Override
  public final int getPriority() {
    return CameraServiceTask.Priority.HIGHEST.value;
  }

  /** {@inheritDoc} */
  @Override
  public final Object call() {
    logger.t("start BluetoothUnPairingTask.");

    started = true;

    // The cast requires the injected use case to be a PairingUseCaseImpl2 whose connection
    // repository is a BleCameraConnector2, and any other implementation fails here with
    // ClassCastException.
    PairingUseCaseImpl2 pairingUseCase = (PairingUseCaseImpl2) this.unpairingHandler;
    pairingUseCase.registeredCameraStore.disconnectAutoConnect();
    ((BleCameraConnector2) pairingUseCase.connectionRepository).disconnect();
    ClearFlagTransaction transaction = new ClearFlagTransaction(pairingUseCase);

    // Calling getClass() throws NullPointerException if the scheduler is null, before the
    // transaction runs.
    pairingUseCase.scheduler.getClass();
    // The transaction runs after the BLE disconnect and before the Wi-Fi teardown and session
    // destruction.
    DatabaseTransactions.executeTransaction(transaction);
    pairingUseCase.registeredCameraStore.disconnectWifi();
    pairingUseCase.registeredCameraStore.destroySession();

    // The result is fixed, so a failure in any step above reaches the caller only as an exception
    // from call().
    CameraDisconnectUseCase.ErrorCode result = CameraDisconnectUseCase.ErrorCode.OK;
    logger.t("finish BluetoothUnPairingTask.");
    return result;
  }
}
