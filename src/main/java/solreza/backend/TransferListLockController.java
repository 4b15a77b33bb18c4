/*
 * Sets the camera's transfer-list lock through the SET_TRANSFER_LIST_LOCK action and records
 * whether the last requested lock was FORBID_ADDITION_RELEASE. The controller is read from the
 * connection repository on each call, so that repository must be a CameraConnector.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.TransferListLockGateway;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetTransferListLockAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class TransferListLockController implements TransferListLockGateway {

  /** ConnectionRepository. */
  public final CameraConnectionRepository connectionRepository;

  /** Whether the last lock set was FORBID_ADDITION_RELEASE. */
  public boolean transferListLocked;

  public TransferListLockController(
      final CameraConnectionRepository connectionRepository) {
    super();
    this.transferListLocked = false;
    this.connectionRepository = connectionRepository;
  }

  public final boolean setTransferListLock(final SetTransferListLockAction.TransferListLock transferListLock) {
    final CameraController cameraController = ((CameraConnector) this.connectionRepository).cameraController;
    // With no controller, or no lock action, it returns false and leaves transferListLocked
    // unchanged.
    if (cameraController == null) {
      return false;
    }
    final Action action = cameraController.getAction(Actions.SET_TRANSFER_LIST_LOCK);
    if (action != null) {
      final SetTransferListLockAction setTransferListLockAction = (SetTransferListLockAction) action;
      // The flag is set before the action is sent, so it follows the requested lock even when
      // call() then returns false.
      this.transferListLocked = (transferListLock == SetTransferListLockAction.TransferListLock.FORBID_ADDITION_RELEASE);
      setTransferListLockAction.setTransferListLock(transferListLock);
      return setTransferListLockAction.call();
    }
    return false;
  }
}
