/*
 * Declares a final class that declares no fields or methods.
 */
package solreza.backend;

public final class EmptyBackendMarker {
}
