/*
 * Dagger factory that builds a DeviceInfoRepository from a Context and an AppSettingsStore. Each
 * is pulled from its provider on every get() call.
 */
package solreza.backend;

import android.content.Context;

public final class DeviceInfoRepositoryProvider implements dagger.internal.Factory {
    private static final boolean ASSERTIONS_DISABLED = true;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider settingsStoreProvider;

    public DeviceInfoRepositoryProvider(BackendModule module, javax.inject.Provider contextProvider, javax.inject.Provider settingsStoreProvider) {
        // Both null checks are inert because ASSERTIONS_DISABLED is the constant true.
        boolean assertionsDisabled = ASSERTIONS_DISABLED;
        if (!assertionsDisabled && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsDisabled && settingsStoreProvider == null) {
            throw new AssertionError();
        }
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        // Both providers are raw types, so a wrong object type shows up only here, as a
        // ClassCastException.
        AppSettingsStore settingsStore = (AppSettingsStore) settingsStoreProvider.get();
        return new DeviceInfoRepository(context, settingsStore);
    }
}
