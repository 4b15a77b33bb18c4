/*
 * Checked exception that wraps another Exception as its cause.
 */
package solreza.backend;

public final class WrappedException2 extends Exception {
    public WrappedException2(Exception exception) {
        super(exception);
    }
}
