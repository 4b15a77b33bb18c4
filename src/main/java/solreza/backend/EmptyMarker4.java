/*
 * Declares an interface with no members, usable only as a type marker.
 */
package solreza.backend;

public interface EmptyMarker4 {
}
