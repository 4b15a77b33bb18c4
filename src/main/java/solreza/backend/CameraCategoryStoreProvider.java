package solreza.backend;

/**
 * Builds a new store on each get(); the module argument is not used.
 */
public final class CameraCategoryStoreProvider implements K3.b_2 {
    public CameraCategoryStoreProvider( final DependencyModule module) { }
    @Override public Object get() {
        return new CameraCategoryStore(); }
}
