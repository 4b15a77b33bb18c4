/*
 * Marker interface with no members, so any class can implement it without adding methods.
 */
package solreza.backend;

public interface PlaceholderInterface {
}
