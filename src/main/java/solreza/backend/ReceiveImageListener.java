/*
 * Listener for an asynchronous partial image receive from the camera. Each data update is
 * forwarded to the repository callback. When the action ends, either normally or by interruption,
 * the listener clears the owner's partialTransferEnabled flag and counts down a latch.
 * onInterrupted also maps the action's result type to a receive-image error code for the callback.
 * The latch is released in finally blocks, so anything waiting on it resumes even if the flag
 * update or the callback throws.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback;
import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;

import java.util.concurrent.CountDownLatch;

public final class ReceiveImageListener implements AsyncAction.Listener {
  public final CountDownLatch latch;
  public final CameraImageManagementRepositoryCallback callback;
  public final CameraImageRepository owner;

  public ReceiveImageListener(CameraImageRepository cameraImageRepository, CameraImageManagementRepositoryCallback cameraImageManagementRepositoryCallback, CountDownLatch countDownLatch) {
    this.owner = cameraImageRepository;
    this.callback = cameraImageManagementRepositoryCallback;
    this.latch = countDownLatch;
  }

  @Override // com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction.Listener
  public final void onUpdate(AsyncAction asyncAction, Object obj) {
    // The update payload must be a byte array; any other type throws ClassCastException here,
    // outside the try.
    byte[] data = (byte[]) obj;
    try {
      // The data goes to the callback with false as the second argument. If the callback throws,
      // the error is logged and the action is cancelled instead of the exception propagating.
      this.callback.onReceived(data, false);
    } catch (Exception e) {
      CameraImageRepository.logger.error(e, "Encountered unknown error on receive2mpImagePartial onUpdate callback.");
      asyncAction.cancel();
    }
  }

  @Override // com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction.Listener
  public final void onComplete(AsyncAction asyncAction) {
    CameraImageRepository.logger.trace("receive Image!");
    try {
      // onComplete does not call the callback; only the flag is reset before the latch is
      // released.
      owner.partialTransferEnabled = false;
    } catch (Exception e) {
      CameraImageRepository.logger.error(e, "Encountered unknown error on receive2mpImagePartial completed callback.");
    } finally {
      latch.countDown();
    }
  }

  @Override // com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction.Listener
  public final void onInterrupted(AsyncAction asyncAction) {
    CameraImageManagementRepository.ReceiveImageErrorCode errorCode;
    // Results are checked in this order. A camera error response is translated by its response
    // code. A thread error becomes CANCEL only when its reason is CANCELLED, otherwise
    // SYSTEM_ERROR. A disconnect becomes FAILED_COMMUNICATION_TO_CAMERA and a timeout becomes
    // TIMEOUT. Any other type, or a null result, falls to SYSTEM_ERROR.
    ActionResult actionResult = asyncAction.getResult();
    if (actionResult instanceof ErrorResponseActionResult) {
      short responseCode = ((ErrorResponseActionResult)actionResult).getResponseCode();
      errorCode = CameraImageRepository.toReceiveImageErrorCode(responseCode);
    } else if (actionResult instanceof ThreadErrorActionResult) {
      switch (((ThreadErrorActionResult)actionResult).getReason()) {
        case CANCELLED:
          errorCode = CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL;
          break;
        default:
          errorCode = CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR;
          break;
      }
    } else if (actionResult instanceof DisconnectedActionResult) {
      errorCode = CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
    } else if (actionResult instanceof TimeoutActionResult) {
      errorCode = CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT;
    } else {
      errorCode = CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR;
    }
    CameraImageRepository.logger.error("receive2mpImagePartial responseCode : %s", errorCode.toString());
    try {
      // Reset before onError, so the callback already sees partialTransferEnabled as false.
      owner.partialTransferEnabled = false;
      this.callback.onError(errorCode);
    } catch (Exception e) {
      CameraImageRepository.logger.error(e, "Encountered unknown error on receive2mpImagePartial interrupted callback.");
    } finally {
      this.latch.countDown();
    }
  }
}
