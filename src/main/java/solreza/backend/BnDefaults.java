package solreza.backend;

/**
 * Capabilities of one camera model chosen by ModelSelector; keeps every default of the base class.
 */
public final class BnDefaults extends camera.liveview.CameraCapabilities {
}
