/*
 * Dagger factory returning a new ImageTransferStatusNotifier on each get; the module is not kept.
 */
package solreza.backend;

public final class DefaultInstanceProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ImageTransferStatusNotifier();
    }

    public DefaultInstanceProvider(DependencyModule dependencyModule) {
    }
}
