/*
 * Receives the camera master download result from the web service and posts the matching
 * ResultStepTask, which carries the startup step index this listener was created with. Progress
 * updates are ignored.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebDownloadLatestCameraMasterListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;

public final class DownloadListener
extends IWebDownloadLatestCameraMasterListener.Stub {
    public final AppDelegate owner;
    public final int index;

    public DownloadListener(AppDelegate appDelegate, int n) {
        this.owner = appDelegate;
        this.index = n;
    }

    @Override
    public final void onCompleted() {
        int n = this.index;
        // Passes 1000 ms and the start time that was recorded when the download began; downloadOk
        // is set only after this call.
        AppState.ensureMinDuration(1000, this.owner.downloadStartMillis);
        AppState.downloadOk = true;
        // Success posts kind 1, which first shows a dialog; an error posts kind 0, which moves
        // straight on to step index + 1.
        AppState.post(new ResultStepTask(this, n, 1));
    }

    @Override
    public final void onError(WebDownloadLatestCameraMasterErrorCode webDownloadLatestCameraMasterErrorCode) {
        int n = this.index;
        AppState.ensureMinDuration(1000, this.owner.downloadStartMillis);
        AppState.downloadOk = false;
        AppState.post(new ResultStepTask(this, n, 0));
    }

    @Override
    public final void onProgress(int n, int n2) {
    }
}
