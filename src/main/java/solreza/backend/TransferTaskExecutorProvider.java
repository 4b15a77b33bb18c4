/*
 * An injection factory that takes no dependencies and returns a new TransferTaskExecutor on each
 * get() call.
 */
package solreza.backend;

public final class TransferTaskExecutorProvider implements dagger.internal.Factory {

    public TransferTaskExecutorProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new TransferTaskExecutor();
    }
}
