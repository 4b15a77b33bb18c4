/*
 * Empty interface that declares no methods; implementing it adds only a type.
 */
package solreza.backend;

public interface Marker3 {
}
