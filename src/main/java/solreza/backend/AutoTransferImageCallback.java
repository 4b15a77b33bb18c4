/*
 * Receives the result of a camera image-detail request for AutoTransferImageTask and returns it
 * through a one-element array. onCompleted stores the detail in slot 0, while onError records the
 * error code on the task and sets slot 0 to null.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;

public final class AutoTransferImageCallback implements CameraImageDetailListener {
  /**
   * Only slot 0 is used; null there after onError marks a failed request.
   */
  public final CameraImageDetail[] detailHolder;

  public final AutoTransferImageTask task;

  public AutoTransferImageCallback(AutoTransferImageTask autoTransferImageTask, CameraImageDetail[] cameraImageDetailArray) {
    this.task = autoTransferImageTask;
    this.detailHolder = cameraImageDetailArray;
  }

  @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener
  public final void onError(CameraImageDetailUseCase.ErrorCode errorCode) {
    AutoTransferImageTask.logger.e("in CameraAutoTransferImageTask onError : %s", errorCode.toString());
    // Stored on the task so the failure reason is still available after the array slot has been
    // cleared.
    task.lastErrorCode = errorCode;
    detailHolder[0] = null;
  }

  @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener
  public final void onCompleted(CameraImageDetail cameraImageDetail) {
    AutoTransferImageTask.logger.t("getCameraImageDetail onCompleted! in CameraAutoTransferImageTask");
    detailHolder[0] = cameraImageDetail;
  }
}
