/*
 * Dagger factory that wraps the CameraConnectionRepository from its provider in a new
 * CameraConnectionMarker on every get call. The module argument is accepted but not kept.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionHandlerProvider implements Factory {
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  public final Provider connectionRepositoryProvider;

  public ConnectionHandlerProvider(DependencyModule module, Provider connectionRepositoryProvider) {
    super();
    // The flag is fixed at true, so the check short-circuits and a null provider is stored as
    // given.
    if(ConnectionHandlerProvider.$assertionsDisabled || connectionRepositoryProvider != null) {
      this.connectionRepositoryProvider = connectionRepositoryProvider;
      return;
    }

    throw new AssertionError();
  }

  @Override
  public final Object get() {
    // The repository is fetched from the provider on each call, never cached here.
    return new CameraConnectionMarker((com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository) this.connectionRepositoryProvider.get());
  }
}
