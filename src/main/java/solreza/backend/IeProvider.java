/*
 * Dependency-injection factory that returns a new TransferNotifier on every get call.
 */
package solreza.backend;

public final class IeProvider implements dagger.internal.Factory {
    public IeProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new TransferNotifier();
    }

}
