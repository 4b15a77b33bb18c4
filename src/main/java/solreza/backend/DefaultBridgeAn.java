package solreza.backend;

/**
 * Capabilities of one camera model chosen by ModelSelector; keeps every default of the base class.
 */
public final class DefaultBridgeAn extends camera.liveview.CameraCapabilities {
}
