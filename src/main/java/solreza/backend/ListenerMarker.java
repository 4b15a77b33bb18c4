/*
 * Empty interface with no methods, serving only as a type tag.
 */
package solreza.backend;

public interface ListenerMarker {
}
