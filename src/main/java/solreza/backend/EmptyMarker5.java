/*
 * Marker interface with no members and no behaviour of its own.
 */
package solreza.backend;

public interface EmptyMarker5 {}
