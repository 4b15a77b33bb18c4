/*
 * Holds one CameraBonjourDiscovery reference, set once at construction and never reassigned.
 */
package solreza.backend;

public final class ConfigStoreHolder {

    public final CameraBonjourDiscovery configStore;

    public ConfigStoreHolder(CameraBonjourDiscovery configStore) {
        this.configStore = configStore;
    }
}
