/*
 * Unchecked exception that carries only a message, for backend failures.
 */
package solreza.backend;

public final class BackendRuntimeException extends RuntimeException {

	public BackendRuntimeException(String message) {
		super(message);
	}
}
