/*
 * Wraps one SignInCallback, fixed at construction, in a final field.
 */
package solreza.backend;

public final class SecondaryComponentHolder {
    public final SignInCallback component;

    public SecondaryComponentHolder(SignInCallback signInCallback) {
        this.component = signInCallback;
    }
}
