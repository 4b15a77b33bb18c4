/*
 * Unchecked exception that carries a message together with the exception that caused it.
 */
package solreza.backend;

public final class BackendException2 extends RuntimeException {
    public BackendException2(String message, Exception cause) {
        super(message, cause);
    }
}
