/*
 * Supplies a Number on request through its single method getValue.
 */
package solreza.backend;

public interface NumericValueSource {
    Number getValue();
}
