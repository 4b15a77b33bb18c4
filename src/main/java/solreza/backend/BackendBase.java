/*
 * Empty abstract base class with no fields, constructors or methods.
 */
package solreza.backend;

public abstract class BackendBase {}
