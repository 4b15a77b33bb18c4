/*
 * Empty interface with no members; it only tags the types that implement it.
 */
package solreza.backend;

public interface MarkerInterface {
}
