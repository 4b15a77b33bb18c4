/*
 * Supplies CameraMovieExposureIndexRepositoryImpl instances that pair a camera connection
 * repository with a property accessor. The constructor keeps both sources. get() resolves the
 * connection first and the accessor second, then builds a new repository.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraMovieExposureIndexRepositoryImpl;

/**
 * Builds the movie exposure index repository from a connection and a property accessor.
 */
public final class CameraMovieExposureIndexRepositoryImplFactory implements dagger.internal.Factory {
  /**
   * Always true, so null arguments are stored without error.
   */
  private static final boolean assertionsOff = true;

  /**
   * Must yield a CameraConnectionRepository, or the cast in get() throws ClassCastException.
   */
  public final javax.inject.Provider connectionProvider;

  /**
   * Used as a source of CameraPropertyAccessor; its get() result is cast to that type.
   */
  public final CameraPropertyAccessorFactory propertyAccessorFactory;

  /**
   * The module parameter is not stored. Each other argument is assigned as given, null included.
   */
  public CameraMovieExposureIndexRepositoryImplFactory(
      DependencyModule module,
      javax.inject.Provider connectionProvider,
      CameraPropertyAccessorFactory propertyAccessorFactory
  ) {
    if (!assertionsOff && connectionProvider == null) {
      throw new AssertionError();
    } else {
      this.connectionProvider = connectionProvider;
      if (!assertionsOff && propertyAccessorFactory == null) {
        throw new AssertionError();
      } else {
        this.propertyAccessorFactory = propertyAccessorFactory;
      }
    }
  }

  @Override
  public final Object get() {
    // Each get makes a new repository instance.
    return new CameraMovieExposureIndexRepositoryImpl(
        (CameraConnectionRepository) this.connectionProvider.get(),
        (CameraPropertyAccessor) this.propertyAccessorFactory.get()
    );
  }
}
