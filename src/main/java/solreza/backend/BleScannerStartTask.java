/*
 * Camera service task with the HIGHEST priority value that starts BLE scanning in the configured
 * scan mode. call() first reads the connection mode from the mode controller and returns TRUE
 * without scanning unless that mode is PAIRING. Otherwise startScan either starts scanning at once
 * or checks the stored connection state first. The task returns FALSE only when startScan is
 * interrupted. Both sources are cast to ConnectionModeController and ConnectionStateStore, so
 * callers must pass those concrete types.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BleScannerStartTask extends CameraServiceTask
{
    public static final BackendLogger LOGGER = new BackendLogger(BleScannerRegisterTask.class);
    public final BleScanAbility scanAbility;
    public final BleLibScannerRepository.ScanMode scanMode;
    public final Marker9 connectionStateSource;
    public final StateMarker2 connectionModeSource;
    /**
     * When true, scanning starts without reading the connection state.
     */
    public final boolean startImmediately;

    public BleScannerStartTask(BleScanAbility blescanability, BleLibScannerRepository.ScanMode blelibscannerrepository$scanmode, Marker9 marker9, StateMarker2 statemarker2, boolean flag)
    {
        scanAbility = blescanability;
        scanMode = blelibscannerrepository$scanmode;
        connectionStateSource = marker9;
        connectionModeSource = statemarker2;
        startImmediately = flag;
    }

    @Override
    public final int getPriority()
    {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call()
    {
        LOGGER.t("BleScannerStartTask start");
        // Set before the mode check, so the task counts as running even when it returns early
        // without scanning.
        running = true;
        // Scanning is only started while the connection mode is pairing
        if (((ConnectionModeController)connectionModeSource).modeHolder.getMode() != CameraConnectionMode.PAIRING)
        {
            LOGGER.d("current connection mode:%s", ((ConnectionModeController)connectionModeSource).modeHolder.getMode());
            return Boolean.TRUE;
        }
        try
        {
            startScan();
        }
        catch (InterruptedException interruptedexception)
        {
            LOGGER.e(interruptedexception, "BleScannerStartTask finish.");
            return Boolean.FALSE;
        }
        LOGGER.t("BleScannerStartTask finish");
        return Boolean.TRUE;
    }

    public final void startScan()
        throws InterruptedException
    {
        if (startImmediately)
        {
            scanAbility.start(scanMode);
            return;
        }
        CameraConnectionState state = ((ConnectionStateStore)connectionStateSource).getConnectionState();
        // Only CONNECTED suppresses the scan; every other state starts it with the same scan mode.
        switch (state)
        {
        case CONNECTED:
            LOGGER.t("Connecting... don't start scan.");
            break;

        default:
            scanAbility.start(scanMode);
            break;
        }
    }

}
