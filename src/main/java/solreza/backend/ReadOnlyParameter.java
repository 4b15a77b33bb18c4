/*
 * An empty interface with no methods, so it serves only as a type tag.
 */
package solreza.backend;

public interface ReadOnlyParameter {}
