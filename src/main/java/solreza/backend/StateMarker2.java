/*
 * Empty interface that declares no methods for implementers to provide.
 */
package solreza.backend;

public interface StateMarker2 {
}
