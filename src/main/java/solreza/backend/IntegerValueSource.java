/*
 * Declares a ValueContainer whose value is read back as a boxed Integer.
 */
package solreza.backend;

public interface IntegerValueSource extends ValueContainer {
    Integer getValue();
}
