/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package solreza.backend;

public interface ServiceMarker2 {}
