/*
 * Empty interface with no methods, used only as a type tag.
 */
package solreza.backend;

public interface ConnectionStateMarker {
}
