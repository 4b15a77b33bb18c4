/*
 * Dagger factory whose get() resolves a Context and a settings repository from its two providers
 * on every call. Each call returns a distinct DorvoLioSettingFactory, with nothing cached here.
 */
package solreza.backend;

import android.content.Context;

/**
 * Builds a DorvoLioSettingFactory from a context and a settings repository.
 */
public final class ContextSettingsProvider extends Object implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider settingsProvider;

    public ContextSettingsProvider(DependencyModule module, javax.inject.Provider contextProvider2, javax.inject.Provider settingsProvider2) {
        // $assertionsDisabled is true, so both guards always pass and null providers are stored
        // without error.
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
        return new DorvoLioSettingFactory((Context) this.contextProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepositoryMarker) this.settingsProvider.get());
    }
}
