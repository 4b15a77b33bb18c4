/*
 * Marker interface that declares no methods or constants.
 */
package solreza.backend;

public interface ObservableMarker {
}
