/*
 * Runs a low-priority camera service task that asks the location sync object to fetch the last
 * known location. call marks the task started, casts the use case to LocationSyncRepositoryImpl
 * and returns TRUE once the fetch returns.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class LocationSyncUpdateTask extends CameraServiceTask
{
    /**
     * ロガーインターフェース
     */
    public static final BackendLogger logger = new BackendLogger(LocationSyncUpdateTask.class);

    /**
     * ロケーション同期ユースケース
     */
    public final BackendCallbackMarker locationSyncUpdateUseCase;

    public LocationSyncUpdateTask(BackendCallbackMarker locationSyncUpdateUseCase)
    {
        this.locationSyncUpdateUseCase = locationSyncUpdateUseCase;
    }

    @Override // CameraServiceTask
    public final int getPriority()
    {
        return CameraServiceTask.Priority.LOW.value;
    }

    @Override
    public final Object call()
    {
        started = true;

        logger.t("Start LocationSyncUpdateTask");

        try
        {
            LocationSyncRepositoryImpl repo = (LocationSyncRepositoryImpl) locationSyncUpdateUseCase;
            repo.fetchLastKnownLocation();
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast, is logged and turned into a FALSE result
            // instead of propagating.
            logger.e(e, "locationSyncUpdateUseCase.updateLocationByBle()");

            return Boolean.FALSE;
        }

        logger.t("Finish LocationSyncUpdateTask");

        return Boolean.TRUE;
    }
}
