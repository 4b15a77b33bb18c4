/*
 * Turns a response code into a failure result. Two codes map to the shared disconnect and timeout
 * results, and every other code gets a new instance holding that code.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class ErrorResponseActionResult implements FailedActionResult {

  public static FailedActionResult generateActionResult(final short actionResponse) {

    // Two internal codes map to shared results instead of a plain error response
    switch (actionResponse) {

      case -4095:

        return DisconnectedActionResult.internalDisconnect;

      case -4094:

        return TimeoutActionResult.obtain();

      default:

        // For example, 5 yields a fresh object whose getResponseCode() returns 5.
        return new ErrorResponseActionResult(actionResponse);
    }
  }

  private final short responseCode;

  private ErrorResponseActionResult(final short responseCode) {
    this.responseCode = responseCode;
  }

  public short getResponseCode() {
    return this.responseCode;
  }
}
