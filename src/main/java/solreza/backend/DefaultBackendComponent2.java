/*
 * Adds nothing to BaseCameraOverrides and only provides a final concrete subclass.
 */
package solreza.backend;

public final class DefaultBackendComponent2 extends BaseCameraOverrides
{
}
