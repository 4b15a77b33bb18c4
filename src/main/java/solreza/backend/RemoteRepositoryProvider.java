/*
 * Dagger factory whose get() reads a RemoteAperture from its supplier and wraps it in a new
 * RemoteFNumberUseCase on every call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteAperture;

// RemoteAperture を持つ　Provider
public final class RemoteRepositoryProvider implements dagger.internal.Factory {
  /**
   * Fixed to true, so the constructor's null check never runs and a null supplier fails only
   * inside get().
   */
  private static final boolean assertionsDisabled;
  public final javax.inject.Provider remoteSupplier;

  static {
    assertionsDisabled = true;
  }

  public RemoteRepositoryProvider(DependencyModule module, javax.inject.Provider remoteSupplier) {
    if (!assertionsDisabled && remoteSupplier == null) {
      throw new AssertionError();
    }
    this.remoteSupplier = remoteSupplier;
  }

  @Override
  public final Object get() {
    RemoteAperture remoteAperture = (RemoteAperture) this.remoteSupplier.get();
    return new RemoteFNumberUseCase(remoteAperture);
  }
}
