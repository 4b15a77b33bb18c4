/*
 * Event handler that sends a response message, tagged with the connection id by bitwise OR,
 * carrying 0 as its first argument.
 */
package com.belvelia.solreza.cmru.ui.background;

class CommonResponse
  implements NkLServiceEventProc
{
  @Override
  public boolean proc(LSBackgroundService service, NkLServiceState state, int event, Object obj, int connectionId)
  {
    int msg = LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | connectionId;
    service.sendMessage(msg, 0, 0, null);
    return false;
  }
}
