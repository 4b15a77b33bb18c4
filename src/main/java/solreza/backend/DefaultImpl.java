package solreza.backend;

/**
 * Subclass with no members of its own; it only takes on CameraCapabilities behavior.
 */
public final class DefaultImpl extends camera.liveview.CameraCapabilities {
}
