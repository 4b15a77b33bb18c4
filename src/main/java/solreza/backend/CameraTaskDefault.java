/*
 * Final subclass that adds nothing to what it inherits from BaseCameraOverrides.
 */
package solreza.backend;

public final class CameraTaskDefault extends BaseCameraOverrides {
}
