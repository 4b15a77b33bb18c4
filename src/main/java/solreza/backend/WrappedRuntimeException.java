/*
 * Runtime exception that wraps another runtime exception as its cause, adding no message.
 */
package solreza.backend;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(RuntimeException runtimeException) {
        super(runtimeException);
    }
}
