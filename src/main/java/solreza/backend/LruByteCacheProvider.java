/*
 * Factory that returns a new LruByteCache from every get() call.
 */
package solreza.backend;

public final class LruByteCacheProvider implements dagger.internal.Factory {
    public LruByteCacheProvider(DependencyModule dependencyModule) {
    }

    @Override
    public final Object get() {
        return new LruByteCache();
    }
}
