/*
 * Subclass of CameraCapabilityOverrides that adds nothing and inherits all behaviour unchanged.
 */
package solreza.backend;

public final class DefaultCameraCapabilityOverrides extends CameraCapabilityOverrides { }
