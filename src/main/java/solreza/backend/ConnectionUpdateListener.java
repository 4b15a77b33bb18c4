/*
 * Refreshes a ConnectionStateMonitor whenever a connection update arrives. Disconnect events are
 * ignored.
 */
package solreza.backend;

public final class ConnectionUpdateListener implements CameraConnectionListener {
    public final ConnectionStateMonitor monitor;

    public ConnectionUpdateListener(ConnectionStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void notifyUpdate() {
        monitor.refresh();
    }

    /**
     * Neither disconnect callback touches the monitor.
     */
    @Override
    public final void onDisconnected() {}

    @Override
    public final void onWillDisconnect() {}
}
