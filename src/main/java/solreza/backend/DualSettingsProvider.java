/*
 * Dagger factory that makes a new HttpClientConfig on each get() from the current values of its
 * two providers.
 */
package solreza.backend;

public final class DualSettingsProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider fpProvider;
    public final javax.inject.Provider hkProvider;

    public DualSettingsProvider(DependencyModule2 dependencyModule, javax.inject.Provider fpProvider, javax.inject.Provider hk) {
        // With assertionsOff true this never throws, and hk is stored without any check.
        if (!assertionsOff && fpProvider == null) {
            throw new AssertionError();
        }
        this.fpProvider = fpProvider;
        this.hkProvider = hk;
    }

    @Override
    public final Object get() {
        return new HttpClientConfig((BackendMarker3) this.fpProvider.get(), (TimeoutConfigFactory) this.hkProvider.get());
    }
}
