/*
 * Wraps one WhiteBalanceGetTask reference, set once at construction.
 */
package solreza.backend;

public final class WrapperHolder {
    public final WhiteBalanceGetTask delegate;

    public WrapperHolder(WhiteBalanceGetTask delegate) {
        this.delegate = delegate;
    }
}
