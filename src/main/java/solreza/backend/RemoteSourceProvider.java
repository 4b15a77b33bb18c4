/*
 * Dagger factory that, on each get(), takes a RemoteLensCallback from its supplier and returns a
 * new WhiteBalanceErrorMapper built around it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLensCallback;

public final class RemoteSourceProvider implements dagger.internal.Factory {
  /**
   * Fixed to true, so the null check never runs and a null supplier fails only when get()
   * dereferences it.
   */
  private static final boolean assertionsDisabled;
  public final javax.inject.Provider remoteSupplier;

  static {
    assertionsDisabled = true;
  }

  public RemoteSourceProvider(DependencyModule module, javax.inject.Provider remoteSupplier) {
    if (!assertionsDisabled && remoteSupplier == null) {
      throw new AssertionError();
    }
    this.remoteSupplier = remoteSupplier;
  }

  @Override
  public final Object get() {
    RemoteLensCallback remoteLensCallback = (RemoteLensCallback) this.remoteSupplier.get();
    return new WhiteBalanceErrorMapper(remoteLensCallback);
  }
}
