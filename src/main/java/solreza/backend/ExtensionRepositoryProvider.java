/*
 * Provider that builds a new ExtensionRepository on every get. It pulls settings, extension, event
 * listener and live-view settings from four injected providers and casts each result to the type
 * the constructor needs.
 */
package solreza.backend;

public final class ExtensionRepositoryProvider implements Injection.InstanceProvider {

    public final IwProvider settingsSource;
    public final ProviderSupport.ProviderHolder extensionSource;
    public final ContextUseCaseProvider eventListenerSource;
    public final ConfigProvider clockSource;

    public ExtensionRepositoryProvider(final ModuleComponent moduleComponent,
            final IwProvider iwProvider, final ProviderSupport.ProviderHolder extensionSource,
            final ContextUseCaseProvider eventListenerSource, final ConfigProvider clockSource) {
        this.settingsSource = iwProvider;
        // Checked only when the JVM runs with assertions enabled; otherwise a null source fails
        // later, inside get.
        assert extensionSource != null;
        this.extensionSource = extensionSource;
        this.eventListenerSource = eventListenerSource;
        this.clockSource = clockSource;
    }

    @Override
    public final Object get() {
        // Each provider is queried on every call, so no instance is cached here.
        final SettingsHolder settings = (SettingsHolder) settingsSource.get();
        final ExtensionMarker4 extension = (ExtensionMarker4) extensionSource.get();
        final BackendEventListener eventListener = (BackendEventListener) eventListenerSource.get();
        final LiveViewSettingsSource clock = (LiveViewSettingsSource) clockSource.get();
        return new ExtensionRepository(settings, extension, eventListener, clock);
    }
}
