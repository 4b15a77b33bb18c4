/*
 * Event handler that sends the same connection-tagged response message as the common response, but
 * with 1 as its first argument.
 */
package com.belvelia.solreza.cmru.ui.background;

class ErrorCommonResponse
  implements NkLServiceEventProc
{
  @Override
  public boolean proc(LSBackgroundService service, NkLServiceState state, int event, Object obj, int connectionId)
  {
    int msg = LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | connectionId;
    service.sendMessage(msg, 1, 0, null);
    return false;
  }
}
