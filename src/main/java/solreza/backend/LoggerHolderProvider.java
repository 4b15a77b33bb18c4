package solreza.backend;

/**
 * Dagger factory that ignores its module and hands out a new LoggerHolder on each get().
 */
public final class LoggerHolderProvider implements dagger.internal.Factory {
    public LoggerHolderProvider(DependencyModule pModule) {
    }
    
    @Override
    public Object get() {
        return new LoggerHolder();
    }
}
