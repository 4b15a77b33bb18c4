/*
 * Dagger factory that builds a CameraMasterDataSync from six injected providers. The constructor
 * only stores the providers. Each get() call asks every provider for a value and constructs a
 * fresh CameraMasterDataSync from them, so any sharing of instances depends on how those providers
 * are scoped.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CameraDataBundleProvider implements Factory {

    /**
     * Fixed at true, which makes every null check in the constructor pass.
     */
    private static final boolean assertionsOff = true;
    public final Provider cameraSessionProvider;
    public final Provider presetCategoryProvider;
    public final Provider cameraImageProvider;
    public final Provider pairingImageProvider;
    public final Provider pairingRepositoryProvider;
    public final Provider imageCacheProvider;

    public CameraDataBundleProvider(DependencyModule2 presentationModule, Provider cameraSessionProvider, Provider presetCategoryProvider, Provider cameraImageProvider, Provider pairingImageProvider, Provider pairingRepositoryProvider, Provider imageCacheProvider) {
        // Each condition is true whatever the argument is, so all six providers are stored as
        // given, null included, and no AssertionError branch can run; a null provider fails only
        // when get() calls it.
        if (assertionsOff || cameraSessionProvider != null) {
            this.cameraSessionProvider = cameraSessionProvider;
            if (assertionsOff || presetCategoryProvider != null) {
                this.presetCategoryProvider = presetCategoryProvider;
                if (assertionsOff || cameraImageProvider != null) {
                    this.cameraImageProvider = cameraImageProvider;
                    if (assertionsOff || pairingImageProvider != null) {
                        this.pairingImageProvider = pairingImageProvider;
                        if (assertionsOff || pairingRepositoryProvider != null) {
                            this.pairingRepositoryProvider = pairingRepositoryProvider;
                            if (assertionsOff || imageCacheProvider != null) {
                                this.imageCacheProvider = imageCacheProvider;
                            } else {
                                throw new AssertionError();
                            }
                        } else {
                            throw new AssertionError();
                        }
                    } else {
                        throw new AssertionError();
                    }
                } else {
                    throw new AssertionError();
                }
            } else {
                throw new AssertionError();
            }
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Object get() {
        // Providers are read in field order, and each result is cast to the type the
        // CameraMasterDataSync constructor takes at that position; a provider yielding another
        // type throws ClassCastException here.
        return new CameraMasterDataSync((MasterManagementRepository) this.cameraSessionProvider.get(), (CameraCategoryStore) this.presetCategoryProvider.get(), (NpnsCameraCategoryStore) this.cameraImageProvider.get(), (NpnsPairingInductionImagesQuery) this.pairingImageProvider.get(), (NpnsCameraQueries) this.pairingRepositoryProvider.get(), (NpnsCameraManagementMapper) this.imageCacheProvider.get());
    }
}
