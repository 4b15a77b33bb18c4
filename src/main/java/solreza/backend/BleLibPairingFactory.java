/*
 * Supplies BleLibPairing objects built from three dependencies: a Context, an LssSecretCipher and
 * a ConnectionToken. Each is read from its own provider when get() runs, and the constructor only
 * stores the providers.
 */
package solreza.backend;

import android.content.Context;

import factories.Provider;
import providers.DependencyProvider;

/**
 * Builds BleLibPairing from the context, cipher and token providers.
 */
public final class BleLibPairingFactory implements Provider {
    private static final boolean assertionsOff;
    /**
     * Yields the Context, the pairing's first argument.
     */
    public final DependencyProvider contextProvider;
    /**
     * Yields the ConnectionToken, the pairing's third argument.
     */
    public final DependencyProvider tokenProvider;
    /**
     * Yields the LssSecretCipher, the pairing's second argument.
     */
    public final DependencyProvider cipherProvider;

    static {
        // Always true, so the constructor's null checks never run.
        assertionsOff = true;
    }

    /**
     * The parameter order is context, cipher, token, which differs from the order the fields are
     * declared in.
     */
    public BleLibPairingFactory(BackendModule container, DependencyProvider contextProvider, DependencyProvider cipherProvider, DependencyProvider tokenProvider) {
        if (!(assertionsOff || contextProvider != null)) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!(assertionsOff || cipherProvider != null)) {
            throw new AssertionError();
        }
        this.cipherProvider = cipherProvider;
        if (!(assertionsOff || tokenProvider != null)) {
            throw new AssertionError();
        }
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // Java evaluates the arguments left to right, so the cipher is fetched before the token. A
        // provider of the wrong type fails here with ClassCastException.
        return new BleLibPairing(context, (LssSecretCipher) this.cipherProvider.get(), (ConnectionToken) this.tokenProvider.get());
    }
}
