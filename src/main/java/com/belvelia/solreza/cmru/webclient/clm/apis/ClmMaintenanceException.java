package com.belvelia.solreza.cmru.webclient.clm.apis;

/**
 * メンテナンス中の例外。
 */

public class ClmMaintenanceException extends RuntimeException {

    /**
     * メッセージなし。
     */
    public ClmMaintenanceException() {
    }

    /**
     * @param msg Message
     */
    public ClmMaintenanceException(final String msg) {
        // Unchecked, so it can escape a converter and reach the Rx error path without
        // declarations.
        super(msg);
    }

    /**
     * @param msg   Message
     * @param cause Caused by
     */
    public ClmMaintenanceException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    /**
     * @param cause Caused by
     */
    public ClmMaintenanceException(final Throwable cause) {
        // The converter wraps the JSON parse failure as the cause.
        super(cause);
    }
}
