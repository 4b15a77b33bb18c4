package solreza.backend;

/**
 * Empty interface with no members; implementing it adds no behaviour.
 */
public interface Marker {
}
