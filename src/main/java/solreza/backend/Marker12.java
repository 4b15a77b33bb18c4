/*
 * Interface with no members; implementing it adds no methods.
 */
package solreza.backend;

public interface Marker12 {
}
