package app.query.model;

public class ExhaustiveWhenException extends RuntimeException {
    public ExhaustiveWhenException() {
    }

    /**
     * The int is ignored, so the exception has no message or cause.
     */
    public ExhaustiveWhenException(int i) {
    }

    public ExhaustiveWhenException(String str) {
        super(str);
    }

    public ExhaustiveWhenException(String str, Throwable th) {
        super(str, th);
    }

    public ExhaustiveWhenException(Throwable th) {
        super(th);
    }
}
