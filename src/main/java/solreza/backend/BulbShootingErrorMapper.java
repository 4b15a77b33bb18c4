/*
 * Translates a repository-level bulb shooting start error into the use case's start error code and
 * passes it to the listener reached through the context holder. Each named repository code maps to
 * the use case constant of the same name. Any other value becomes SYSTEM_ERROR. The mapped code is
 * delivered straight away and is not kept on the object.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.BulbShootingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase;

public final class BulbShootingErrorMapper {
    public final BulbShootingUseCaseImpl useCaseHolder;
    public final ServiceContextHolder errorListener;

    public BulbShootingErrorMapper(BulbShootingUseCaseImpl useCaseHolder, ServiceContextHolder errorListener) {
        this.useCaseHolder = useCaseHolder;
        this.errorListener = errorListener;
    }

    /**
     * The switch does the whole translation; for example, a repository DEVICE_BUSY is sent on as
     * the use case DEVICE_BUSY. A null errorCode throws NullPointerException at the switch,
     * because a Java enum switch reads the value's ordinal.
     */
    public final void onStartError(BulbShootingRepository.StartErrorCode errorCode) {
        BulbShootingUseCase.StartErrorCode result;
        switch (errorCode) {
            case NOT_STARTED_LIVE_VIEW:
                result = BulbShootingUseCase.StartErrorCode.NOT_STARTED_LIVE_VIEW;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
                result = BulbShootingUseCase.StartErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case DEVICE_BUSY:
                result = BulbShootingUseCase.StartErrorCode.DEVICE_BUSY;
                break;
            case OUT_OF_FOCUS:
                result = BulbShootingUseCase.StartErrorCode.OUT_OF_FOCUS;
                break;
            case NOT_ENOUGH_CAMERA_STORAGE:
                result = BulbShootingUseCase.StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE;
                break;
            case NOT_AVAILABLE_CAMERA_STORAGE:
                result = BulbShootingUseCase.StartErrorCode.NOT_AVAILABLE_CAMERA_STORAGE;
                break;
            case CAMERA_STORAGE_READ_ONLY:
                result = BulbShootingUseCase.StartErrorCode.CAMERA_STORAGE_READ_ONLY;
                break;
            case STORE_ERROR:
                result = BulbShootingUseCase.StartErrorCode.STORE_ERROR;
                break;
            case NOT_COMPATIBLE_BULB:
                result = BulbShootingUseCase.StartErrorCode.NOT_COMPATIBLE_BULB;
                break;
            case CAMERA_MODE_NOT_ADJUST_F_NUMBER:
                result = BulbShootingUseCase.StartErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER;
                break;
            case OTHER_CAMERA_ERROR:
                result = BulbShootingUseCase.StartErrorCode.OTHER_CAMERA_ERROR;
                break;
            // Any repository code without a case of its own is reported as SYSTEM_ERROR, so the
            // listener always gets a non-null code for a non-null input.
            default:
                result = BulbShootingUseCase.StartErrorCode.SYSTEM_ERROR;
                break;
        }
        // The listener is reached through errorListener.target.listener, so all three links must
        // be non-null at the time of the call.
        errorListener.target.listener.onStartError(result);
    }
}
