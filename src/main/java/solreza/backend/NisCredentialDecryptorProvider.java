/*
 * Dagger factory whose get() creates a new NisCredentialDecryptor on each call; the module is not
 * kept.
 */
package solreza.backend;

public final class NisCredentialDecryptorProvider implements dagger.internal.Factory {

    public NisCredentialDecryptorProvider( final DependencyModule module) { }

    @Override public Object get() {
        return new NisCredentialDecryptor(); }
}
