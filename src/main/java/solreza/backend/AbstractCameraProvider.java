/*
 * Abstract base whose subclasses create a camera session marker.
 */
package solreza.backend;

public abstract class AbstractCameraProvider implements CameraParameterKey {
    public abstract CameraSessionMarker createSession();
}
