/*
 * Dagger factory that wraps the repository from its provider in a new CameraTimeUpdater on each
 * get() call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionWrappingProvider implements dagger.internal.Factory {
  public final javax.inject.Provider connectionRepositoryProvider;

  @Override
  public Object get() {
    // The provider's value is cast to CameraConnectionRepository, so any other type throws
    // ClassCastException here.
    return new CameraTimeUpdater(
        (CameraConnectionRepository) connectionRepositoryProvider.get()
    );
  }

  public ConnectionWrappingProvider(DependencyModule module, javax.inject.Provider connectionRepositoryProvider) {
    assert connectionRepositoryProvider != null;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
  }
}
