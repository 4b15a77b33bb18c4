/*
 * Relays the outcome of starting auto-transfer mode to the owning task's session. An error is
 * logged and reported to the session. Completion starts the image-info task, and auto-transfer
 * mode is ended if that task cannot be started.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;

public final class AutoTransferModeListener implements CameraAutoTransferModeListener {
   public final CameraStartAutoTransferModeTask owner;

   public AutoTransferModeListener(CameraStartAutoTransferModeTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(CameraAutoTransferModeUseCase.ErrorCode errorCode) {
      ConnectionManagementThread.logger.e("onError startAutoTransferMode in CameraConnectionManagementThread : [%s]", errorCode.toString());
      this.owner.connectionHandler.session.onStartAutoTransferModeError();
   }

   @Override
   public final void onCompleted() {
      // A false return means the follow-up image-info task was not started, so the mode is ended
      // here instead of staying active with nothing to do.
      if(!this.owner.connectionHandler.session.doCameraAutoTransferImageInfoTask()) {
         ConnectionManagementThread.logger.t("doCameraAutoTransferImageInfoTask is false.");
         this.owner.connectionHandler.session.endAutoTransferMode();
      }

   }
}
