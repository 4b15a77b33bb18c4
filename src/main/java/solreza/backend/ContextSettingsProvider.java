package solreza.backend;

import android.content.Context;

/**
 * Builds a DorvoLioSettingFactory from a context and a settings repository.
 */
public final class ContextSettingsProvider extends Object implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyApi.DependencyProvider contextProvider;
    public final DependencyApi.DependencyProvider settingsProvider;

    public ContextSettingsProvider(DependencyModule module, DependencyApi.DependencyProvider contextProvider2, DependencyApi.DependencyProvider settingsProvider2) {
        // The checks never throw because the flag is always true; null providers are stored as
        // given.
        if ($assertionsDisabled || contextProvider2 != null) {
            this.contextProvider = contextProvider2;
            if ($assertionsDisabled || settingsProvider2 != null) {
                this.settingsProvider = settingsProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Both dependencies are fetched fresh on every call and cast to their expected types.
        return new DorvoLioSettingFactory((Context) this.contextProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepositoryMarker) this.settingsProvider.get());
    }
}
