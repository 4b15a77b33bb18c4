/*
 * Handles the result of an app-member token refresh, the step that follows fetching an admin
 * token. Success runs the deferred task through AppDelegate.runAfterCheck and then starts
 * analytics tracking. Errors other than maintenance clear the session. A terms-not-agreed response
 * diverts to a kind 0 CallbackTask that shows an error dialog instead of running the task here.
 */
package app.camera.control;

import app.remotecontrol.FirmwareUpdateManager;

import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.FaapiErrorCode;
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasFaapiErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRefreshAppMemberTokenListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRefreshAppMemberTokenErrorCode;

import logging.AppLogger;

public final class RefreshTokenCallback
extends IWebRefreshAppMemberTokenListener.Stub {
    public final DeferredCameraTask callback;
    public final AppDelegate manager;

    public RefreshTokenCallback(AppDelegate manager, DeferredCameraTask callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted() {
        AppLogger.log("refreshAppMemberToken onCompleted");
        FirmwareUpdateManager appModule = AppDelegate.appModule;
        // The deferred task is handed over before the two analytics calls.
        AppDelegate.runAfterCheck(this.callback);
        AnalyticsTracker.initTracker2(AppState.appContext.getApplication());
        AnalyticsTracker.lifecycleStart2(AppState.appContext.getApplication());
    }

    @Override
    public final void onError(WebRefreshAppMemberTokenErrorCode errorCode, WebNcasFaapiErrorResponse response) {
        AppLogger.log("refreshAppMemberToken onError. errorCode: %s, response: %s", errorCode, response);
        if (errorCode != WebRefreshAppMemberTokenErrorCode.MAINTAINING_ERROR) {
            AppState.cameraController.clearSession();
            // The response can be null, as when no web service was bound; the null check sends
            // that case to a plain task run.
            if (response != null && response.getResponseCode() == FaapiErrorCode.NOT_AGREEING_TO_LATEST_TERMS) {
                // Returns without running the deferred task; the kind 0 CallbackTask passes it to
                // the error dialog's dispatcher instead.
                AppState.postAction(new CallbackTask(0, this, this.callback));
                return;
            }
        }
        this.callback.run();
    }
}
