/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package solreza.backend;

public interface CameraEventMarker
{
}
