/*
 * Dagger factory that builds a new BtcScanner on every get call, passing the value from its
 * provider as the Android Context.
 */
package solreza.backend;

import android.content.Context;

public final class BtcScannerFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider contextProvider;

    public BtcScannerFactory(javax.inject.Provider dependencyProvider) {
        if ($assertionsDisabled || dependencyProvider != null) {
            this.contextProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // No instance is cached; the provider's value must be a Context or the cast fails.
        return new BtcScanner((Context) this.contextProvider.get());
    }
}
