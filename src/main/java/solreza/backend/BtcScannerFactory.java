package solreza.backend;

import android.content.Context;

public final class BtcScannerFactory implements factory.InstanceFactory {
    private static final boolean $assertionsDisabled = true;
    public final provider.DependencyProvider contextProvider;

    public BtcScannerFactory(provider.DependencyProvider dependencyProvider) {
        // Null check is skipped because $assertionsDisabled is always true.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.contextProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new BtcScanner((Context) this.contextProvider.get());
    }
}
