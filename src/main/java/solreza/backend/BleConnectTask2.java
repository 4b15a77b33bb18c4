/*
 * Runs a BLE camera connection as a highest-priority camera service task. It hands the scan
 * controller, the advertised camera info and a forwarder built around this task to the connection
 * use case. call() sets the inherited cancelled flag before it connects, so prepare() reports
 * CANCEL only when it runs while that flag is still false. Any exception thrown during the connect
 * call is reported as SYSTEM_ERROR, and call() then returns FALSE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BleConnectTask2 extends CameraServiceTask
{
    public final BleScanController2 bleClient;
    public final ConnectionEventB useCase;
    public final AdvertiseCameraInfo cameraInfo;
    public final BleConnectListener callback;
    public static final BackendLogger LOGGER = new BackendLogger(BleConnectTask2.class);

    public BleConnectTask2(
       final BleScanController2 bleClient,
       final ConnectionEventB useCase,
       final AdvertiseCameraInfo cameraInfo,
       final BleConnectListener callback)
    {
        this.bleClient = bleClient;
        this.useCase = useCase;
        this.cameraInfo = cameraInfo;
        this.callback = callback;
    }

    @Override
    public void prepare()
    {
        // In this class call() sets the flag to true at its start, so this branch reports CANCEL
        // when prepare() runs before call() has begun.
        if (!cancelled)
        {
            callback.onError(BleConnectUseCase.ErrorCode.CANCEL);
        }
    }

    @Override
    public int getPriority()
    {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public Boolean call()
    {
        // The flag is set before connecting, so a later prepare() no longer reports CANCEL.
        cancelled = true;
        LOGGER.t("Start BleConnectTask");

        try
        {
            // The use case receives the forwarder, not callback, as its listener, and the
            // forwarder holds this task.
            BleConnectListenerForwarder forwarder = new BleConnectListenerForwarder(BleConnectTask2.this);
            ((BleConnectUseCaseImpl) useCase).connectCamera(null, bleClient, cameraInfo, forwarder, false);
        }
        catch (final Exception e)
        {
            // Any failure, including a failed cast of useCase to BleConnectUseCaseImpl, is
            // reported once as SYSTEM_ERROR.
            callback.onError(BleConnectUseCase.ErrorCode.SYSTEM_ERROR);
            return Boolean.FALSE;
        }

        LOGGER.t("Finished BleConnectTask");
        // TRUE here only means that connectCamera returned without throwing.
        return true;
    }
}
