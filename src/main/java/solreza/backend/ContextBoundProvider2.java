package solreza.backend;

import android.content.Context;

public final class ContextBoundProvider2 implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final ProviderKit.ProviderHolder contextSource;

    public ContextBoundProvider2(DependencyContainer moduleComponent, ProviderKit.ProviderHolder contextSource) {
        // The flag is always true, so a null context source is stored without error.
        if ($assertionsDisabled || contextSource != null) {
            this.contextSource = contextSource;
            return;
        }
        throw new AssertionError();
    }

    @Override // solreza.backend.ProviderApi.Provider
    public final Object get() {
        return new WifiStationSettings((Context) this.contextSource.get());
    }
}
