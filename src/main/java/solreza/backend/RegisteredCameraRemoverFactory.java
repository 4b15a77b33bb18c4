/*
 * Dagger factory whose get() builds a new RegisteredCameraRemover from a
 * RegisteredCameraRepository, a CameraPairingUseCase taken from the CameraConnectionProvider, and
 * a BackendEmptyHolder. The constructor asserts the three providers are non-null, stores them, and
 * does not keep the module.
 */
package solreza.backend;

public final class RegisteredCameraRemoverFactory implements dagger.internal.Factory {
  public final javax.inject.Provider registeredCameraRepositoryProvider;

  public final CameraConnectionProvider pairingProvider;

  public final javax.inject.Provider backendEmptyHolderProvider;

  public RegisteredCameraRemoverFactory(
      DependencyModule serviceFactory,
      javax.inject.Provider registeredCameraRepositoryProvider,
      CameraConnectionProvider pairingProvider,
      javax.inject.Provider backendEmptyHolderProvider) {
    assert registeredCameraRepositoryProvider != null;
    this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
    assert pairingProvider != null;
    this.pairingProvider = pairingProvider;
    assert backendEmptyHolderProvider != null;
    this.backendEmptyHolderProvider = backendEmptyHolderProvider;
  }

  @Override
  public final Object get() {
    // The providers are queried anew on every get() and their results cast, so a wrong type throws
    // ClassCastException here.
    return new RegisteredCameraRemover((RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get(),  (com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase) this.pairingProvider.get(),  (BackendEmptyHolder) this.backendEmptyHolderProvider.get());
  }
}
