/*
 * Shutter speed listener that writes the received value into slot 0 of an array the caller
 * supplies, so the caller can read the result once the call returns. Errors are only logged and
 * leave the slot unchanged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedListener;

import java.util.List;

public final class ShutterSpeedCallback2 implements ShutterSpeedListener {

    /**
     * Shared with the caller and must have at least one element, since slot 0 is written.
     */
    public final CameraShutterSpeed[] shutterSpeeds;

    public ShutterSpeedCallback2(CameraShutterSpeed[] shutterSpeeds) {
        this.shutterSpeeds = shutterSpeeds;
    }

    @Override
    public void onError(ShutterSpeedUseCase.GetterErrorCode error) {
        LiveViewUseCaseImpl.LOG.e("get ShutterSpeed error : %s", error.name());
    }

    @Override
    public void onCompleted(CameraShutterSpeed shutterSpeed, List list) {
        LiveViewUseCaseImpl.LOG.d("Shutter speed : %d/%d", shutterSpeed.getNumerator(), shutterSpeed.getDenominator());
        // Only the speed is kept; the list argument is ignored.
        shutterSpeeds[0] = shutterSpeed;
    }
}
