/*
 * Thread-related failure result limited to two public constants, one per Reason value. The private
 * constructor means no other instances exist, so callers may compare with == or switch on
 * getReason().
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class ThreadErrorActionResult implements FailedActionResult {

  public static enum Reason {

    STARTED, CANCELLED,
  }

  public static final ThreadErrorActionResult started   = new ThreadErrorActionResult(
                                                            Reason.STARTED);

  public static final ThreadErrorActionResult cancelled = new ThreadErrorActionResult(
                                                            Reason.CANCELLED);

  private final Reason                        reason;

  private ThreadErrorActionResult(final Reason reason) {
    this.reason = reason;
  }

  public Reason getReason() {
    return this.reason;
  }
}
