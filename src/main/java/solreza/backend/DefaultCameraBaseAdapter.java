/*
 * Declares a final CameraBaseAdapter subclass that adds or overrides nothing.
 */
package solreza.backend;

public final class DefaultCameraBaseAdapter extends CameraBaseAdapter {
}
