/*
 * Handles the camera's reply to a start-live-view request and turns it into work for the app. On
 * failure it picks a user message, checks whether attaching is allowed for that error code, and
 * posts both in a SwitchCallback. On success it records the warnings on the held NklLiveView and
 * hands that view and the stream to a background task. If the view has a camera screen, it also
 * submits a ResultDispatcher to that screen.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.camera.control.ResultDispatcher;

import app.camera.shooting.ScreenHolder;

import app.callbacks.SwitchCallback;

import app.ui.navigation.BackgroundTaskRunner;

import android.os.ParcelFileDescriptor;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartLiveViewListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewWarningCode;

import java.util.List;

public final class LiveViewStartListener extends ICameraStartLiveViewListener.Stub {
    /**
     * The single view every success callback works on; it is set once by the constructor.
     */
    public final NklLiveView liveView;

    public LiveViewStartListener(NklLiveView view) {
        this.liveView = view;
    }

    @Override 
    public final void onError(final CameraStartLiveViewErrorCode error) {
        String errorCodeString = error.toString();
        String message;
        if (error == CameraStartLiveViewErrorCode.POWER_OFF) {
            message = AppState.context.getString(R.string.nkl_error_live_view_start_failed_power_off);
        }
        else if (error == CameraStartLiveViewErrorCode.OLD_FTZ_FIRMWARE) {
            message = AppState.context.getString(R.string.nkl_old_ftz_firmware_error);
        }
        else {
            // Any code other than the two with dedicated strings gets its message by looking up
            // its string form.
            message = CameraServiceHolder.errorMessageFor(errorCodeString);
        }
        boolean isAttachAllowed = CameraServiceHolder.isAttachAllowed(errorCodeString);
        int previousState = NklLiveView.colorRed;
        SwitchCallback callback = new SwitchCallback(message, isAttachAllowed, 3);
        AppState.post(callback);
    }
    
    @Override  
    public final void onStarted(final ParcelFileDescriptor stream, final List<CameraStartLiveViewWarningCode> warnings) {
        int previousState = NklLiveView.colorRed;
        NklLiveView target = this.liveView;
        // Warnings are stored on the view before the stream task is queued.
        target.addWarnings(warnings);
        BackgroundTaskRunner runnable = new BackgroundTaskRunner(2, target, stream);
        AppState.execute(runnable);

        ScreenHolder screenHolder = target.cameraScreen;

        // With no camera screen, only the background stream task is started.
        if (screenHolder != null) {
            ResultDispatcher observer = new ResultDispatcher(screenHolder, 22);
            screenHolder.screen.submit(observer);
        }
    }
}
