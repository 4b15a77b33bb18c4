/*
 * Keeps one CameraConnectionRepository, fixed at construction, and has no behavior of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class CameraConnectionHolder4 {
  public final CameraConnectionRepository repository;

  public CameraConnectionHolder4(CameraConnectionRepository repository) {
    this.repository = repository;
  }
}
