/*
 * Holds a single config reference that is fixed at construction.
 */
package solreza.backend;

public final class ConfigHolder4 {
    public final EmptyMarkerInterfaceA config;

    public ConfigHolder4(EmptyMarkerInterfaceA config) {
        this.config = config;
    }
}
