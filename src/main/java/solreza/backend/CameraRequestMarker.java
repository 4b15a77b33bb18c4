/*
 * Declares an interface with no members, so implementing it adds nothing but the type.
 */
package solreza.backend;

public interface CameraRequestMarker {
}
