/*
 * Declares an interface with no members, so implementing it adds only a type.
 */
package solreza.backend;

public interface EmptyMarker8 {
}
