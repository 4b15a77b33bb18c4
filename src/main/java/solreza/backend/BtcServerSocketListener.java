/*
 * Handles Bluetooth server socket events for a ConnectionManagementThread, reading and updating
 * that thread's fields directly. When a target camera connects, pending connect attempts are
 * cancelled first. Then the socket either goes to the cooperation use case to disable cooperation
 * mode, or it is registered as a Bluetooth connect task and, in pairing mode, time and location
 * sync tasks are queued on the shared executor. A pairing camera socket is used only when no
 * connect task is pending. An error restarts the auto-transfer listener.
 */
package solreza.backend;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcServerSocketAbility;

public final class BtcServerSocketListener implements BtcServerSocketAbility.Listener {

  public final ConnectionManagementThread owner;

  public BtcServerSocketListener(final ConnectionManagementThread owner) {
    this.owner = owner;
  }

  @Override
  public void onConnectTargetCamera(BluetoothSocket socket) {
    ConnectionManagementThread.logger.t("BtcServerSocketAbility.Listener onConnectTargetCamera");
    // Pending auto-transfer and Bluetooth connect attempts are cancelled before the new socket is
    // used, so they do not compete with it.
    this.owner.cancelAutoTransferConnect();
    this.owner.cancelBluetoothConnect();

    // When background auto-link is off, the socket is used to switch the mode to DISABLE. The
    // callback gets true here, while onConnectPairingCamera passes false.
    if (!((CameraBtcCooperationManager) this.owner.btcCooperationSetting).isBtcBackgroundAutoLink()) {
      this.owner.btcCooperationUseCase.changeModeWithSocket(
          CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.DISABLE,
          socket,
          new BtcCooperationModeCallback(this.owner, true));
    } else {
      this.owner.registerConnectBluetoothTaskWithSocket(socket);

      // Start time sync immediate task if needed.
      if (this.owner.isPairingMode()
          && ((CameraTimeSyncManager) ((CameraConnectionManager) this.owner.syncRequestSource)
          .connectionCallbacks).isTimeSyncEnabled()) {
        // Don't create sync task in case the previous task has not been completed.
        if (this.owner.timeSyncFuture == null || this.owner.timeSyncFuture.isDone()) {
          // The future is stored on the owner so the next connection can see whether this sync
          // task is still running.
          this.owner.timeSyncFuture =
              this.owner.taskExecutor.submit(new TimeSyncTask(this.owner.syncRequestSource, this.owner.cameraModeHolder));
        }
      } else {
        ConnectionManagementThread.logger.t("Time sync setting is off.");
      }

      // Start location sync immediate task if needed.
      if (this.owner.isPairingMode()
          && ((LocationSyncRepositoryImpl) ((LocationSyncManager) this.owner.syncManagementUseCase).cameraController)
          .isLocationSettingEnabled()) {
        // Don't create sync task in case the previous task has not been completed.
        if (this.owner.locationSyncFuture == null || this.owner.locationSyncFuture.isDone()) {
          this.owner.locationSyncFuture =
              this.owner.taskExecutor.submit(
                  new LocationSyncImmediateTask(this.owner.syncManagementUseCase, new EmptyLocationSyncListener())
              );
        }
      } else {
        ConnectionManagementThread.logger.t("Location sync setting is off.");
      }
    }
  }

  @Override
  public void onConnectPairingCamera(BluetoothSocket socket) {
    ConnectionManagementThread.logger.t("BtcServerSocketAbility.Listener onConnectPairingCamera");
    // Closed unused while either connect task is still pending, so a pairing socket never
    // interrupts a connect in progress.
    if (this.owner.autoTransferConnectTask == null && this.owner.bluetoothConnectTask == null) {
      this.owner.btcCooperationUseCase.changeModeWithSocket(
          CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.DISABLE,
          socket,
          new BtcCooperationModeCallback(this.owner, false));
      this.owner.startScanForMode(this.owner.getScanMode());
    } else {
      try {
        // On this path nothing else takes the socket, so it is closed here; a close failure is
        // only logged.
        socket.close();
      } catch (IOException e) {
        ConnectionManagementThread.logger.e(e, "BluetoothSocket.close error.", new Object[0]);
      }
    }
  }

  @Override
  public void onError() {
    ConnectionManagementThread.logger.t("BtcServerSocketAbility.Listener onError");
    // Restarting the auto-transfer listener is the only reaction; no socket is involved in this
    // callback.
    this.owner.autoTransferListener.start();
  }
}
