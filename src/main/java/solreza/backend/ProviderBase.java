/*
 * Abstract ValueProvider whose subclasses supply a ProvidedValue through provide().
 */
package solreza.backend;

public abstract class ProviderBase implements ValueProvider {
    public abstract ProvidedValue provide();
}
