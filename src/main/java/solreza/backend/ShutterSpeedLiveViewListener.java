/*
 * Shutter speed callback that stops live view once the speed query completes, unless the camera
 * reports bulb mode. A failed query also stops live view. Both paths reach the LiveViewUseCaseImpl
 * through the owning StopLiveViewRunnable's service.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStopLiveViewType;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;

import java.util.List;

public final class ShutterSpeedLiveViewListener implements ShutterSpeedListener {
  public final StopLiveViewRunnable owner;

  public ShutterSpeedLiveViewListener(StopLiveViewRunnable owner) {
    this.owner = owner;
  }

  @Override
  public final void onError(ShutterSpeedUseCase.GetterErrorCode code) {
    // The error code is ignored; live view is stopped normally for any getter error.
    RemoteShootingController.LOG.d("onError call LiveViewUseCase>stopLiveView");
    ((LiveViewUseCaseImpl) this.owner.service.liveViewUseCase).stopLiveView(CameraStopLiveViewType.STOP_LIVE_VIEW_NORMAL);
  }

  @Override
  public final void onCompleted(CameraShutterSpeed speed, List list) {

    // In bulb mode live view stays running; the option list is never read.
    if (!speed.isBulb()) {
      RemoteShootingController.LOG.d("onComplete call LiveViewUseCase>stopLiveView");
      ((LiveViewUseCaseImpl) this.owner.service.liveViewUseCase).stopLiveView(CameraStopLiveViewType.STOP_LIVE_VIEW_NORMAL);
    }

  }
}
