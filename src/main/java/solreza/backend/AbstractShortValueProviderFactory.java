/*
 * A CaptureParameter whose subclasses must each supply a ShortValueProvider through
 * createShortValueProvider.
 */
package solreza.backend;

public abstract class AbstractShortValueProviderFactory implements CaptureParameter {
    public abstract ShortValueProvider createShortValueProvider();
}
