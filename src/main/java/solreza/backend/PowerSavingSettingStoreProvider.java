/*
 * Dagger factory that builds a new PowerSavingSettingStore on each get, from the injected
 * provider's object cast to BackendMarker6.
 */
package solreza.backend;

public final class PowerSavingSettingStoreProvider implements dagger.internal.Factory {

    public final javax.inject.Provider provider;

    public PowerSavingSettingStoreProvider(DependencyModule module, javax.inject.Provider provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        BackendMarker6 ev = (BackendMarker6) provider.get();
        return new PowerSavingSettingStore(ev);
    }
}
