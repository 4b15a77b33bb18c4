/*
 * Dagger factory whose get() creates a new CameraCategoryStore on each call.
 */
package solreza.backend;

public final class CameraCategoryStoreProvider implements dagger.internal.Factory {
    public CameraCategoryStoreProvider( final DependencyModule module) { }
    @Override public Object get() {
        return new CameraCategoryStore(); }
}
