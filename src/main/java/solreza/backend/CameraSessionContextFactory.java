package solreza.backend;

public final class CameraSessionContextFactory implements K3.b_2 {
    public final L3.a_2 credentialStoreProvider;
    public final L3.a_2 sessionSourceProvider;
    /**
     * Always true, so neither null check below ever throws.
     */
    private static final boolean assertionsDisabled = true;

    public CameraSessionContextFactory(DependencyModule2 dependencyModule, L3.a_2 dependencyProvider, L3.a_2 dependencyProvider2) {
        if (assertionsDisabled || dependencyProvider != null) {
            this.credentialStoreProvider = dependencyProvider;
            if (assertionsDisabled || dependencyProvider2 != null) {
                this.sessionSourceProvider = dependencyProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Both providers are asked on every call, so each context gets whatever instances they
        // return at that moment.
        ClmCredentialStore clmCredentialStore = (ClmCredentialStore) this.credentialStoreProvider.get();
        CameraSessionSource cameraSessionSource = (CameraSessionSource) this.sessionSourceProvider.get();
        return new CameraSessionContext(clmCredentialStore, cameraSessionSource);
    }
}
