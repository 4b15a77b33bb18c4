/*
 * Dagger factory that wraps the BleLibConnectionRepository from its provider in a new
 * ConnectionNotRequiredSupport on each get call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class ConnectionStatusFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled = !ConnectionStatusFactory.class.desiredAssertionStatus();
    public final javax.inject.Provider connectionRepositoryProvider;

    public ConnectionStatusFactory(DependencyModule dependencyModule, javax.inject.Provider provider) {
        // With assertions disabled the check is skipped and a null provider is stored. It fails
        // only later, when get dereferences it.
        if (assertionsDisabled || provider != null) {
            this.connectionRepositoryProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new ConnectionNotRequiredSupport((BleLibConnectionRepository) this.connectionRepositoryProvider.get());
    }
}
