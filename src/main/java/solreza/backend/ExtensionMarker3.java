/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package solreza.backend;

public interface ExtensionMarker3 {
}
