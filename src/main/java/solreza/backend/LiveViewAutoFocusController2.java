/*
 * Starts a camera autofocus drive during live view and reports failures to a
 * LiveViewAutoFocusCallback. checkPreconditions checks live view state, then the camera
 * connection, then AF drive support. It reports the first check that fails and returns whether all
 * passed. startAutoFocus fetches the AF drive action, records it under the lock and runs it
 * asynchronously with a LiveViewAutoFocusListener tied to this controller. The static errorCodes
 * table maps two short response codes to repository error codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLiveViewCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.AfDriveAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class LiveViewAutoFocusController2 implements RemoteLiveViewCallback {

    public static final BackendLogger logger;
    /**
     * Keys are boxed Short values, so a lookup must use a short; an Integer with the same numeric
     * value does not match a Short key in a HashMap.
     */
    public static final HashMap errorCodes;
    /**
     * Guards writes to afDriveAction.
     */
    public final Object lock;
    /**
     * The most recently started AF drive action, null until startAutoFocus finds one.
     */
    public AfDriveAction afDriveAction;
    public final CameraConnectionRepository connectionRepository;
    public final RemoteBatteryCallback remoteRepository;

    static {
        logger = new BackendLogger(LiveViewAutoFocusController2.class);
        errorCodes = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                MapUtil.newEntry(
                        (short) -24565,
                        LiveViewAutoFocusRepository.ErrorCode.NOT_STARTED_LIVE_VIEW
                ),
                MapUtil.newEntry(
                        (short) 8217,
                        LiveViewAutoFocusRepository.ErrorCode.DEVICE_BUSY
                )
        }));
    }

    public LiveViewAutoFocusController2(final CameraConnectionRepository connectionRepository, final RemoteBatteryCallback remoteRepository) {
        final var lock = new Object();
        this.lock = lock;
        this.afDriveAction = null;
        this.connectionRepository = connectionRepository;
        this.remoteRepository = remoteRepository;
    }

    public final void startAutoFocus(final CameraController cameraController, final LiveViewAutoFocusCallback callback) {
        final Action action = cameraController.getAction(Actions.AF_DRIVE);
        // A controller without an AF drive action fails at once with UNSUPPORTED_ACTION, and
        // afDriveAction is left unchanged.
        if (action == null) {
            callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.UNSUPPORTED_ACTION);
        } else {
            final LiveViewAutoFocusListener listener = new LiveViewAutoFocusListener(this, callback);
            // The action is stored before asyncCall starts, so it is already set if the listener
            // runs.
            synchronized (this.lock) {
                this.afDriveAction = (AfDriveAction) action;
            }
            ((AfDriveAction) action).asyncCall(listener);
        }
    }

    public final boolean checkPreconditions(final LiveViewAutoFocusCallback callback) {
        // Assumes the injected repositories are a CameraShootingSettingsRepository and a
        // CameraConnector. pendingUpdate being false is reported as live view not started.
        if (!((CameraShootingSettingsRepository) remoteRepository).pendingUpdate) {
            final var logger = LiveViewAutoFocusController2.logger;
            final var code = LiveViewAutoFocusRepository.ErrorCode.NOT_STARTED_LIVE_VIEW;
            logger.e("AF ERROR:%s", code.name());
            callback.onLiveViewAutoFocusError(code);
            return false;
        }
        final CameraController controller = ((CameraConnector) connectionRepository).cameraController;
        if (controller == null) {
            callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return false;
        }
        // Both the static support check and the action lookup must pass. Each failure reports
        // UNSUPPORTED_ACTION but logs its own message.
        if (!AfDriveAction.isSupportAction(controller)) {
            LiveViewAutoFocusController2.logger.t("Live view unsupported:AFDrive isSupportAction");
            callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.UNSUPPORTED_ACTION);
            return false;
        }
        if (controller.getAction(Actions.AF_DRIVE) == null) {
            LiveViewAutoFocusController2.logger.t("Live view unsupported:afActionNull");
            callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.UNSUPPORTED_ACTION);
            return false;
        }
        return true;
    }

}
