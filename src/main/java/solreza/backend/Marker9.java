/*
 * Declares no methods; types implement it only to carry the type.
 */
package solreza.backend;

public interface Marker9 {
}
