/*
 * Declares an empty interface with no methods, for other types to implement.
 */
package solreza.backend;

public interface ConnectionObserver {}
