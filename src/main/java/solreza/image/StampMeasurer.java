/*
 * Computes a stamp's size and layout data from a StampInput, returned as a StampData subtype.
 */
package solreza.image;

public interface StampMeasurer {
    StampData measure(StampInput stampInput);
}
