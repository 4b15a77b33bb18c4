/*
 * Handles the outcome of one BLE pairing attempt for a camera. A failure is either reported to the
 * listener at once, or answered by rescanning for the camera and reconnecting through the owning
 * connector with a higher retry count. Progress events from the pairing library are translated
 * into use-case progress values. Each instance carries the state of one attempt, and a retry hands
 * the incremented count to the connector rather than changing this object, whose fields are final.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanResult;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

/** Handles pairing results, rescanning and retrying pairing on errors.  */
public final class BlePairingCallback2 {

  /** Connector. */
  public final DeepSleepConnector owner;

  /** Callback. */
  public final BlePairingListener callback;
  /**
   * Number of retries already made; while it is below 10 a retryable error leads to another
   * attempt with this value plus one.
   */
  public final int retryCount;
  public final String cameraId;
  public final BleScanAbility scanAbility;
  /**
   * Address reused for the reconnect when the rescan reports NOT_FOUND_CAMERA.
   */
  public final String lastAddress;
  /**
   * Progress is forwarded unless this is true and forceProgress is false.
   */
  public final boolean suppressProgress;
  public final boolean forceProgress;

  public BlePairingCallback2(
      final DeepSleepConnector owner, final BlePairingListener callback, final int retryCount,
      final String cameraId, final BleScanAbility scanAbility, final String lastAddress,
      final boolean suppressProgress, final boolean forceProgress) {
    this.owner = owner;
    this.callback = callback;
    this.retryCount = retryCount;
    this.cameraId = cameraId;
    this.scanAbility = scanAbility;
    this.lastAddress = lastAddress;
    this.suppressProgress = suppressProgress;
    this.forceProgress = forceProgress;
  }

  public void onPairingError(final BleLibPairingRepository.ErrorCode errorCode)
      throws RemoteException {
    final SolreZaLogger logger = DeepSleepConnector.logger;
    logger.d(
        "bleLibPairingRepository.pairing onError: %s", errorCode.toString());
    // Thread.interrupted clears the flag as it checks it, so an interrupt is reported as CANCEL
    // once, before any error mapping.
    if (Thread.interrupted()) {
      this.callback.onError(BlePairingUseCase.ErrorCode.CANCEL);
      return;
    }
    switch (errorCode) {
      // Connect-call and address errors are reported as CANT_CONNECT_CALL without any retry.
      case CONNECT_CALL_ERROR:
      case ILLEGAL_BLE_ADDRESS:
        this.callback.onError(BlePairingUseCase.ErrorCode.CANT_CONNECT_CALL);
        return;
      case CANCEL:
        this.callback.onError(BlePairingUseCase.ErrorCode.CANCEL);
        return;
      default:
        // 10回リトライ
        if (this.retryCount < 10) {
      final DeepSleepConnector owner = this.owner;
      final String cameraId = this.cameraId;
      final BleScanAbility scanAbility = this.scanAbility;
      String lastAddress = this.lastAddress;
      final int retryCount = this.retryCount + 1;
      final BlePairingListener callback = this.callback;
      // Checked again because the first check cleared the flag; this catches an interrupt that
      // arrives before the rescan begins.
      if (Thread.interrupted()) {
        callback.onError(BlePairingUseCase.ErrorCode.CANCEL);
        return;
      }
      final CameraBleScanner2 scanner = (CameraBleScanner2) owner.connectionHelper;
      final BleScanResult scanResult =
          scanner.scanWithRetry(
              cameraId,
              null,
              true,
              scanAbility,
              4000L,
              0);
      final AdvertiseCameraInfo advertiseCameraInfo = scanResult.advertiseCameraInfo;
      final BleScanUseCase.ResultCode resultCode = scanResult.resultCode;
      // Only NOT_FOUND_CAMERA lets a failed scan continue to a retry; any other result without
      // camera info is mapped through pairingCodeMap, and an unmapped code becomes SYSTEM_ERROR.
      if (advertiseCameraInfo == null && resultCode != BleScanUseCase.ResultCode.NOT_FOUND_CAMERA) {
        // 致命的なエラー時はリトライしない
        final BlePairingUseCase.ErrorCode errCode =
            (BlePairingUseCase.ErrorCode) DeepSleepConnector.pairingCodeMap.get(resultCode);
        callback.onError(errCode == null ? BlePairingUseCase.ErrorCode.SYSTEM_ERROR : errCode);
        return;
      }
      // A fresh advertisement replaces the address; otherwise the address from the previous
      // attempt is kept.
      if (advertiseCameraInfo != null) {
        lastAddress = advertiseCameraInfo.getAddress();
        logger.t("Found camera (address=%s).", lastAddress);
      } else {
        logger.t("Not found camera (last address=%s).", lastAddress);
      }
      final String address = lastAddress;
      // The retry goes back through the connector with the same listener and the incremented
      // count; both flags are passed as false, so the next attempt does not suppress progress.
      owner.connectWithDeepSleepState(cameraId, scanAbility, address, retryCount, false, false, callback);
      return;
        }
        this.callback.onError(BlePairingUseCase.ErrorCode.RETRY_OUT);
        return;
    }
  }

  public void onPairingProgress(final BleLibPairingRepository.Progress progress) {
    // Progress is dropped only when suppressProgress is set and forceProgress is not.
    if (this.suppressProgress && !this.forceProgress) {
      // Suppresses progress if required
      return;
    }
    final BlePairingListener callback = this.callback;
    final BlePairingUseCase.Progress progress2;
    // Each library progress value maps to the use-case value of the same name, and any value not
    // listed becomes UNDEFINED.
    switch (progress) {
      case CONNECT_REQUEST:
        progress2 = BlePairingUseCase.Progress.CONNECT_REQUEST;
        break;
      case CONNECTED:
        progress2 = BlePairingUseCase.Progress.CONNECTED;
        break;
      case AUTHENTICATION_START:
        progress2 = BlePairingUseCase.Progress.AUTHENTICATION_START;
        break;
      case AUTHENTICATION_END:
        progress2 = BlePairingUseCase.Progress.AUTHENTICATION_END;
        break;
      case CLIENT_DEVICE_NAME_START:
        progress2 = BlePairingUseCase.Progress.CLIENT_DEVICE_NAME_START;
        break;
      case CLIENT_DEVICE_NAME_END:
        progress2 = BlePairingUseCase.Progress.CLIENT_DEVICE_NAME_END;
        break;
      case SERVER_DEVICE_NAME_START:
        progress2 = BlePairingUseCase.Progress.SERVER_DEVICE_NAME_START;
        break;
      case SERVER_DEVICE_NAME_END:
        progress2 = BlePairingUseCase.Progress.SERVER_DEVICE_NAME_END;
        break;
      case CURRENT_TIME_START:
        progress2 = BlePairingUseCase.Progress.CURRENT_TIME_START;
        break;
      case CURRENT_TIME_END:
        progress2 = BlePairingUseCase.Progress.CURRENT_TIME_END;
        break;
      case COMPLETE:
        progress2 = BlePairingUseCase.Progress.COMPLETE;
        break;
      default:
        progress2 = BlePairingUseCase.Progress.UNDEFINED;
        break;
    }
    callback.mapProgress(progress2);
  }
}
