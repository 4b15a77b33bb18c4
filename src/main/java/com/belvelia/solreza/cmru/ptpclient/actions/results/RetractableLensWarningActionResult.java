/*
 * Stateless failure result for a retractable lens warning. obtain() hands out a single eagerly
 * created instance, so results can be compared by identity.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class RetractableLensWarningActionResult implements FailedActionResult {

  private static final RetractableLensWarningActionResult INSTANCE = new RetractableLensWarningActionResult();

  private RetractableLensWarningActionResult() {}

  public static RetractableLensWarningActionResult obtain() {
    return RetractableLensWarningActionResult.INSTANCE;
  }
}
