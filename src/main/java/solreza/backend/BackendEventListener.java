/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package solreza.backend;

public interface BackendEventListener {
}
