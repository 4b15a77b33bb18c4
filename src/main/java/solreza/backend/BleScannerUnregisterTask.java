/*
 * Removes a given listener from a BLE scan ability as a highest-priority camera service task.
 * call() sets the inherited cancelled flag, unregisters the listener and returns TRUE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BleScannerUnregisterTask extends CameraServiceTask
{
    public final BleScanAbility bleScanAbility;
    public final BleScanAbility.Listener listener;
    public static final BackendLogger LOGGER = new BackendLogger(BleScannerRegisterTask.class);

    @Override
    public int getPriority()
    {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    public BleScannerUnregisterTask(final BleScanAbility bleScanAbility, 
                        final BleScanAbility.Listener listener)
    {
        this.bleScanAbility = bleScanAbility;
        this.listener = listener;
    }

    @Override
    public Boolean call()
    {
        LOGGER.t("BleScannerUnregisterTask start");
        // The task is marked as started before the scan ability is touched.
        this.cancelled = true;
        bleScanAbility.unregisterListener(listener);
        LOGGER.t("BleScannerUnregisterTask finish");
        // There is no failure path: an exception from unregisterListener propagates out of call()
        // instead of producing FALSE.
        return Boolean.TRUE;
    }
}
