package solreza.backend;

/**
 * Each get() returns a new, separate LruByteCache.
 */
public final class LruByteCacheProvider implements K3.b_2 {
    public LruByteCacheProvider(DependencyModule dependencyModule) {
    }

    @Override
    public final Object get() {
        return new LruByteCache();
    }
}
