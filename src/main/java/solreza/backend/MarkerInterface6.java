/*
 * Declares no methods, so implementing it adds no obligations at all.
 */
package solreza.backend;

public interface MarkerInterface6 {
}
