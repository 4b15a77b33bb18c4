/*
 * Adapts repository shutter-speed results to a ShutterSpeedListener. Errors are translated into
 * use-case codes through ShutterSpeedUseCaseImpl.getterErrorMap, and successful results are passed
 * on as they arrive.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;

import java.util.List;

public final class ShutterSpeedGetterCallback implements ShutterSpeedGetCallback {

    public final ShutterSpeedListener useCase;

    public ShutterSpeedGetterCallback(final ShutterSpeedListener useCase) {
        super();
        this.useCase = useCase;
    }

    @Override
    public void onShutterSpeedGetError(final ShutterSpeedRepository.GetterErrorCode errorCode) {
        // The repository code is looked up in getterErrorMap and cast to the use-case enum before
        // it is forwarded.
        this.useCase.onError((ShutterSpeedUseCase.GetterErrorCode) ShutterSpeedUseCaseImpl.getterErrorMap.get(errorCode));
    }

    @Override
    public void onCompleted(final CameraShutterSpeed currentValue, final List configurableValues) {
        // Forwards the current value and the raw list exactly as they were received, without
        // checking either one.
        this.useCase.onCompleted(currentValue, configurableValues);
    }

}
