/*
 * Stateless result that implements ActionResult but not FailedActionResult. obtain() returns one
 * shared instance.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class UnusedActionResult implements ActionResult {

  private static final UnusedActionResult INSTANCE = new UnusedActionResult();

  private UnusedActionResult() {}

  public static UnusedActionResult obtain() {

    return UnusedActionResult.INSTANCE;
  }
}
