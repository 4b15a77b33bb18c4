/*
 * Handles enable and disable events for an AutoLinkSettingApplier by starting or stopping its time
 * sync helper.
 */
package solreza.backend;

public final class EnableStateCallback implements EnableStateListener2 {
    public final AutoLinkSettingApplier owner;

    public EnableStateCallback(AutoLinkSettingApplier autoLinkSettingApplier) {
        this.owner = autoLinkSettingApplier;
    }

    @Override
    public final void onEnabled() {
        // Acts only when time sync is enabled in the automatic settings, and otherwise does
        // nothing. The settings flag is set first, then the helper is started and then refreshed.
        if (((AutomaticSettingCapability) ((ConnectionSettingsManager) this.owner.connectionManager).automaticSettingCapability).isTimeSyncEnabled()) {
            AutomaticSettingCapability automaticSettingCapability = (AutomaticSettingCapability) ((ConnectionSettingsManager) this.owner.connectionManager).automaticSettingCapability;
            automaticSettingCapability.timeSyncSettingsHelper.settings.setEnabled(true);
            this.owner.syncHelper.start();
            this.owner.syncHelper.refresh();
        }
    }

    @Override
    public final void onDisabled() {
        // Stops the helper whether or not time sync was enabled.
        this.owner.syncHelper.stop();
    }
}
