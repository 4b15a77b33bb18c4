/*
 * Stateless connection-failure result. The private constructor and obtain() give every caller the
 * same single instance, so identity comparison works.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public class ConnectErrorActionResult implements FailedActionResult {

  private static final ConnectErrorActionResult INSTANCE = new ConnectErrorActionResult();

  private ConnectErrorActionResult() {}

  public static ConnectErrorActionResult obtain() {

    return ConnectErrorActionResult.INSTANCE;
  }
}
