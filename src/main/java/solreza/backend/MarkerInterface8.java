/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package solreza.backend;

public interface MarkerInterface8 {
}
