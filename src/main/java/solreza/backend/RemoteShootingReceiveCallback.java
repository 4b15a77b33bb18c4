/*
 * Passes the outcome of receiving a remotely shot picture to an ICameraTakePictureListener, after
 * first updating the RemoteShootingController. On success it clears the controller's
 * takePictureTask under the controller's stateLock; on error it cancels that task. Both paths then
 * call registerBluetoothDisconnectTask before telling the listener. A RemoteException from the
 * listener is logged and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.ReceiveResultCallback;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakePictureListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakePictureReceiveErrorCode;

public final class RemoteShootingReceiveCallback implements ReceiveResultCallback {
   
   public final RemoteShootingController remoteShootingUseCase;
   public final ICameraTakePictureListener listener;
   
   public RemoteShootingReceiveCallback(RemoteShootingController controller, ICameraTakePictureListener listener) {
      this.remoteShootingUseCase = controller;
      this.listener = listener;
   }
   
   @Override
   public final void onReceived() {
      try {
         RemoteShootingController.LOG.t("onReceived RemoteShooting.");
         RemoteShootingController controller;
         // The field is cleared while holding stateLock, so other code that locks the same object
         // sees a consistent value. The later calls run outside the lock.
         synchronized(this.remoteShootingUseCase.stateLock) {
            controller = this.remoteShootingUseCase;
            controller.takePictureTask = null;
         }

         // Runs before the listener is told, so the disconnect task is registered even if the
         // listener call throws.
         controller.registerBluetoothDisconnectTask();
         this.listener.onReceived();
      } catch (RemoteException e) {
         RemoteShootingController.LOG.e(e, "error remoteShootingReceive in registerTakePictureTask.onReceived.");
      }
   }
   
   @Override
   public final void onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode errorCode) {
      // errorCode.toString() runs first, so a null errorCode throws here, before the task is
      // cancelled or anything is registered.
      RemoteShootingController.LOG.e("RemoteShootingReceive onError : [%s]", new Object[]{errorCode.toString()});
      // Unlike onReceived, this path cancels through the controller with true instead of nulling
      // the field under the lock.
      this.remoteShootingUseCase.cancelTakePictureTask(true);
      this.remoteShootingUseCase.registerBluetoothDisconnectTask();

      try {
         ICameraTakePictureListener listener = this.listener;
         CameraTakePictureReceiveErrorCode receiveErrorCode;
         // Each receive error maps to the listener code of the same name. TIMEOUT_TO_CAMERA and
         // FAILED_COMMUNICATION_TO_CAMERA both become FAILED_COMMUNICATION_TO_CAMERA, and any
         // other value becomes SYSTEM_ERROR.
         switch(errorCode) {
         case NOT_ENOUGH_STORAGE:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.NOT_ENOUGH_STORAGE;
            break;
         case INVALID_FORMAT:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.INVALID_FORMAT;
            break;
         case NOT_FOUND_IMAGE:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.NOT_FOUND_IMAGE;
            break;
         case FAILED_IMAGE_DETAIL:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.FAILED_IMAGE_DETAIL;
            break;
         case FAILED_SAVE_IMAGE:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.FAILED_SAVE_IMAGE;
            break;
         case CANCEL:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.CANCEL;
            break;
         case POWER_OFF:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.POWER_OFF;
            break;
         case TIMEOUT_TO_CAMERA:
         case FAILED_COMMUNICATION_TO_CAMERA:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            break;
         case WRITE_STORAGE_PERMISSION_DENIED:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.WRITE_STORAGE_PERMISSION_DENIED;
            break;
         default:
            receiveErrorCode = CameraTakePictureReceiveErrorCode.SYSTEM_ERROR;
         }

         listener.onReceiveError(receiveErrorCode);
      } catch (RemoteException e) {
         RemoteShootingController.LOG.e(e, "error remoteShootingReceive in registerTakePictureTask.onError.");
      }

   }
}
