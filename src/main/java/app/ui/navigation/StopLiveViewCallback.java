/*
 * Listener stub for the camera's stop-live-view event: on stop it clears the live view's frame
 * while holding the live view's lock, then reports 1 to the optional completion.
 */
package app.ui.navigation;

import app.camera.control.ResultCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopLiveViewListener;
import com.belvelia.solreza.cmru.frontend.ui.NklLiveView;

public final class StopLiveViewCallback extends ICameraStopLiveViewListener.Stub {
    public final NklLiveView liveView;
    public final ResultCallback completion;

    public StopLiveViewCallback(NklLiveView liveView, ResultCallback completion) {
        this.liveView = liveView;
        this.completion = completion;
    }

    @Override
    public final void onStopped() {
        // Locking on the live view itself orders this clear against any other code that
        // synchronizes on that object.
        synchronized(this.liveView) {
            this.liveView.frame = null;
        }

        if(this.completion != null) {
            this.completion.onResult(1);
        }

    }
}
