/*
 * Relays location-sync setting changes into the connection management thread. Each callback logs
 * the change, stores the new flag and reapplies the current state.
 */
package solreza.backend;

public final class LocationSyncSettingListener2 implements EnabledStateListener {
    public final ConnectionManagementThread managementThread;

    public LocationSyncSettingListener2(ConnectionManagementThread connectionManagementThread) {
        this.managementThread = connectionManagementThread;
    }

    @Override
    public final void onDisabled() {
        ConnectionManagementThread.logger.t("called locationSyncSettingChangeListener [false]");
        ConnectionManagementThread connectionManagementThread = this.managementThread;
        // The flag is written before currentState() is called, so the state passed to applyState
        // is computed after the change; onEnabled keeps the same order.
        connectionManagementThread.locationSyncEnabled = false;
        connectionManagementThread.applyState(connectionManagementThread.currentState());
    }

    @Override
    public final void onEnabled() {
        ConnectionManagementThread.logger.t("called locationSyncSettingChangeListener [true]");
        ConnectionManagementThread connectionManagementThread = this.managementThread;
        connectionManagementThread.locationSyncEnabled = true;
        connectionManagementThread.applyState(connectionManagementThread.currentState());
    }
}
