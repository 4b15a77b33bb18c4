/*
 * Continues an AppDelegate startup sequence. With mode 0 it runs step index + 1 directly. With any
 * other mode it asks the backend web service for the latest camera master download size, passing a
 * DownloadSizeListener that carries the delegate and the current step.
 */
package app.camera.control;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;

public final class DeferredCameraTask implements Runnable {
    public final int mode;
    public final AppDelegate owner;
    public final int index;

    public DeferredCameraTask(AppDelegate app, int index, int mode) {
        this.mode = mode;
        this.owner = app;
        this.index = index;
    }

    @Override
    public final void run() {
        int step = index;
        AppDelegate app = owner;

        if (mode != 0) {
            BackendConnection connection = AppState.backend;
            DownloadSizeListener listener = new DownloadSizeListener(app, step);
            IWebService webService = connection.webService;
            // If the web service is absent or the remote call throws, no listener callback is
            // triggered from here.
            if (webService != null) {
                try {
                    webService.getLatestCameraMasterDownloadSize(AppState.cameraMasterRequest(), listener);
                } catch (RemoteException e) {
                    // ignored
                }
            }
        } else {
            app.runStartupStep(step + 1);
        }
    }
}
