/*
 * Unchecked exception whose constructors pass a message, a cause or both to RuntimeException; the
 * no-argument and int forms set neither.
 */
package app.query.model;

public class ExhaustiveWhenException extends RuntimeException {
    public ExhaustiveWhenException() {
    }

    public ExhaustiveWhenException(int i) {
    }

    public ExhaustiveWhenException(String message) {
        super(message);
    }

    public ExhaustiveWhenException(String message, Throwable cause) {
        super(message, cause);
    }

    public ExhaustiveWhenException(Throwable cause) {
        super(cause);
    }
}
