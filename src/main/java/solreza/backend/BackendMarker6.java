/*
 * Empty interface with no members, so implementing it adds nothing.
 */
package solreza.backend;

public interface BackendMarker6 {}
