package solreza.backend;

/**
 * Each get() returns a new TransferTaskExecutor.
 */
public final class TransferTaskExecutorProvider implements K3.b_2 {

    public TransferTaskExecutorProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new TransferTaskExecutor();
    }
}
