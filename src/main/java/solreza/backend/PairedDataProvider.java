package solreza.backend;

/**
 * Builds a BackendHolder from the paired data repository and service.
 */
public final class PairedDataProvider implements ProviderApi.Provider {
    private static final boolean assertionsDisabled = true;
    public final ProviderKit.DependencyProvider repositoryProvider;
    public final PairedDataServiceProvider serviceProvider;

    public PairedDataProvider(DependencyModule2 module, ProviderKit.DependencyProvider repositoryProvider, PairedDataServiceProvider serviceProvider) {
        // This check never throws, because assertionsDisabled is always true.
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        } else {
            this.repositoryProvider = repositoryProvider;
            this.serviceProvider = serviceProvider;
        }
    }

    @Override
    public final Object get() {
        PairedDataRepository repository = (PairedDataRepository) this.repositoryProvider.get();
        PairedDataService service = (PairedDataService) this.serviceProvider.get();
        return new BackendHolder(repository, service);
    }

}
