/*
 * Disconnect result that records when the disconnect was seen. The private constructor limits it
 * to the two public constants, one per Timing value.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class DisconnectedActionResult implements FailedActionResult {

  public static enum Timing {

    BEFORE_EXECUTION, INTERNAL_EXECUTION,
  }

  public static final DisconnectedActionResult beforeDisconnect         = new DisconnectedActionResult(Timing.BEFORE_EXECUTION);

  /**
   * ErrorResponseActionResult.generateActionResult returns this constant for response -4095.
   */
  public static final DisconnectedActionResult internalDisconnect       = new DisconnectedActionResult(Timing.INTERNAL_EXECUTION);

  private final Timing                         timing;

  private DisconnectedActionResult(final Timing timing) {
    this.timing = timing;
  }

  public Timing getTiming() {
    return this.timing;
  }
}
