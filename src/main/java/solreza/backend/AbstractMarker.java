/*
 * Declares an empty abstract base class with no fields or methods.
 */
package solreza.backend;

public abstract class AbstractMarker {
}
