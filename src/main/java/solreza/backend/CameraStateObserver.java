/*
 * Declares CameraStateObserver as an interface with no methods.
 */
package solreza.backend;

public interface CameraStateObserver {
}
