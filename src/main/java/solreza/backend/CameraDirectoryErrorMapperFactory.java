/*
 * Supplies a CameraDirectoryErrorMapper wrapped around the image repository that the stored source
 * returns; nothing is kept between calls.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

/**
 * Wraps the resolved image repository in an error mapper, building a new one on every get.
 */
public final class CameraDirectoryErrorMapperFactory implements dagger.internal.Factory {
  public final javax.inject.Provider repositoryProvider;

  @Override
  public Object get() {
    // A source that returns something other than a CameraImageRepository fails here with
    // ClassCastException.
    return new CameraDirectoryErrorMapper(
        (CameraImageRepository) repositoryProvider.get()
    );
  }

  /**
   * The module parameter is accepted but not stored.
   */
  public CameraDirectoryErrorMapperFactory(DependencyModule module, javax.inject.Provider repositoryProvider) {
    // Only enforced when assertions are enabled; otherwise a null provider fails later inside get.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }
}
