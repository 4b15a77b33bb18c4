/*
 * Runs from AppState's posted queue after a successful live-view restart: marks live view ready,
 * hides the restart container and closes the fragment.
 */
package app.camera.shooting;

import app.camera.control.AppState;

public final class RestartCompletedTask implements Runnable {
    public final RestartListener listener;

    public RestartCompletedTask(RestartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppState.liveViewReady = true;
        AppState.setViewVisible(listener.fragment.liveViewContainer, false);
        listener.fragment.animateOut(true);
    }
}
