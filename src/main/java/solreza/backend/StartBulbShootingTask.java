/*
 * A camera service task that starts bulb shooting with autofocus through the use case. It passes
 * the bulbEnabled flag and a ServiceContextHolder wrapping the task. call marks the task as
 * started, then returns true if the use case call completes and false if it throws. Failures are
 * logged, not rethrown.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenD;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * Bulb撮影開始Task
 */
public final class StartBulbShootingTask extends AbstractCameraServiceTask
{
    /** ログ */
    public static final BackendLogger logger = new BackendLogger(
        StartBulbShootingTask.class);

    public final BulbStartErrorNotifier callback;
    public final RemoteShootingTokenD useCase;
    public final boolean bulbEnabled;

    public StartBulbShootingTask(
        final boolean bulbEnabled, final RemoteShootingTokenD useCase,
        final BulbStartErrorNotifier callback)
    {
        this.bulbEnabled = bulbEnabled;
        this.useCase = useCase;
        this.callback = callback;
    }

    @Override
    public final int getPriority()
    {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call()
    {
        // Set before the use case runs, so the task counts as started even when starting fails.
        this.started = true;

        logger.t("start StartBulbShootingTask");
        Boolean bool;

        try
        {
            this.useCase.startBulbWithAutoFocus(this.bulbEnabled, new ServiceContextHolder(this));
            logger.t("finish StartBulbShootingTask");
            bool = true;
        }
        catch (final Exception e)
        {
            // Catching Exception turns any checked or runtime failure into false; an Error still
            // propagates out of call.
            logger.e(e, "onError StartBulbShootingTask.");
            bool = false;
        }

        return bool;
    }
}
