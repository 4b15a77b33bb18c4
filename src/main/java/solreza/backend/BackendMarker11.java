/*
 * Declares an empty interface with no methods, so it carries no behavior.
 */
package solreza.backend;

public interface BackendMarker11 {}
