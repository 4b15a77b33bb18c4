/*
 * Holds, for its RemoteMeteringCallback role, the CameraConnectionRepository and
 * RemoteBatteryCallback given at construction, plus an isRunning flag that starts false.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteMeteringCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraRemoteRepository3 implements RemoteMeteringCallback {
    public static final BackendLogger logger = new BackendLogger(CameraRemoteRepository3.class);
    public final CameraConnectionRepository connectionRepository;
    public final RemoteBatteryCallback batteryCallback;
    /**
     * Public and non-final, so any holder of the instance can change it, with no synchronization
     * around reads or writes.
     */
    public boolean isRunning = false;

    public CameraRemoteRepository3(CameraConnectionRepository cameraConnectionRepository, RemoteBatteryCallback remoteBatteryCallback) {
        this.connectionRepository = cameraConnectionRepository;
        this.batteryCallback = remoteBatteryCallback;
    }
}
