/*
 * Dagger factory that builds a TimeoutSettingsRepository from a settings dependency and a
 * TimeoutConfigFactory. Each is taken from its provider on every get() call.
 */
package solreza.backend;

public final class TimeoutSettingsRepositoryProvider implements dagger.internal.Factory {

    private static final boolean ASSERTIONS_DISABLED = true;

    public final javax.inject.Provider settingsProvider;

    public final TimeoutConfigFactoryProvider timeoutConfigProvider;

    public TimeoutSettingsRepositoryProvider(DependencyModule2 dependencyModule, javax.inject.Provider dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
        // With ASSERTIONS_DISABLED true, this check never throws.
        if (!ASSERTIONS_DISABLED && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = dependencyProvider;
        this.timeoutConfigProvider = timeoutConfigFactoryProvider;
    }

    @Override
    public final Object get() {
        // The raw provider's object is cast to SettingsMarker2, and any other type throws
        // ClassCastException.
        return new TimeoutSettingsRepository((SettingsMarker2) this.settingsProvider.get(), (TimeoutConfigFactory) this.timeoutConfigProvider.get());
    }
}
