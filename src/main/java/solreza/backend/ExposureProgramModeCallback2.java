package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedSetCallback;

/**
 * A callback implementation of shutter speed setting. <br>
 */
public final class ExposureProgramModeCallback2 implements ShutterSpeedSetCallback {
/**
 * Single-element array for storing the setting error code
 */
public final ExposureProgramModeUseCase.SetterErrorCode[] codes;
/**
 * Constructor. <br>
 * It caches the error code storage object. <br>
 * @param codes error code storage object
 */
public ExposureProgramModeCallback2( final ExposureProgramModeUseCase.SetterErrorCode[] codes ) {
// Only the array reference is kept, so the caller keeps the array and reads the result from
// element 0 after the set call ends.
this.codes = codes;
}
/**
 * Stores the communication error code
 */
@Override
public final void onShutterSpeedSetError( final ShutterSpeedRepository.SetterErrorCode code ) {
// Every repository error code maps to the same use-case code; the incoming code is ignored.
this.codes[0] = ExposureProgramModeUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
}
/**
 * Error code unconditionally assigned to null due to success
 */
@Override
public final void onCompleted() {
// Null in element 0 means success, so a later completion clears an error stored earlier.
this.codes[0] = null;
}
}
