package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.PropertyInfo;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

/**
 * Listener that is notified of live view start, stop, images and property information.
 */
public interface LiveViewImageListener {
    /**
     * Called when live view has started.
     */
    void onStarted(final CameraController target);

    /**
     * Called when live view has stopped.
     */
    void onStop(final CameraController target, final Reason type);

    /**
     * Called when live view information is received.
     */
    void onLiveViewImage(final CameraController target, final LiveViewInfo data);

    /**
     * Called when live view property information is received.
     */
    void onLiveViewProperty(final CameraController target, final PropertyInfo data);

    /**
     * An enumeration of reason.
     *
     * @see LiveViewImageListener
     */
    enum Reason {
        /**
         * Sent when the camera connection is lost while live view is running.
         */
        DISCONNECT,
        /**
         * The camera has failed to start live-view.
         */
        FAILURE_TO_START,
        /**
         * It is impossible to continue running the live-view display.
         */
        CONTINUOUS_FAILURE,
        /**
         * Live-view has been stopped.
         */
        LIVE_VIEW_STOP,
    }
}
