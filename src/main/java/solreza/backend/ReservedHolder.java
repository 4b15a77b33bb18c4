/*
 * Declares an empty final class with no fields or methods.
 */
package solreza.backend;

public final class ReservedHolder {
}
