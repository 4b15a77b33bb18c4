/*
 * Empty final class; CameraConnectionUseCaseProvider passes an instance of it to
 * BtcCameraConnector.
 */
package solreza.backend;

public final class BackendEmptyHolder {
}
