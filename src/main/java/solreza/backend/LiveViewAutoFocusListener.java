/*
 * Receives the update, completion and interruption events of a live view autofocus drive action
 * and forwards them to a LiveViewAutoFocusCallback. Completion is reported as onStarted. An
 * interruption maps the camera's error response code to one of the repository's ErrorCode values.
 * Both completion and interruption then clear the controller's afDriveAction under the
 * controller's lock, so the controller no longer holds that action. Updates are only logged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;
import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;

public final class LiveViewAutoFocusListener implements AsyncAction.Listener {

    public final LiveViewAutoFocusController2 liveViewController;


    public final LiveViewAutoFocusCallback listener;

    public LiveViewAutoFocusListener(LiveViewAutoFocusController2 controller, LiveViewAutoFocusCallback callback){
        this.liveViewController = controller;
        this.listener = callback;
    }


    @Override
    public final void onComplete(AsyncAction asyncAction) {
        listener.onStarted();
        LiveViewAutoFocusController2.logger.t("Live View AF completed");
        synchronized (liveViewController.lock) {
            liveViewController.afDriveAction = null;
        }
    }

    @Override
    public final void onInterrupted(AsyncAction asyncAction) {
        ActionResult result = asyncAction.getResult();
        if (result instanceof ErrorResponseActionResult) {
            ErrorResponseActionResult errorResult = (ErrorResponseActionResult)result;

            // Each case constant is masked with 0xffff and cast to short, so codes above 32767 are
            // compared in signed form; for example 40962 becomes -24574, while 8217 stays 8217.
            switch(errorResult.getResponseCode()) {
                case (short) (8217 &'\uffff'):
                case (short) (61444 &'\uffff'):
                    // Two distinct response codes fall through to the same DEVICE_BUSY report.
                    listener.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.DEVICE_BUSY);
                    break;
                case (short) (40962 &'\uffff'):
                    listener.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.OUT_OF_FOCUS);
                    break;
                case (short) (40971 &'\uffff'):
                    listener.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.NOT_STARTED_LIVE_VIEW);
                    break;
                // Any other code is logged with its value and reported as UNKNOWN_CAMERA_ERROR.
                default:
                    LiveViewAutoFocusController2.logger.d("Live view AF interrupted[%d]", errorResult.getResponseCode());
                    listener.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.UNKNOWN_CAMERA_ERROR);
            }
        } else {
            // A result that is not an error response is identified in the log only by its class
            // name.
            LiveViewAutoFocusController2.logger.d("Live view AF interrupted[%s]", result.getClass().getSimpleName());
            listener.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.UNKNOWN_CAMERA_ERROR);
        }

        // Runs after the callback has been notified, whichever branch above was taken.
        synchronized (liveViewController.lock) {
            liveViewController.afDriveAction = null;
        }

    }

    @Override
    public final void onUpdate(AsyncAction asyncAction, Object o) {
        // The update payload must be a Short; any other type throws ClassCastException here.
        Short percent = (Short)o;
        LiveViewAutoFocusController2.logger.t("Live view AF update[%d]", percent);
    }
}
