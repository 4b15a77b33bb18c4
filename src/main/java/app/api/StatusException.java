/*
 * Checked exception built only from a Status, carrying the same "code: message" text.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
