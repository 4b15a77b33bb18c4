/*
 * Receives the camera master download size and posts a UI callback: a size dialog when the size is
 * positive, otherwise a RetryCallback whose kind tells success from error.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestCameraMasterDownloadSizeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;

public final class DownloadSizeListener
extends IWebGetLatestCameraMasterDownloadSizeListener.Stub {
    public final AppDelegate owner;
    public final int index;

    public DownloadSizeListener(AppDelegate appDelegate, int n) {
        this.owner = appDelegate;
        this.index = n;
    }

    @Override
    public final void onCompleted(int n) {
        int n2 = this.index;
        if (n > 0) {
            // n is divided by 1048576 (2^20), so a size of 5242880 gives 5.0.
            float f = (float)n / 1048576.0f;
            AppState.post(new FloatDialogCallback(this, f, n2));
            return;
        }
        // A zero or negative size counts as success and posts RetryCallback kind 0; an error sets
        // the flag to false and posts kind 1.
        AppState.downloadOk = true;
        AppState.post(new RetryCallback(this, n2, 0));
    }

    @Override
    public final void onError(WebDownloadLatestCameraMasterErrorCode webDownloadLatestCameraMasterErrorCode) {
        AppState.downloadOk = false;
        AppState.post(new RetryCallback(this, this.index, 1));
    }
}
