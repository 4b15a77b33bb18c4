package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(format(status));
    }

    /**
     * Formats as "code: message", and a null message becomes empty, so code 7 gives "7: ".
     */
    private static String format(Status status) {
        int statusCode = status.getStatusCode();
        String str = status.getStatusMessage();
        if (str == null) {
            str = "";
        }
        return statusCode + ": " + str;
    }

    public ApiException(String str) {
        super(str);
    }

    /**
     * Message comes from String.format, so a bad pattern throws here.
     */
    public ApiException(String str, Object... objArr) {
        super(String.format(str, objArr));
    }
}
