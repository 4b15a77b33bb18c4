/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package solreza.backend;

public interface MarkerInterface3 {
}
