/*
 * Declares a source exposing an integer id and a name.
 */
package solreza.backend;

public interface CameraIdNameSource {
    int getId();
    String getName();
}
