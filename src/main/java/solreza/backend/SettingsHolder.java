/*
 * Holder exposing one SettingsStore through a public final field.
 */
package solreza.backend;

public final class SettingsHolder {
    public final SettingsStore settingsStore;

    public SettingsHolder(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }
}
