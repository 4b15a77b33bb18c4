/*
 * Dagger factory that ignores its DependencyModule2 argument and builds a new
 * MasterManagementRepository on every get call.
 */
package solreza.backend;

public final class MasterManagementRepositoryFactory implements dagger.internal.Factory {

    public MasterManagementRepositoryFactory(DependencyModule2 module) {
    }

    @Override
    public Object get() {
        return new MasterManagementRepository();
    }
}
