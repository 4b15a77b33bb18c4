package solreza.backend;

/**
 * Holds a reference to a MovieWhiteBalanceGetTask so other classes can reach it.
 */
public final class ValueHolder {
    /**
     * Sharable state (available from other classes)
     */
    public final MovieWhiteBalanceGetTask target;

    /**
     * Creates a new wrapper with the given data.
     *
     * @param target    Sharable state
     */
    public ValueHolder(MovieWhiteBalanceGetTask target) {
        this.target = target;
    }
}
