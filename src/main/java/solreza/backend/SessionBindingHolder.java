/*
 * Holds a SettingsMarker3 and a TimeoutConfigFactory, both final and set once, typed as
 * BackendMarker8.
 */
package solreza.backend;

public final class SessionBindingHolder implements BackendMarker8 {
    public final SettingsMarker3 authHolder;
    public final TimeoutConfigFactory clientHolder;

    public SessionBindingHolder(SettingsMarker3 authHolder, TimeoutConfigFactory clientHolder) {
        this.authHolder = authHolder;
        this.clientHolder = clientHolder;
    }
}
