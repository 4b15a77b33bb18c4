/*
 * Final subclass that adds nothing to BaseCameraOverrides.
 */
package solreza.backend;

public final class EmptyBackendTask extends BaseCameraOverrides {
}
