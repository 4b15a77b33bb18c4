/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package solreza.backend;

public interface CallbackMarker2 {
}
