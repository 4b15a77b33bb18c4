package solreza.backend;

public final class PairingCameraInfoHolderProvider implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyContainer factory;
    public final ProviderKit.ProviderHolder repositorySource;

    public PairingCameraInfoHolderProvider(DependencyContainer moduleComponent, ProviderKit.ProviderHolder repositorySource) {
        // With the flag always true this check never fires, so a null repository source is kept.
        if (!$assertionsDisabled && repositorySource == null) {
            throw new AssertionError();
        }
        this.factory = moduleComponent;
        this.repositorySource = repositorySource;
    }

    @Override // solreza.backend.ProviderApi.Provider
    public final Object get() {
        DependencyContainer moduleComponent = this.factory;
        PairingCameraInfoRepository pairingCameraInfoRepository = (PairingCameraInfoRepository) this.repositorySource.get();
        // Only a null check on the container: a null factory throws NullPointerException here,
        // after the repository has already been fetched.
        moduleComponent.getClass();
        return new PairingCameraInfoHolder(pairingCameraInfoRepository);
    }
}
