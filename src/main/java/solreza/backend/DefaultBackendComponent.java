/*
 * Declares a final class adding nothing to CameraCapabilityOverrides.
 */
package solreza.backend;

public final class DefaultBackendComponent extends CameraCapabilityOverrides {
}
