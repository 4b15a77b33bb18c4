/*
 * Dependency-injection factory that builds a new BackendHolder from a repository and a service on
 * every get call. assertionsDisabled is true, so the null check never throws and the repository
 * provider is stored as given.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairedDataProvider implements Factory {
    private static final boolean assertionsDisabled = true;
    public final Provider repositoryProvider;
    public final PairedDataServiceProvider serviceProvider;

    public PairedDataProvider(DependencyModule2 module, Provider repositoryProvider, PairedDataServiceProvider serviceProvider) {
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        } else {
            this.repositoryProvider = repositoryProvider;
            this.serviceProvider = serviceProvider;
        }
    }

    @Override
    public final Object get() {
        // The provider's value is cast to PairedDataRepository, and any other type throws
        // ClassCastException.
        PairedDataRepository repository = (PairedDataRepository) this.repositoryProvider.get();
        PairedDataService service = (PairedDataService) this.serviceProvider.get();
        return new BackendHolder(repository, service);
    }

}
