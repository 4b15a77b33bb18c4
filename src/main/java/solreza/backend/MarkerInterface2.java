/*
 * Declares an interface with no members, which a type can implement purely as a tag.
 */
package solreza.backend;

public interface MarkerInterface2 {
}
