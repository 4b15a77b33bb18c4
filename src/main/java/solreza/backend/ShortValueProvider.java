/*
 * Declares one method that returns a short value.
 */
package solreza.backend;

public interface ShortValueProvider {
    short getValue();
}
