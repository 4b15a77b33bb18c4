/*
 * Accepts an AssertionError as ignorable only if it has a cause and a message containing
 * getsockname failed.
 */
package streams;

final class Util {

    /**
     * Android's socket close can fail with an AssertionError from getsockname; that one is ignorable.
     */
    static boolean isIgnorableCloseError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
