/*
 * Camera service task that requests the camera's supported exposure index values. call marks the
 * task started, wraps itself in an ImageSourceHolder, and passes a result listener built from that
 * holder to the shooting-setting repository reached through the use case, so the values come back
 * through the listener rather than the return value. The static errorCodeMap pairs three use-case
 * getter error codes with the service error codes of the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShootingSettingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ShootingSettingRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ExposureIndexGetTask extends CameraServiceTask {
    /**
     * Keyed by ExposureIndexUseCase.GetterErrorCode; a code other than the three listed has no
     * entry, so a get on the map returns null for it.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(ExposureIndexUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraGetSupportedExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(ExposureIndexUseCase.GetterErrorCode.UNSUPPORTED_ACTION, CameraGetSupportedExposureIndexErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(ExposureIndexUseCase.GetterErrorCode.SYSTEM_ERROR, CameraGetSupportedExposureIndexErrorCode.SYSTEM_ERROR)}));
    public static final BackendLogger logger = new BackendLogger(ExposureIndexGetTask.class);
    public final ICameraGetSupportedExposureIndexListener listener;
    public final RemoteShootingUseCase useCase;

    public ExposureIndexGetTask(RemoteShootingUseCase remoteShootingUseCase, ICameraGetSupportedExposureIndexListener iCameraGetSupportedExposureIndexListener) {
        this.useCase = remoteShootingUseCase;
        this.listener = iCameraGetSupportedExposureIndexListener;
    }

    @Override
    public final int getPriority() {
        // Reports the MIDDLE priority value defined by CameraServiceTask.
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before the request so the task counts as started even if the request then throws.
        this.started = true;
        try {
            ImageSourceHolder imageSourceHolder = new ImageSourceHolder(this);
            // Both casts require the concrete RemoteShootingUseCaseImpl and
            // ShootingSettingRepositoryImpl; any other implementation throws ClassCastException,
            // which the catch turns into FALSE.
            ShootingSettingRepository repository = ((RemoteShootingUseCaseImpl) this.useCase).repository;
            ExposureIndexResultListener resultListener = new ExposureIndexResultListener(imageSourceHolder);
            ((ShootingSettingRepositoryImpl) repository).getSupportedExposureIndex(resultListener);
            // TRUE means the request call returned without throwing, not that the supported values
            // have arrived.
            return Boolean.TRUE;
        } catch (Exception e) {
            logger.e(e, "onError ExposureIndexGetTask.");
            return Boolean.FALSE;
        }
    }
}
