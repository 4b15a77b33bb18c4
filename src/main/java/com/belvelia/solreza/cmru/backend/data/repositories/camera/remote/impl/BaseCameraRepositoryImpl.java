/*
 * Shared helpers for the camera repositories: one logs a failed PTP action according to the kind
 * of result it produced, and the other tells whether a failure was the camera's unsupported
 * response. The getter paths in this package call both after an action's call() returns false,
 * logging first and then choosing between an unsupported error and a communication error.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;

public abstract class BaseCameraRepositoryImpl {
    public static final BackendLogger actionLogger = new BackendLogger(BaseCameraRepositoryImpl.class);

    /**
     * Checks result types in this order, and only an error response carries a code, printed as
     * four hex digits, so 8217 logs as 0x2019. Any other type, null included, logs Unknown error.
     */
    public static void logActionError(String name, ActionResult result) {
        if (result instanceof ErrorResponseActionResult) {
            final short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
            actionLogger.e("%s: Error response. responseCode=0x%04x", name, responseCode);
        } else if (result instanceof DisconnectedActionResult) {
            actionLogger.e("%s: Disconnected", name);
        } else if (result instanceof ExceptionActionResult) {
            actionLogger.e("%s: Encountered exception", name);
        } else if (result instanceof TimeoutActionResult) {
            actionLogger.e("%s: Timed-out", name);
        } else {
            actionLogger.e("%s: Unknown error", name);
        }
    }

    /**
     * 8202 is the decimal form of 0x200A, and timeouts, disconnects and other codes all return
     * false.
     */
    public static boolean isUnsupportedError(final ActionResult result) {
        // 0x200A: 未対応を示すレスポンスコード
        return result instanceof ErrorResponseActionResult
                && ((ErrorResponseActionResult) result).getResponseCode() == 8202;
    }
}
