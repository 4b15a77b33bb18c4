/*
 * Stateless success result outside FailedActionResult. obtain() always returns the same single
 * instance.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class SuccessActionResult implements ActionResult {

  private static final SuccessActionResult INSTANCE = new SuccessActionResult();

  private SuccessActionResult() {}

  public static SuccessActionResult obtain() {

    return SuccessActionResult.INSTANCE;
  }
}
