/*
 * Keeps one ConnectionManagementThread reference set at construction.
 */
package solreza.backend;

public final class CameraSessionHolder {
  public final ConnectionManagementThread session;

  public CameraSessionHolder(ConnectionManagementThread session) {
    this.session = session;
  }
}
