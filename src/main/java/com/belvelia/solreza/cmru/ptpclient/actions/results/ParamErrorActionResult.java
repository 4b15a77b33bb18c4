/*
 * Stateless parameter-error failure result. The private constructor forces all callers through
 * obtain(), which returns one shared instance.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class ParamErrorActionResult implements FailedActionResult {

  private static final ParamErrorActionResult INSTANCE = new ParamErrorActionResult();

  private ParamErrorActionResult() {}

  public static ParamErrorActionResult obtain() {
    return ParamErrorActionResult.INSTANCE;
  }
}
