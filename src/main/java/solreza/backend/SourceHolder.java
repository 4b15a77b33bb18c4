/*
 * Empty interface with no methods; implementing it adds no behavior or obligations.
 */
package solreza.backend;

public interface SourceHolder {
}
