/*
 * Declares an empty interface that gives its implementers no methods.
 */
package solreza.backend;

public interface BackendMarker2 {
}
