/*
 * Holds one SignUpRunnable, given at construction, in a public final field.
 */
package solreza.backend;

public final class ProviderHolder2 {
    public final SignUpRunnable delegate;
    
    public ProviderHolder2(final SignUpRunnable delegate) {
        this.delegate = delegate;
    }
}
