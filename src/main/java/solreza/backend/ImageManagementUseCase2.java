/*
 * Implements ImageManagementHandler around a CameraImageRepository that is given at construction
 * and kept in a final field. A single logger is shared by all instances.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementHandler;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ImageManagementUseCase2 implements ImageManagementHandler {

  public static final BackendLogger logger = new BackendLogger(ImageManagementUseCase2.class);

  public final CameraImageRepository repository;

  public ImageManagementUseCase2(final CameraImageRepository repository) {
    this.repository = repository;
  }
}
