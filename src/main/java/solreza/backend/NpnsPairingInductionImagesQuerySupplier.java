/*
 * A Dagger factory that returns a fresh NpnsPairingInductionImagesQuery on every get(). It needs
 * no dependencies and ignores its module argument.
 */
package solreza.backend;

public final class NpnsPairingInductionImagesQuerySupplier implements dagger.internal.Factory {
    public NpnsPairingInductionImagesQuerySupplier(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new NpnsPairingInductionImagesQuery();
    }
}
