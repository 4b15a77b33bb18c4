/*
 * Receives live-view restart results from the camera service and hands each one to a task posted
 * through AppState, so the fragment is updated in that task rather than inside the callback.
 */
package app.camera.shooting;

import app.camera.control.AppState;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRestartLiveViewListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRestartLiveViewErrorCode;

public final class RestartListener extends ICameraRestartLiveViewListener.Stub {
    public final LiveViewFragment fragment;

    public RestartListener(LiveViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        AppState.post(new RestartCompletedTask(this));
    }

    @Override
    public void onError(CameraRestartLiveViewErrorCode errorCode) {
        AppState.post(new RestartErrorTask(this, errorCode));
    }
}
