/*
 * Unchecked exception that can be created with or without a message.
 */
package solreza.backend;

public final class BackendException extends RuntimeException {
    public BackendException() {
    }

    public BackendException(String message) {
        super(message);
    }
}
