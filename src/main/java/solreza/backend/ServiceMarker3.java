/*
 * Interface with no methods, serving only to tag implementing types.
 */
package solreza.backend;

public interface ServiceMarker3 {
}
