/*
 * Holds one ClmSignInRunnable, set once at construction and exposed as a final public field.
 */
package solreza.backend;

public final class CacheHolder {
    public final ClmSignInRunnable signInRunnable;

    public CacheHolder(ClmSignInRunnable clmSignInRunnable) {
        this.signInRunnable = clmSignInRunnable;
    }
}
