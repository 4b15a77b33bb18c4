/*
 * Declares an empty marker interface with no members.
 */
package solreza.backend;

public interface EmptyMarker3 {}
