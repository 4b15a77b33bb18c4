package solreza.backend;

/**
 * Adds nothing to CameraCapabilityOverrides; it inherits every default.
 */
public final class DefaultCameraCapabilityOverrides extends CameraCapabilityOverrides {}
