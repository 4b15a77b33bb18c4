/*
 * Logs changes to the auto-transfer setting through the owner class's logger. Each callback only
 * traces the new value and then calls getClass() on the owner, which throws NullPointerException
 * if no owner was given.
 */
package solreza.backend;

public final class WmuAutoTransferSettingListener implements DisabledEnabledListener {

    public final ConnectionManagementThread owner;

    public WmuAutoTransferSettingListener(ConnectionManagementThread connectionManagementThread) {
        this.owner = connectionManagementThread;
    }

    @Override
    public final void onDisabled() {
        ConnectionManagementThread.logger.t("called wmuAutoTransferSettingChangeListener [false]");
        this.owner.getClass();
    }

    @Override
    public final void onEnabled() {
        ConnectionManagementThread.logger.t("called wmuAutoTransferSettingChangeListener [true]");
        this.owner.getClass();
    }
}
