package solreza.backend;

public final class CameraLssFeatureRepositoryFactory implements K3.b_2 {
    /**
     * This flag is always true, so the nested null checks never throw and each provider is stored
     * as given.
     */
    private static final boolean $assertionsDisabled = true;
    public final L3.a_2 registeredCameraRepositoryProvider;
    public final L3.a_2 connectionRepositoryProvider;
    public final L3.a_2 sessionProvider;

    public CameraLssFeatureRepositoryFactory(CameraModule cameraModule, L3.a_2 registeredCameraProvider, L3.a_2 connectionProvider, L3.a_2 transactionProvider) {
        if (!$assertionsDisabled && registeredCameraProvider == null) {
            throw new AssertionError();
        } else {
            this.registeredCameraRepositoryProvider = registeredCameraProvider;
            if (!$assertionsDisabled && connectionProvider == null) {
                throw new AssertionError();
            } else {
                this.connectionRepositoryProvider = connectionProvider;
                if (!$assertionsDisabled && transactionProvider == null) {
                    throw new AssertionError();
                } else {
                    this.sessionProvider = transactionProvider;
                }
            }
        }
    }

    @Override
    public final Object get() {
        return new CameraLssFeatureRepository((RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository) this.connectionRepositoryProvider.get(), (CameraSettingsTransactionRepository) this.sessionProvider.get());
    }
}
