/*
 * Translates an NFC camera-info error code into the service-level error code through the task's
 * static map and passes it to the task's listener. A RemoteException from that call is logged, not
 * rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.NfcCameraInfoUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindByNfcErrorCode;

public final class NfcCameraErrorReporter {
  public final NfcCameraFindTask task;

  public NfcCameraErrorReporter(NfcCameraFindTask nfcCameraFindTask) {
    this.task = nfcCameraFindTask;
  }

  public final void notifyError(NfcCameraInfoUseCase.ErrorCode errorCode) {
    try {
      // A code with no entry in errorCodeMap is delivered to the listener as null.
      this.task.listener.onError(
              (CameraFindByNfcErrorCode) NfcCameraFindTask.errorCodeMap.get(errorCode));
    } catch (RemoteException e) {
      NfcCameraFindTask.logger.error(e, "RemoteException");
    }
  }
}
