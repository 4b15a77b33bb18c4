/*
 * Stateless timeout failure result served as one shared instance. ErrorResponseActionResult also
 * returns it for response -4094.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class TimeoutActionResult implements FailedActionResult {

  private static final TimeoutActionResult INSTANCE = new TimeoutActionResult();

  private TimeoutActionResult() {}

  public static TimeoutActionResult obtain() {

    return TimeoutActionResult.INSTANCE;
  }
}
