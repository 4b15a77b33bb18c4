/*
 * Holds one NisSignInRunnable, set at construction and never reassigned.
 */
package solreza.backend;

public final class WrappedEntityHolder {
    public final NisSignInRunnable wrapped;

    public WrappedEntityHolder(NisSignInRunnable nisSignInRunnable) {
        this.wrapped = nisSignInRunnable;
    }
}
