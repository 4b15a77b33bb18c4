/*
 * Task that starts a remote shooting run. call() marks the task started and asks the controller to
 * shoot, reporting SYSTEM_ERROR if that throws. execute() reports POWER_OFF only when call() has
 * not yet begun. The inherited started flag is what links the two.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingController;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class RemoteShootingTask extends RemoteShootingResultTask {
  public static final BackendLogger logger = new BackendLogger(RemoteShootingTask.class);
  public final RemoteShootingController useCase;
  public final TakePictureTaskCallback errorHandler;

  public final boolean enabled;

  public RemoteShootingTask(boolean enabled, RemoteShootingController useCase, Context context, TakePictureTaskCallback errorHandler, RemoteShootingReceiveCallback receiveCallback) {
    super(context, receiveCallback);
    this.enabled = enabled;
    this.useCase = useCase;
    this.errorHandler = errorHandler;
  }

  @Override
  public final Object call() {
    // Set before any work, so a later execute() returns silently even if the shooting call then
    // fails.
    started = true;
    logger.trace("RemoteShooting task call");
    try {
      RemoteShootingController useCase = this.useCase;
      boolean enabled = this.enabled;
      ObjectWrapper wrapper = new ObjectWrapper(this);
      RemoteShootingReceiveCallback2 callback = new RemoteShootingReceiveCallback2(this);
      ((AutoTransferRemoteShooting) useCase).executeRemoteShooting(enabled, wrapper, callback);
      return true;
    } catch (Exception e) {
      logger.error(e, "onError RemoteShootingTask.");
      this.errorHandler.notifyError(RemoteShootingUseCase.RemoteShootingErrorCode.SYSTEM_ERROR);
      return false;
    }
  }

  @Override // solreza.backend.RemoteShootingResultTask
  public final void execute() {
    if (started) {
      return;
    }

    errorHandler.notifyError(RemoteShootingUseCase.RemoteShootingErrorCode.POWER_OFF);
  }
}
