package solreza.backend;

/**
 * Empty interface; implementing it adds no methods.
 */
public interface BackendMarker {
}
