/*
 * Reads the auto-collaboration flag from the store's shared preferences and adds or removes change
 * listeners on the store's listener list. Each of the three methods casts the held StateMarker to
 * AutoCollaborationSettings2, so any other store type throws ClassCastException.
 */
package solreza.backend;

public final class AutoCollaborationSettings3 {
    public final StateMarker settingsStore;

    public AutoCollaborationSettings3(StateMarker settingsStore) {
        this.settingsStore = settingsStore;
    }

    public final boolean isAutoCollaborationEnabled() {
        // Returns false when the key has never been written.
        return ((AutoCollaborationSettings2) this.settingsStore).prefs.preferences.getBoolean("AutoCollaborationSetting", false);
    }

    public final void registerListener(EnableStateListener2 listener) {
        AutoCollaborationSettings2 store = (AutoCollaborationSettings2) this.settingsStore;
        AutoCollaborationSettings2.logger.t("registerAutoCollaborationChangedListener.");
        // Locks on the list itself, so concurrent adds and removes do not interleave with other
        // code that locks the same list.
        synchronized (store.listeners) {
            store.listeners.add(listener);
        }
    }

    public final void unregisterListener(AutoCollaborationSettingListener listener) {
        AutoCollaborationSettings2 store = (AutoCollaborationSettings2) this.settingsStore;
        AutoCollaborationSettings2.logger.t("unregisterAutoCollaborationChangedListener.");
        synchronized (store.listeners) {
            store.listeners.remove(listener);
        }
    }
}
