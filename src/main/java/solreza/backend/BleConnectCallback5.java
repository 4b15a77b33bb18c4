/*
 * Reacts to the outcome of a BLE connect attempt by writing the client name to the camera. It
 * reports a ResultCode back to the owning use case through slot 0 of a one-element array the owner
 * supplies. On success it casts the owner's connection repository to BleClientDeviceNameWriter and
 * may then queue a follow-up task on the owner's executor. On error it only logs and records
 * ACTIVE_CAMERA_NOT_FOUND, and progress events are ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.SmartDeviceNicknameSaveToCameraUseCase;

/** Callback that saves the device nickname to the camera once BLE is connected. */
public final class BleConnectCallback5 implements BleConnectListener {

  /** Execution Result Synchronization Object */
  public final SmartDeviceNicknameSaveToCameraUseCase.ResultCode[] resultCodes;

  /** UseCase */
  public final SmartDeviceNicknameSaveToCameraUseCaseImpl owner;

  /**
   * コンストラクタ
   * @param owner ユースケース
   * @param lock 実行結果の同期オブジェクト
   */
  public BleConnectCallback5(final SmartDeviceNicknameSaveToCameraUseCaseImpl owner,
      final SmartDeviceNicknameSaveToCameraUseCase.ResultCode[] lock) {
    this.owner = owner;
    this.resultCodes = lock;
  }

  @Override
  public void onSuccess() {
    final SmartDeviceNicknameSaveToCameraUseCase.ResultCode[] lock = this.resultCodes;
    final SmartDeviceNicknameSaveToCameraUseCaseImpl owner = this.owner;
    SmartDeviceNicknameSaveToCameraUseCase.ResultCode result;
    try {
      final BleClientDeviceNameWriter writer = (BleClientDeviceNameWriter) owner.bleConnectionRepository;
      final BleLibConnectionRepository.ErrorCode errorCode = writer.writeClientName();
      // A null error code counts as success: null gives COMPLETED, CANCEL gives CANCEL, and any
      // other non-null code gives FAILED_COMMUNICATION_TO_CAMERA.
      if (errorCode == BleLibConnectionRepository.ErrorCode.CANCEL) {
        result = SmartDeviceNicknameSaveToCameraUseCase.ResultCode.CANCEL;
      } else if (errorCode != null) {
        result = SmartDeviceNicknameSaveToCameraUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
      } else {
        result = SmartDeviceNicknameSaveToCameraUseCase.ResultCode.COMPLETED;
      }
    } catch (final Exception e) {
      SmartDeviceNicknameSaveToCameraUseCaseImpl.LOGGER.e(e, "Encountered unknown error.");
      result = SmartDeviceNicknameSaveToCameraUseCase.ResultCode.SYSTEM_ERROR;
    }
    // Every path through the try, the exception path included, reaches this store, so slot 0 is
    // always set before the follow-up task is considered.
    lock[0] = result;

    // The follow-up task is only submitted from onSuccess and only while the connection manager
    // reports itself active; onError never submits it.
    if (this.owner.connectionManager.isActive()) {
        this.owner.taskExecutor.submit(new BleConnectionNotRequiredEstablishmentTask(this.owner.connectionManager));
    }
  }

  @Override
  public void onProgress(final BleConnectUseCase.Progress progress) {
    // NOP
  }

  @Override
  public void onError(final BleConnectUseCase.ErrorCode errorCode) {
    SmartDeviceNicknameSaveToCameraUseCaseImpl.LOGGER.e("Active Camera Not Found", errorCode.name());
    this.resultCodes[0] = SmartDeviceNicknameSaveToCameraUseCase.ResultCode.ACTIVE_CAMERA_NOT_FOUND;
  }
}
