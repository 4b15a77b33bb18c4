/*
 * Stateless failure result for live view not being started. One shared instance is created eagerly
 * and handed out by obtain().
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class LiveViewNotStartedActionResult implements FailedActionResult {

  private static final LiveViewNotStartedActionResult INSTANCE = new LiveViewNotStartedActionResult();

  private LiveViewNotStartedActionResult() {}

  public static LiveViewNotStartedActionResult obtain() {

    return LiveViewNotStartedActionResult.INSTANCE;
  }
}
