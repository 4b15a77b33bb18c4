/*
 * Detail holder base whose subclasses each supply an integer value source.
 */
package solreza.backend;

public abstract class AbstractValueSourceProvider extends BaseDetailHolder {
    public abstract IntegerValueSource provideValueSource();
}
