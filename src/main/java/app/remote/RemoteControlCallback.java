/*
 * Declares callbacks for remote-control lifecycle events: connection, start, stop, release,
 * disconnect and received status info.
 */
package app.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;

public interface RemoteControlCallback {
    void onConnected();

    void onDisconnected();

    void onReleased();

    void onStarted();

    void onStatusInfoReceived(RemoteControlStatusInfo statusInfo);

    void onStopped();
}
