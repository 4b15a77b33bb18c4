/*
 * Wraps one MovieWhiteBalanceSetTask, fixed at construction, in a final field.
 */
package solreza.backend;

public final class PrimaryComponentHolder {
    public final MovieWhiteBalanceSetTask component;

    public PrimaryComponentHolder(MovieWhiteBalanceSetTask movieWhiteBalanceSetTask) {
        this.component = movieWhiteBalanceSetTask;
    }
}
