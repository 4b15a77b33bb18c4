/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package solreza.backend;

public interface EmptyMarker7 {

}
