/*
 * Declares a source that returns a single short value.
 */
package solreza.backend;

public interface ShortValueSource {
    short getValue();

}
