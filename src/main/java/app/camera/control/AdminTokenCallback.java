/*
 * Receives the result of an admin-token request over the web service binder and chains it into an
 * app-member token refresh. On success the admin token goes to refreshAppMemberToken with a
 * RefreshTokenCallback that carries the same manager and deferred task, so both steps end by
 * running that task. On failure the session is cleared unless the server reports maintenance, and
 * the task runs at once.
 */
package app.camera.control;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import app.remotecontrol.FirmwareUpdateManager;

import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasAuthErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAdminTokenListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRefreshAppMemberTokenErrorCode;

import logging.AppLogger;

public final class AdminTokenCallback
extends IWebGetAdminTokenListener.Stub {
    /**
     * Deferred task that is run when the token chain ends, whether it succeeds or fails; it is
     * handed on to the RefreshTokenCallback.
     */
    public final DeferredCameraTask callback;
    public final AppDelegate manager;

    public AdminTokenCallback(AppDelegate manager, DeferredCameraTask callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(String adminAccessToken) {
        AppLogger.log("getAdminToken onCompleted.");
        FirmwareUpdateManager appModule = AppDelegate.appModule;
        CameraServiceHolder cameraController = AppState.cameraController;
        // Built before the service lookup so that a missing web service is reported through the
        // same error path as a failed refresh.
        RefreshTokenCallback refreshTokenCallback = new RefreshTokenCallback(this.manager, this.callback);
        try {
            IWebService webService = cameraController.webService;
            if (webService == null) {
                // With no bound web service, a SYSTEM_ERROR with a null response is fed to the
                // refresh callback, which then clears the session and runs the deferred task.
                refreshTokenCallback.onError(WebRefreshAppMemberTokenErrorCode.SYSTEM_ERROR, null);
            } else {
                webService.refreshAppMemberToken(adminAccessToken, refreshTokenCallback);
            }
        } catch (RemoteException e) {
            AccelerateInterpolator interpolator = AppState.interpolator;
            AppLogger.log("refreshAppMemberToken failed. exception: %s", e);
            // A binder failure skips the refresh and its callback, so the deferred task is run
            // here directly and the session is left as it is.
            this.callback.run();
        }
    }

    @Override
    public final void onError(WebGetAdminTokenErrorCode errorCode, WebNcasAuthErrorResponse response) {
        AppLogger.log("getAdminToken onError. errorCode: %s, response: %s", errorCode, response);
        // A maintenance error keeps the current session; any other code discards it before the
        // task runs.
        if (errorCode != WebGetAdminTokenErrorCode.MAINTAINING_ERROR) {
            AppState.cameraController.clearSession();
        }
        this.callback.run();
    }
}
