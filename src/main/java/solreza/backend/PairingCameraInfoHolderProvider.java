/*
 * Dagger factory that builds a new PairingCameraInfoHolder on each get() from the repository its
 * injected provider supplies. Unlike the sibling factories, it keeps the module component.
 */
package solreza.backend;

public final class PairingCameraInfoHolderProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final DependencyContainer factory;
    public final javax.inject.Provider repositorySource;

    public PairingCameraInfoHolderProvider(DependencyContainer moduleComponent, javax.inject.Provider repositorySource) {
        if (!$assertionsDisabled && repositorySource == null) {
            throw new AssertionError();
        }
        this.factory = moduleComponent;
        this.repositorySource = repositorySource;
    }

    @Override // solreza.backend.dagger.internal.Factory
    public final Object get() {
        DependencyContainer moduleComponent = this.factory;
        PairingCameraInfoRepository pairingCameraInfoRepository = (PairingCameraInfoRepository) this.repositorySource.get();
        // getClass() throws NullPointerException when the stored component is null, which is the
        // only use the component gets here.
        moduleComponent.getClass();
        return new PairingCameraInfoHolder(pairingCameraInfoRepository);
    }
}
