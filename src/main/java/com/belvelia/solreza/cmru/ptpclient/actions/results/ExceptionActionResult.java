/*
 * Stateless exception failure result. obtain() always returns the one instance built when the
 * class loads.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class ExceptionActionResult implements FailedActionResult {

  private static final ExceptionActionResult INSTANCE = new ExceptionActionResult();

  private ExceptionActionResult() {}

  public static ExceptionActionResult obtain() {

    return ExceptionActionResult.INSTANCE;
  }
}
