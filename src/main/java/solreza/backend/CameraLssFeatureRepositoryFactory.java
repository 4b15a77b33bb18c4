/*
 * Dagger factory that builds a new CameraLssFeatureRepository on each get() from three providers:
 * the registered camera repository, a BLE connection repository and a camera settings transaction
 * repository.
 */
package solreza.backend;

public final class CameraLssFeatureRepositoryFactory implements dagger.internal.Factory {
    /**
     * Always true, so none of the nested null checks fire, and the nesting only fixes the order of
     * the field assignments.
     */
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider registeredCameraRepositoryProvider;
    public final javax.inject.Provider connectionRepositoryProvider;
    public final javax.inject.Provider sessionProvider;

    /**
     * The transactionProvider argument is stored as sessionProvider, and the module argument is
     * not kept.
     */
    public CameraLssFeatureRepositoryFactory(DependencyModule cameraModule, javax.inject.Provider registeredCameraProvider, javax.inject.Provider connectionProvider, javax.inject.Provider transactionProvider) {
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
        // Each get() queries every provider again, so the repository receives whatever instances
        // they hand out at that moment, and a provider returning another type fails the cast.
        return new CameraLssFeatureRepository((RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository) this.connectionRepositoryProvider.get(), (CameraSettingsTransactionRepository) this.sessionProvider.get());
    }
}
