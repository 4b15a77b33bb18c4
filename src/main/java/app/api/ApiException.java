/*
 * Checked exception whose message comes from a Status, a plain string, or a format string with its
 * arguments.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(format(status));
    }

    /**
     * Builds the text "code: message", with a null status message treated as empty; for example,
     * code 8 with no message gives "8: ".
     */
    private static String format(Status status) {
        int statusCode = status.getStatusCode();
        String message = status.getStatusMessage();
        if (message == null) {
            message = "";
        }
        return statusCode + ": " + message;
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String format, Object... args) {
        super(String.format(format, args));
    }
}
